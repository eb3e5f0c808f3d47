/*
 * Checks under Robolectric that ContentInputConnection hands a committed InputContentInfo to its
 * listener and returns that listener's answer from commitContent.
 */
package ui.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.inputmethod.InputContentInfoCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContentInputConnectionTest {
    /** The listener gets the committed content; when it declines, the wrapped connection answers. */
    @Test
    public void commitReachesTheListener() {
        BaseInputConnection target = new BaseInputConnection(new View(RuntimeEnvironment.getApplication()), false);
        InputContentInfo info = new InputContentInfo(Uri.parse("content://images/1"), new ClipDescription("image", new String[] {"image/png"}));
        // A one-element array lets the lambda record what it received, because a lambda may
        // capture only effectively final locals.
        InputContentInfoCompat[] received = new InputContentInfoCompat[1];
        assertTrue(new ContentInputConnection(target, (content, flags, opts) -> {
            received[0] = content;
            return true;
        }).commitContent(info, 0, null));
        // The URIs are compared because the listener gets an InputContentInfoCompat, not the
        // InputContentInfo that was committed.
        assertEquals(info.getContentUri(), received[0].getContentUri());
        // This assertion holds only if the wrapped BaseInputConnection also returns false for this
        // content.
        assertFalse(new ContentInputConnection(target, (content, flags, opts) -> false).commitContent(info, 0, null));
    }
}
