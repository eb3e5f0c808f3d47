/*
 * Receives a map keyed by Sku and, when it holds ProductDetails for PREMIUM_UNLOCK, puts the
 * preference into a buyable state. It marks the preference shown, stores the formatted one-time
 * price, enables it, reveals the ripple and price views, and hides the progress view. It then
 * installs a BuyClickListener for those details. A map without that entry leaves the preference
 * untouched. Each call with details installs a new listener in place of the previous one.
 */
package billing.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tordevan.simpleplaybilling.ui.SingleSkuPreference;

import app.billing.BillingRepository;
import app.billing.Sku;

import com.android.billingclient.api.ProductDetails;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PremiumUnlockLambda extends Lambda implements Function1 {
  public final Sku premiumSku;
  public final SingleSkuPreference preference;
  public final BillingRepository billingRepository;
  public final Activity activity;

  public PremiumUnlockLambda(SingleSkuPreference singleSkuPreference, BillingRepository billingRepository, FragmentActivity fragmentActivity) {
    // super(1) declares an arity of one argument.
    super(1);
    this.premiumSku = Sku.PREMIUM_UNLOCK;
    this.preference = singleSkuPreference;
    this.billingRepository = billingRepository;
    this.activity = fragmentActivity;
  }

  @Override 
  public final Object invoke(Object obj) {
    Map it = (Map)obj;
    ProductDetails details = (ProductDetails) it.get(this.premiumSku);
    if (details != null) {
      SingleSkuPreference singleSkuPreference = this.preference;
      singleSkuPreference.shown = true;
      ProductDetails.OneTimePurchaseOfferDetails offerDetails = details.getOneTimePurchaseOfferDetails();
      // A product without a one-time offer, or with a null formatted price, ends up with an empty
      // price string, so the price view never receives null.
      singleSkuPreference.price = offerDetails != null ? offerDetails.getFormattedPrice() : null;
      if (singleSkuPreference.price == null) {
        singleSkuPreference.price = "";
      }
      singleSkuPreference.setEnabled(true);
      View view = singleSkuPreference.rippleView;
      if (view != null) {
        // Visibility codes 0 and 8 are View.VISIBLE and View.GONE.
        view.setVisibility(0);
      }
      TextView textView = singleSkuPreference.priceView;
      if (textView != null) {
        textView.setText(singleSkuPreference.price);
      }
      TextView textView2 = singleSkuPreference.priceView;
      if (textView2 != null) {
        textView2.setVisibility(0);
      }
      View view2 = singleSkuPreference.progressView;
      if (view2 != null) {
        view2.setVisibility(8);
      }
      BuyClickListener listener = new BuyClickListener(this.billingRepository, this.activity, details);
      singleSkuPreference.setOnPreferenceClickListener(listener);
    }
    return Unit.INSTANCE;
  }
}
