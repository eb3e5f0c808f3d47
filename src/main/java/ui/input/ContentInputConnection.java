/*
 * Wraps a fixed input connection so that content commits go to a listener first and fall back to
 * the wrapped connection when the listener declines. Other calls pass straight through to the
 * wrapped connection.
 */
package ui.input;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

public final class ContentInputConnection extends InputConnectionWrapper {
    /**
     * Called on every commitContent, so it must be non-null, or every content commit throws
     * NullPointerException.
     */
    public final InputConnectionCompat.OnCommitContentListener onCommitContentListener;

    public ContentInputConnection(InputConnection inputConnection, InputConnectionCompat.OnCommitContentListener onCommitContentListener) {
        // Passing false makes the target fixed, so setTarget on this wrapper throws instead of
        // replacing it.
        super(inputConnection, false);
        this.onCommitContentListener = onCommitContentListener;
    }

    @Override
    public final boolean commitContent(InputContentInfo info, int flags, Bundle opts) {
        // The listener gets null when info is null or below API 25; returning false hands the call
        // to the wrapped connection.
        if(onCommitContentListener.onCommitContent(
            info == null || Build.VERSION.SDK_INT < 25 ? null : InputContentInfoCompat.wrap(info),
            flags, opts
        )) return true;

        return super.commitContent(info, flags, opts);
    }
}
