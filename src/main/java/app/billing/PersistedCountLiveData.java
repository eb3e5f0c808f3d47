/*
 * An integer LiveData backed by the default SharedPreferences under one key. The constructor loads
 * the stored value (0 if none), and every setValue goes through setAndPersist, which updates
 * observers and then writes non-null values back.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;

public final class PersistedCountLiveData extends MutableLiveData<Integer> {
    public final SharedPreferences preferences;
    public final String preferenceKey;

    public final Integer getCount() {
        Object value = this.getValue();
        Integer count;
        if (value == null) {
            count = null;
        } else {
            count = (Integer) value;
        }

        if (count == null) {
            count = 0;
        }

        return count;
    }

    public final void setAndPersist(Integer newCount) {
        // Calls the superclass directly, because going through the overridden setValue would
        // recurse back here.
        super.setValue(newCount);
        if (newCount != null) {
            // apply queues the write asynchronously. A null value updates observers but keeps the
            // previously stored int.
            preferences.edit().putInt(this.preferenceKey, newCount).apply();
        }
    }

    @Override
    public final void setValue(Integer value) {
        // Every update through setValue is also written to preferences.
        this.setAndPersist((Integer) value);
    }

    public PersistedCountLiveData(Context context, String key) {
        super();
        this.preferenceKey = key;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.setAndPersist(preferences.getInt(key, 0));
    }
}
