/*
 * Opens a link when the preference is clicked. The constructors read the uri, the backup uri and
 * the format argument from XML, and the setters can replace them later. onClick tries the uri
 * first and the backup only when the first fails. Both go through open, which formats the string
 * with the shared format argument and reports whether an activity was started. A null uri, or no
 * activity for ACTION_VIEW, counts as a failure.
 */
package com.tordevan.coveprefs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.preference.Preference;

/**
 * A click opens its uri (ACTION_VIEW), with %s replaced by the format argument if there is one,
 * or the backup uri, formatted the same way, when no activity opens the first.
 * XML: app:coveprefs_uri, app:coveprefs_backupUri, app:coveprefs_uriFormatArg.
 */
public class LinkPreference extends Preference {
    private String uri;
    private String backupUri;
    private String uriFormatArg;

    public LinkPreference(Context context) {
        this(context, null);
    }

    public LinkPreference(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.preference.R.attr.preferenceStyle);
    }

    public LinkPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LinkPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // defStyleAttr and defStyleRes let a theme or style supply these attributes as well as the
        // XML; an attribute set nowhere reads as null.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CovePrefs_LinkPreference, defStyleAttr, defStyleRes);
        uri = a.getString(R.styleable.CovePrefs_LinkPreference_coveprefs_uri);
        backupUri = a.getString(R.styleable.CovePrefs_LinkPreference_coveprefs_backupUri);
        uriFormatArg = a.getString(R.styleable.CovePrefs_LinkPreference_coveprefs_uriFormatArg);
        a.recycle();
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * The int overloads resolve a string resource through the preference's context and then store
     * it like the String form.
     */
    public void setUri(int uriRes) {
        setUri(getContext().getString(uriRes));
    }

    public void setBackupUri(String backupUri) {
        this.backupUri = backupUri;
    }

    public void setBackupUri(int backupUriRes) {
        setBackupUri(getContext().getString(backupUriRes));
    }

    public void setUriFormatArg(String uriFormatArg) {
        this.uriFormatArg = uriFormatArg;
    }

    public void setUriFormatArg(int uriFormatArgRes) {
        setUriFormatArg(getContext().getString(uriFormatArgRes));
    }

    @Override
    public void onClick() {
        if (!open(uri)) {
            // The backup's result is ignored, so if it fails as well the click does nothing.
            open(backupUri);
        }
    }

    private boolean open(String uri) {
        if (uri == null) {
            return false;
        }
        try {
            // The format argument applies to both uris. Without one, the uri is used as is and any
            // %s stays in it. Example: "view/%s" with the argument "42" gives "view/42".
            String link = uriFormatArg == null ? uri : String.format(uri, uriFormatArg);
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
