package app.ember;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.c1_2;
import androidx.fragment.app.g0_2;
import androidx.lifecycle.q0_2;
import androidx.lifecycle.z_2;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.c0_2;
import androidx.preference.i0_2;
import androidx.preference.n0_2;

import com.tordevan.simpleplaybilling.ui.DebugPurchasesResetPreference;
import com.tordevan.simpleplaybilling.ui.SingleSkuPreference;
import com.solrinia.digitalembersfree.R;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class SettingsFragment extends c0_2 {

    /**
     * Shows or hides every premium-only preference. Keys with no matching preference are skipped.
     */
    public final void setCategoriesVisible(boolean visible) {
        Iterator iter = z1.e_2.k(new Integer[]{R.string.key_tiles_category, R.string.key_tile_shape, R.string.key_color_count, R.string.key_color1, R.string.key_color2, R.string.key_color3, R.string.key_color4, R.string.key_color5, R.string.key_spark_shape}).iterator();

        while (iter.hasNext()) {
            int id = ((Number) iter.next()).intValue();

            Preference preference = this.findPreference(this.getString(id));
            if (preference == null) {
                continue;
            }

            Preference pref = preference;
            pref.setVisible(visible);
        }
    }

    /**
     * Color entry idx is enabled when idx + 1 <= count. A count of 3 enables colors 1 to 3 and
     * disables 4 and 5. Nothing happens while no activity is attached.
     */
    public final void updateColorPreferences(final int count) {
        if (this.getActivity() == null) {
            return;
        }

        List colorKeysList = z1.e_2.k(
          new Integer[] {R.string.key_color1, R.string.key_color2, R.string.key_color3, R.string.key_color4, R.string.key_color5});

        // Walks the keys together with their indices
        u4.a_2 indexedValues = new q0_2(2, colorKeysList);
        Iterator iterator = new i0_2((Iterator) indexedValues.a());

        while (iterator.hasNext()) {
            m4.q_2 colorKey = (m4.q_2) iterator.next();

            // idx is zero-based, matching the order of colorKeysList.
            int idx = colorKey.a;
            String key = this.getString(((Number) colorKey.b).intValue());

            Preference colorPreference = this.findPreference(key);

            // Debug logging
            Objects.toString(colorPreference);
            Object[] logArgs = new Object[0];
            f2.c_2.b(logArgs);

            if (colorPreference == null) {
                continue;
            }

            int leftSide = idx + 1;
            int rightSide = count;

            colorPreference.setEnabled(rightSide >= leftSide);
        }
    }

    /**
     * Kept in a field so the same instance is unregistered later. SharedPreferences holds
     * listeners weakly, so this field keeps it alive.
     */
    public final PreferenceChangeListener preferenceListener = new PreferenceChangeListener(this);

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        int preferencesResId = R.xml.preferences;

        this.setPreferencesFromResource(preferencesResId, null);

        Context context = (Context) this.requireContext();

        String sharedPrefTag = n0_2.b(context);
        SharedPreferences pref = context.getSharedPreferences(sharedPrefTag, 0);

        // An unset color count is treated as 2.
        int defaultColorCount = pref.getInt(this.getString(R.string.key_color_count), 2);

        // Applied before registering, so the pickers match the stored count before any change
        // arrives.
        this.updateColorPreferences(defaultColorCount);
        pref.registerOnSharedPreferenceChangeListener(this.preferenceListener);

        c1_2 getInstance = p2.q_2.l;

        String key = this.getString(R.string.key_upsell);

        t2.a_2 upsell = t2.a_2.PREMIUM_UNLOCK;

        Context billingContext = (Context) this.requireContext();

        p2.q_2 repository = z1.n.c(getInstance, billingContext);

        // A premium repository shows everything and skips the upsell setup.
        boolean isPremium = z1.q_2.i(repository);
        if (isPremium) {
            this.setCategoriesVisible(true);
        } else {
            this.setCategoriesVisible(false);

            SingleSkuPreference pr = this.findPreference(key);
            if (pr == null) {
                // A missing upsell preference only logs a warning. The premium observer below is
                // still registered.
                Log.w("SimpleBilling", "Cannot find SingleSkuPreference '" + key + "'.");
            } else {
                g0_2 activity = this.requireActivity();

                SingleSkuPreference skuPreference = pr;

                if (skuPreference.c && !z1.q_2.i(repository)) {
                    skuPreference.setVisible(true);
                    z_2 skuDetailsLiveData = repository.g_3;
                    q2.f_2 purchaseHandler = new q2.f_2(
                      skuPreference,
                      repository,
                      activity);

                    skuDetailsLiveData.d(this, new p2.p_2(purchaseHandler, 1));
                    z1.q_2.k(
                      repository, this, new q2.d_2(skuPreference));

                    View rip = skuPreference.h;
                    if (rip != null) {
                        // The runnable is posted after 5000 ms, and only when the preference's
                        // view exists.
                        long animate_after = 5000;
                        rip.postDelayed(new androidx.appcompat.widget.j_2(skuPreference, repository, 10), animate_after);
                    }
                } else {
                    skuPreference.setVisible(false);
                }
            }

            // Registered even when the upsell preference is missing, so a later purchase still
            // reveals the categories.
            z1.q_2.k(
              repository, this, new PremiumObserver(this));
        }

        // Attach the billing repository to any purchase-reset preferences
        Context debugContext = this.requireContext();
        if (z1.i_2.d(debugContext)) {
            n0_2 preferenceManager = this.getPreferenceManager();
            PreferenceScreen screen = preferenceManager.h;
            a5.c_2 allPreferences;
            if (screen != null) {
                q2.b_2 generator = new q2.b_2(screen, null);
                allPreferences = new a5.f_2(0, generator);
            } else {
                allPreferences = a5.b_2.a;
            }
            for (Iterator iterator = allPreferences.iterator(); iterator.hasNext();) {
                Preference preference = (Preference) iterator.next();
                if (preference instanceof DebugPurchasesResetPreference) {
                    ((DebugPurchasesResetPreference) preference).b = z1.n.c(getInstance, debugContext);
                }
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        String name = n0_2.b((Context) this.requireContext());
        SharedPreferences pref = requireContext().getSharedPreferences(name, 0);

        // Pairs with the registration in onCreatePreferences. The same name resolves the same
        // preferences file.
        pref.unregisterOnSharedPreferenceChangeListener(this.preferenceListener);
    }
}
