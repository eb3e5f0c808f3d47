package app.billing;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;

public final class PersistedCountLiveData extends MutableLiveData {
    public final SharedPreferences preferences;
    public final String preferenceKey;

    public final Integer getCount() {
        Object value = this.e;
        Integer count;
        if (value == LiveData.j) {
            count = null;
        } else {
            count = (Integer) value;
        }

        // A null count reads as 0, so getCount never returns null.
        if (count == null) {
            count = 0;
        }

        return count;
    }

    public final void setAndPersist(Integer newCount) {
        super.i(newCount);
        // Null is still set on the LiveData but not written, so preferences keep the previous
        // count.
        if (newCount != null) {
            preferences.edit().putInt(this.preferenceKey, newCount).apply();
        }
    }

    @Override
    public final void i(Object value) {
        // Every update through i is also written to preferences.
        this.setAndPersist((Integer) value);
    }

    public PersistedCountLiveData(Context context, String key) {
        super();
        // The key must be set before setAndPersist below, which writes under it.
        this.preferenceKey = key;
        // Mode 0 is Context.MODE_PRIVATE.
        preferences = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), 0);
        // Loads the stored count, defaulting to 0, and writes it straight back.
        this.setAndPersist(preferences.getInt(key, 0));
    }
}
