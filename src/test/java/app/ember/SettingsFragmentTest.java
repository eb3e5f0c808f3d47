/*
 * Opens the real settings activity and checks its preference screen: which colour pickers are
 * enabled, when the premium settings and the upsell show, and that a debuggable build wires the
 * purchase reset to the shared billing repository. The billing client's offerForTest and
 * purchaseForTest stand in for the store. The main looper is drained after opening and after a
 * purchase, so posted billing work has run before the checks.
 */
package app.ember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import androidx.preference.Preference;
import androidx.preference.SeekBarPreference;

import app.billing.BillingRepository;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.solrinia.digitalembers.SettingsActivity;
import com.solrinia.digitalembersfree.R;
import com.tordevan.simpleplaybilling.ui.DebugPurchasesResetPreference;
import com.tordevan.simpleplaybilling.ui.SingleSkuPreference;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
   private final Context context = RuntimeEnvironment.getApplication();

   /** A new process: the billing repository singleton is made anew. */
   @Before
   public void newProcess() throws Exception {
      // The singleton is cleared before each test so that the repository the upsell test reaches
      // through getInstance before open() is the same one the screen then uses.
      Field instance = BillingRepository.class.getDeclaredField("instance");
      instance.setAccessible(true);
      instance.set(null, null);
   }

   /** Starts the settings screen as the launcher or the wallpaper picker does. */
   private SettingsFragment open() {
      // setup() takes the activity to resumed; idling then runs what the screen and its repository
      // posted, such as connecting and querying.
      SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
      shadowOf(Looper.getMainLooper()).idle();
      return (SettingsFragment) activity.getSupportFragmentManager().findFragmentByTag("MAIN");
   }

   private static Preference find(SettingsFragment fragment, int key) {
      // Preferences are found by key string, so the resource id is turned into its string first.
      return fragment.findPreference(fragment.getString(key));
   }

   private static boolean[] colorsEnabled(SettingsFragment fragment) {
      int[] keys = {R.string.key_color1, R.string.key_color2, R.string.key_color3, R.string.key_color4, R.string.key_color5};
      boolean[] enabled = new boolean[keys.length];
      for (int i = 0; i < keys.length; i++) {
         enabled[i] = find(fragment, keys[i]).isEnabled();
      }
      return enabled;
   }

   @Test
   public void colourPickersFollowTheColourCount() {
      SettingsFragment fragment = open();
      assertEquals("[true, false, false, false, false]", java.util.Arrays.toString(colorsEnabled(fragment)));

      ((SeekBarPreference) find(fragment, R.string.key_color_count)).setValue(3);
      assertEquals("[true, true, true, false, false]", java.util.Arrays.toString(colorsEnabled(fragment)));
   }

   /** The upsell shows the price, a tap asks Play for the purchase; a purchase reveals the premium settings. */
   @Test
   public void upsellStartsThePurchaseAndAPurchaseRevealsPremiumSettings() {
      BillingClient billing = BillingRepository.getInstance(context).billingClient;
      // The product is offered before the screen opens, so the repository's query finds it with a
      // one-time price.
      billing.offerForTest(new ProductDetails("premium_unlock", "inapp", new ProductDetails.OneTimePurchaseOfferDetails("€1.99")));
      SettingsFragment fragment = open();
      int[] premium = {R.string.key_tiles_category, R.string.key_spark_shape};
      for (int key : premium) {
         assertFalse(find(fragment, key).isVisible());
      }
      SingleSkuPreference upsell = (SingleSkuPreference) find(fragment, R.string.key_upsell);
      assertTrue(upsell.isVisible() && upsell.isEnabled());
      assertEquals("€1.99", upsell.price);
      // The client's "Unable to buy item" log is the evidence that the click went as far as
      // launching the purchase flow.
      upsell.performClick();
      assertTrue(ShadowLog.getLogsForTag("BillingClient").stream().anyMatch(log -> log.msg.startsWith("Unable to buy item")));

      billing.purchaseForTest(new Purchase(Collections.singletonList("premium_unlock"), "token-1", Purchase.PurchaseState.PURCHASED));
      // Idling runs the purchase handling that shows the premium settings, hides the upsell and
      // toasts the thanks.
      shadowOf(Looper.getMainLooper()).idle();
      for (int key : premium) {
         assertTrue(find(fragment, key).isVisible());
      }
      assertFalse(upsell.isVisible());
      assertEquals(context.getString(R.string.billing_toast_thankYou), ShadowToast.getTextOfLatestToast());
   }

   @Test
   public void aDebuggableBuildWiresThePurchaseResetToTheRepository() {
      // The flag is set before opening, so the screen is built with it already in place.
      context.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
      SettingsFragment fragment = open();
      DebugPurchasesResetPreference reset = null;
      // Only top-level preferences are scanned, and the reset is found by its type rather than by
      // a key.
      for (int i = 0; i < fragment.getPreferenceScreen().getPreferenceCount(); i++) {
         Preference preference = fragment.getPreferenceScreen().getPreference(i);
         if (preference instanceof DebugPurchasesResetPreference) {
            reset = (DebugPurchasesResetPreference) preference;
         }
      }
      assertTrue(reset.isVisible());
      // The screen must hand the reset the singleton, not a repository of its own.
      assertSame(BillingRepository.getInstance(context), reset.repository);
   }
}
