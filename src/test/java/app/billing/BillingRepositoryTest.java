/*
 * Exercises the billing repository singleton through the test hooks of its billing client. Each
 * test starts as a fresh process, because restart() clears the static instance. After every action
 * the test calls idle(), so whatever the repository posted to the main looper has run before any
 * assertion. Ownership is checked two ways: the count of the premium SKU state, and the int the
 * repository stores in the default shared preferences.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.tordevan.simpleplaybilling.ui.DebugPurchasesResetPreference;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingRepositoryTest {
   private final Context context = RuntimeEnvironment.getApplication();
   private BillingRepository repository;

   @Before
   public void start() throws Exception {
      repository = restart();
   }

   /** The app as a new process finds it: the one repository is made anew, not yet connected. */
   private BillingRepository restart() throws Exception {
      // Clearing the private static field by reflection is what makes getInstance build a new
      // repository; otherwise it would hand back the one an earlier test made, with that test's
      // state.
      Field instance = BillingRepository.class.getDeclaredField("instance");
      instance.setAccessible(true);
      instance.set(null, null);
      return BillingRepository.getInstance(context);
   }

   /** Runs what the repository posted to the main thread: connecting, queries, acknowledging. */
   private static void idle() {
      shadowOf(Looper.getMainLooper()).idle();
   }

   /** What the settings screen reads on opening (ThemeUtilsKt.isPremiumUnlocked). */
   private static boolean owned(BillingRepository repository) {
      return repository.skuStates.get(Sku.PREMIUM_UNLOCK).getCount() > 0;
   }

   private int stored() {
      // The -1 fallback tells an absent key apart from a stored 0; unpaidByDefault expects 0, so
      // even an unpaid repository writes the key.
      return PreferenceManager.getDefaultSharedPreferences(context).getInt("billingstate.premium_unlock", -1);
   }

   private static Purchase premium(String token) {
      return new Purchase(Collections.singletonList("premium_unlock"), token, Purchase.PurchaseState.PURCHASED);
   }

   @Test
   public void unpaidByDefault() {
      // Nothing is connected until the posted connection runs, so every test idles once before
      // acting.
      idle();
      assertFalse(owned(repository));
      assertEquals(0, stored());
      assertTrue(repository.skuDetailsLiveData.getValue().isEmpty());
   }

   @Test
   public void purchaseIsAcknowledgedStoredAndOwned() {
      idle();
      Purchase purchase = premium("token-1");
      repository.billingClient.purchaseForTest(purchase);
      // The purchase reaches acknowledging, storing and the SKU state only once the looper runs
      // what purchaseForTest set off.
      idle();
      assertTrue(purchase.isAcknowledged());
      assertEquals(1, stored());
      assertTrue(owned(repository));
   }

   @Test
   public void ownershipIsReadBackByANewRepository() throws Exception {
      idle();
      repository.billingClient.purchaseForTest(premium("token-1"));
      idle();
      // There is no idle() after the restart, so the new repository must report ownership from the
      // stored value before it has connected.
      BillingRepository restarted = restart();
      assertTrue(owned(restarted));
   }

   @Test
   public void resetSetsOwnershipBackOnlyInADebuggableBuild() throws Exception {
      idle();
      repository.billingClient.purchaseForTest(premium("token-1"));
      idle();
      DebugPurchasesResetPreference reset = new DebugPurchasesResetPreference(context);
      reset.repository = repository;
      // Without FLAG_DEBUGGABLE the click changes nothing and the unlock stays owned.
      reset.performClick();
      idle();
      assertTrue(owned(repository));

      // Setting the flag on the application's own ApplicationInfo makes the same preference act
      // without rebuilding it; the reset then clears the SKU state and the stored int, and shows
      // its toast.
      context.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
      reset.performClick();
      idle();
      assertFalse(owned(repository));
      assertEquals(0, stored());
      assertEquals("Purchases reset", ShadowToast.getTextOfLatestToast());
   }

   @Test
   public void lostConnectionQueriesAgainAfterTheDelayWhileRetriesAreLeft() {
      idle();
      repository.billingClient.offerForTest(new ProductDetails("premium_unlock", "inapp", null));
      // At this retry count, a disconnect followed by one full retry delay still leaves no product
      // details loaded.
      repository.retryCount = 6;
      repository.onDisconnect();
      // idleFor advances the looper clock by exactly one retry delay, so work posted with that
      // delay runs.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BillingRepositoryKt.RETRY_DELAY_MILLIS));
      assertTrue(repository.skuDetailsLiveData.getValue().isEmpty());

      // At zero the disconnect schedules the query rather than running it. Right after idle() the
      // list is still empty, and only one retry delay later does the offered product arrive, with
      // the count reading 0.
      repository.retryCount = 0;
      repository.onDisconnect();
      idle();
      assertTrue(repository.skuDetailsLiveData.getValue().isEmpty());
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BillingRepositoryKt.RETRY_DELAY_MILLIS));
      assertEquals(1, repository.skuDetailsLiveData.getValue().size());
      assertEquals(0, repository.retryCount);
   }

   @Test
   public void failedAcknowledgeStoresNothing() {
      idle();
      // The account holds no purchase with this token, so acknowledging it fails.
      repository.processPurchases(Collections.singleton(premium("unknown-token")));
      idle();
      assertFalse(owned(repository));
      assertEquals(0, stored());
   }
}
