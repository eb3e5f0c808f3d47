package app.ember;

import androidx.lifecycle.d0_2;

/**
 * Only a true result reveals the premium categories. A false result never hides them again.
 */
public final class PremiumObserver implements d0_2 {

    public final SettingsFragment fragment;

    public PremiumObserver(SettingsFragment f) {
      this.fragment = f;
    }

    @Override
    public final void a(Object res) {
        Boolean flag = (Boolean) res;
        boolean unlocked = flag.booleanValue();

        if (unlocked) {
            SettingsFragment fragment = this.fragment;
            fragment.setCategoriesVisible(true);
        }
    }
}
