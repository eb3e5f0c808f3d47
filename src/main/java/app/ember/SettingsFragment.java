/*
 * Builds the wallpaper settings screen from XML and ties it to the color-count preference and to
 * the billing state. onCreatePreferences enables color pickers for the stored count and registers
 * preferenceListener, which keeps them in step until onDestroyView unregisters it. Premium
 * categories appear at once if the unlock is owned. Otherwise they start hidden, the upsell
 * preference is wired to the billing repository, and a PremiumObserver reveals them when the
 * unlock arrives. In debug mode, each purchase-reset preference receives the repository.
 */
package app.ember;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.tordevan.simpleplaybilling.ui.DebugPurchasesResetPreference;
import com.tordevan.simpleplaybilling.ui.SingleSkuPreference;
import com.solrinia.digitalembersfree.R;

import app.billing.BillingRepository;
import app.billing.ObserverWrapper;
import app.billing.Sku;
import app.ui.DebugUtils;
import app.ui.ThemeUtilsKt;

import billing.ui.PremiumUnlockLambda;
import billing.ui.PurchaseFlow;
import billing.ui.UpsellHint;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.IndexedValue;
import kotlin.collections.IndexingIterator;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequenceScope;
import kotlin.sequences.SequencesKt;

public final class SettingsFragment extends PreferenceFragmentCompat {

    /**
     * Shows or hides the nine premium preferences by key. A key with no matching preference in the
     * XML is skipped.
     */
    public final void setCategoriesVisible(boolean visible) {
        Iterator iter = Arrays.asList(new Integer[]{R.string.key_tiles_category, R.string.key_tile_shape, R.string.key_color_count, R.string.key_color1, R.string.key_color2, R.string.key_color3, R.string.key_color4, R.string.key_color5, R.string.key_spark_shape}).iterator();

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
     * Enables the color picker at 1-based position n only when count >= n. A count of 3 enables
     * colors 1 to 3 and disables 4 and 5, 0 or less disables all five, and 6 or more enables all
     * five.
     */
    public final void updateColorPreferences(final int count) {
        // getString needs an attached context, so a change that arrives while the fragment is
        // detached is dropped.
        if (this.getActivity() == null) {
            return;
        }

        List colorKeysList = Arrays.asList(
          new Integer[] {R.string.key_color1, R.string.key_color2, R.string.key_color3, R.string.key_color4, R.string.key_color5});

        // Walks the keys together with their indices
        Iterator iterator = new IndexingIterator(colorKeysList.iterator());

        while (iterator.hasNext()) {
            IndexedValue colorKey = (IndexedValue) iterator.next();

            int idx = colorKey.getIndex();
            String key = this.getString(((Number) colorKey.getValue()).intValue());

            Preference colorPreference = this.findPreference(key);

            if (colorPreference == null) {
                continue;
            }

            colorPreference.setEnabled(count >= idx + 1);
        }
    }

    /**
     * Kept in a field because SharedPreferences holds its listeners only weakly, and onDestroyView
     * must pass this same instance to unregister it.
     */
    public final PreferenceChangeListener preferenceListener = new PreferenceChangeListener(this);

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        this.setPreferencesFromResource(R.xml.preferences, null);

        Context context = this.requireContext();

        // packageName_preferences is the file name PreferenceManager uses for its default
        // preferences, so this reads the same values the XML preferences write.
        String sharedPrefTag = context.getPackageName() + "_preferences";
        SharedPreferences pref = context.getSharedPreferences(sharedPrefTag, Context.MODE_PRIVATE);

        // An unset color count is treated as 1, as in the XML default and WallpaperSettings.
        int colorCount = pref.getInt(this.getString(R.string.key_color_count), 1);

        this.updateColorPreferences(colorCount);
        pref.registerOnSharedPreferenceChangeListener(this.preferenceListener);

        BillingRepository.Companion getInstance = BillingRepository.Companion;

        String key = this.getString(R.string.key_upsell);

        Sku upsell = Sku.PREMIUM_UNLOCK;

        Context billingContext = (Context) this.requireContext();

        BillingRepository repository = getInstance.getInstance(billingContext);

        boolean isPremium = ThemeUtilsKt.isPremiumUnlocked(repository);
        if (isPremium) {
            this.setCategoriesVisible(true);
        } else {
            // Without the unlock, the upsell preference decides whether a purchase is offered.
            this.setCategoriesVisible(false);

            SingleSkuPreference pr = this.findPreference(key);
            if (pr == null) {
                Log.w("SimpleBilling", "Cannot find SingleSkuPreference '" + key + "'.");
            } else {
                FragmentActivity activity = this.requireActivity();

                SingleSkuPreference skuPreference = pr;

                // The upsell is shown only when the preference has kenBurnsEnabled set. It then
                // observes SKU details and the unlock state for this fragment's lifecycle, and
                // posts an UpsellHint on the ripple view after 5000 ms if that view exists.
                if (skuPreference.kenBurnsEnabled && !ThemeUtilsKt.isPremiumUnlocked(repository)) {
                    skuPreference.setVisible(true);
                    LiveData skuDetailsLiveData = repository.skuDetailsLiveData;
                    PremiumUnlockLambda purchaseHandler = new PremiumUnlockLambda(
                      skuPreference,
                      repository,
                      activity);

                    skuDetailsLiveData.observe(this, new ObserverWrapper(purchaseHandler, 1));
                    ThemeUtilsKt.observePremiumUnlock(
                      repository, this, new billing.ui.PremiumObserver(skuPreference));

                    View rip = skuPreference.rippleView;
                    if (rip != null) {
                        long animate_after = 5000;
                        rip.postDelayed(new UpsellHint(skuPreference, repository), animate_after);
                    }
                } else {
                    skuPreference.setVisible(false);
                }
            }

            // Registered whether or not the upsell preference exists, so a later purchase reveals
            // the categories without reopening the screen.
            ThemeUtilsKt.observePremiumUnlock(
              repository, this, new PremiumObserver(this));
        }

        // Attach the billing repository to any purchase-reset preferences
        Context debugContext = this.requireContext();
        // The sequence is generated by PurchaseFlow.runFlow over the preference screen. A missing
        // screen gives an empty sequence, and then the loop does nothing.
        if (DebugUtils.isDebugMode(debugContext)) {
            PreferenceManager preferenceManager = this.getPreferenceManager();
            PreferenceScreen screen = preferenceManager.getPreferenceScreen();
            Sequence allPreferences;
            if (screen != null) {
                Function2 generator = (scope, continuation) -> PurchaseFlow.runFlow((SequenceScope) scope, screen, (Continuation) continuation);
                allPreferences = SequencesKt.sequence(generator);
            } else {
                allPreferences = SequencesKt.emptySequence();
            }
            for (Iterator iterator = allPreferences.iterator(); iterator.hasNext();) {
                Preference preference = (Preference) iterator.next();
                if (preference instanceof DebugPurchasesResetPreference) {
                    ((DebugPurchasesResetPreference) preference).repository = getInstance.getInstance(debugContext);
                }
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Unregisters the listener that onCreatePreferences registered on this same file, so
        // color-count changes stop reaching the fragment once its view is gone.
        String name = this.requireContext().getPackageName() + "_preferences";
        SharedPreferences pref = requireContext().getSharedPreferences(name, Context.MODE_PRIVATE);

        pref.unregisterOnSharedPreferenceChangeListener(this.preferenceListener);
    }
}
