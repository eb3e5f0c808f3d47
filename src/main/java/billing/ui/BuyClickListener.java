package billing.ui;

import android.app.Activity;

import androidx.preference.Preference;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

import app.billing.BillingRepository;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the purchase flow parameters for the product and launches the billing flow.
 */
public final class BuyClickListener implements Preference.OnPreferenceClickListener {
  public final BillingRepository billingRepository;
  public final Activity activity;
  public final ProductDetails productDetails;

  public BuyClickListener(BillingRepository billingRepository, Activity activity, ProductDetails productDetails) {
    this.billingRepository = billingRepository;
    this.activity = activity;
    this.productDetails = productDetails;
  }

  @Override 
  public final boolean onPreferenceClick(Preference it) {
    BillingRepository billingRepository = this.billingRepository;
    Intrinsics.checkNotNullParameter(billingRepository, "$billingRepository");
    Activity activity = this.activity;
    Intrinsics.checkNotNullParameter(activity, "$activity");
    ProductDetails productDetails = this.productDetails;
    Intrinsics.checkNotNullParameter(productDetails, "$productDetails");
    Intrinsics.checkNotNullParameter(it, "it");
    BillingFlowParams.ProductDetailsParams productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build();
    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(CollectionsKt.listOf(productDetailsParams)).build();
    // Failures reach the repository's PurchasesUpdatedListener, like the purchase itself.
    billingRepository.billingClient.launchBillingFlow(activity, flowParams);
    return true;
  }
}
