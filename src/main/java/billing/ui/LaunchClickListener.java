package billing.ui;

import androidx.preference.Preference;
import androidx.preference.q_2;

import app.billing.BillingRepository;
import app.billing.IdleCheckCoroutine;

public final class LaunchClickListener implements q_2 {
  public final BillingRepository billingRepository;

  public LaunchClickListener(BillingRepository billingRepository) {
    this.billingRepository = billingRepository;
  }

  @Override 
  public final void a(Preference it) {
    z1.g_2.f(it, "it");
    BillingRepository billingRepository = this.billingRepository;
    z1.u_2.h(billingRepository.scope, new IdleCheckCoroutine(billingRepository, null));
  }
}
