/*
 * Handles a preference click by launching IdleCheckCoroutine for the stored repository in the
 * repository's scope, with an empty extra context and default start. It returns true at once
 * without waiting for the coroutine; the click argument is null-checked first.
 */
package billing.ui;

import androidx.preference.Preference;

import app.billing.BillingRepository;
import app.billing.IdleCheckCoroutineKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LaunchClickListener implements Preference.OnPreferenceClickListener {
  public final BillingRepository billingRepository;

  public LaunchClickListener(BillingRepository billingRepository) {
    this.billingRepository = billingRepository;
  }

  @Override 
  public final boolean onPreferenceClick(Preference it) {
    Intrinsics.checkNotNullParameter(it, "it");
    BillingRepository billingRepository = this.billingRepository;
    BuildersKt.launch(billingRepository.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> IdleCheckCoroutineKt.IdleCheckCoroutine(billingRepository, continuation));
    return true;
  }
}
