/*
 * Reveals the fragment's premium categories when the observed unlock value is true. A false value
 * does nothing, so this observer never hides them.
 */
package app.ember;

import androidx.lifecycle.Observer;

public final class PremiumObserver implements Observer {

    public final SettingsFragment fragment;

    public PremiumObserver(SettingsFragment f) {
      this.fragment = f;
    }

    @Override
    public final void onChanged(Object res) {
        Boolean flag = (Boolean) res;
        boolean unlocked = flag.booleanValue();

        if (unlocked) {
            SettingsFragment fragment = this.fragment;
            fragment.setCategoriesVisible(true);
        }
    }
}
