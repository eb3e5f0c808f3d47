/*
 * Handles a click on a purchase preference by turning one set of product details into a purchase
 * request and asking the repository's billing client to launch it. onPreferenceClick only
 * delegates to a. The method a validates the product entry and fills a flow-parameter object with
 * no account, profile or upgrade data. It then checks that the client is ready and supports each
 * requested feature, assembles a Bundle of extras and runs a callable through billingClient.e with
 * a 5000 ms limit. A zero response code starts ProxyBillingActivity with the returned BUY_INTENT;
 * any other outcome short of a thrown exception passes a result to billingClient.f.j and posts it
 * on the client's handler unless the thread was interrupted.
 */
package billing.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.widget.b0_2;
import androidx.preference.Preference;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.internal.play_billing.s_2;
import com.google.android.gms.internal.play_billing.w2_2;

import app.billing.BillingRepository;

import g1.j_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the purchase flow parameters for the product and launches the billing flow.
 */
public final class BuyClickListener implements Preference.OnPreferenceClickListener {
  /**
   * All three are captured at construction and read again on each click; the billing client used
   * for the launch is taken from the repository at click time.
   */
  public final BillingRepository billingRepository;
  public final Activity activity;
  public final j_2 productDetails;

  public BuyClickListener(BillingRepository billingRepository, Activity activity, j_2 productDetails) {
    this.billingRepository = billingRepository;
    this.activity = activity;
    this.productDetails = productDetails;
  }

  @Override 
  public final boolean onPreferenceClick(Preference it) {
    // Returns true whatever happens inside a, unless a throws, so the preference treats every
    // click as handled.
    a(it);
    return true;
  }

  public final void a(Preference it) {
    BillingRepository billingRepository = this.billingRepository;
    // Each checkNotNullParameter call throws before any request is built if a captured value or
    // the clicked preference is null.
    Intrinsics.checkNotNullParameter(billingRepository, "$billingRepository");
    Activity activity = this.activity;
    Intrinsics.checkNotNullParameter(activity, "$activity");
    j_2 productDetails = this.productDetails;
    Intrinsics.checkNotNullParameter(productDetails, "$productDetails");
    Intrinsics.checkNotNullParameter(it, "it");
    // The builder's b slot receives the product details and its c_3 slot the value taken from
    // productDetails.a(); both are required below, and when a() returns null c_3 stays null, so
    // the second check throws.
    b0_2 paramsBuilder = new b0_2(7, (Object) null);
    paramsBuilder.b = productDetails;
    if (productDetails.a() != null) {
      productDetails.a().getClass();
      paramsBuilder.c_3 = productDetails.a().b;
    }
    if (((j_2)paramsBuilder.b) == null) {
      throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
    }
    if (((String)paramsBuilder.c_3) == null) {
      throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
    }
    // listOf wraps exactly one entry, so both consistency loops below compare that entry only with
    // itself and pass.
    List paramsList = CollectionsKt.listOf(new g1.d_2(paramsBuilder));
    ArrayList<g1.d_2> productDetailsParamsList = new ArrayList<>(paramsList);
    // An empty list would skip to the final else branch and throw IllegalArgumentException; here
    // it always holds the one entry.
    boolean hasProducts = !productDetailsParamsList.isEmpty();
    if (hasProducts) {
      g1.d_2 productDetailsParams = (g1.d_2) productDetailsParamsList.get(0);
      for (int i = 0; i < productDetailsParamsList.size(); i++) {
        g1.d_2 otherParams = (g1.d_2) productDetailsParamsList.get(i);
        if (otherParams == null) {
          throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
        }
        if (i != 0) {
          j_2 otherDetails = otherParams.a;
          // Entries after the first must carry the first entry's d value unless their own d is
          // play_pass_subs.
          if (!otherDetails.d.equals(productDetailsParams.a.d) && !otherDetails.d.equals("play_pass_subs")) {
            throw new IllegalArgumentException("All products should have same ProductType.");
          }
        }
      }
      String packageName = productDetailsParams.a.b.optString("packageName");
      for (g1.d_2 otherParams : productDetailsParamsList) {
        // Package names must match the first entry's, but the check is skipped when either the
        // first or the compared entry has d equal to play_pass_subs.
        if (!productDetailsParams.a.d.equals("play_pass_subs") && !otherParams.a.d.equals("play_pass_subs") && !packageName.equals(otherParams.a.b.optString("packageName"))) {
          throw new IllegalArgumentException("All products must have the same package name.");
        }
      }
      g1.e_2 flowParams = new g1.e_2();
      // optString returns an empty string for a missing key, so a is false when the first
      // product's JSON lacks packageName and true otherwise.
      flowParams.a = hasProducts && !((g1.d_2) productDetailsParamsList.get(0)).a.b.optString("packageName").isEmpty();
      flowParams.b = null;
      flowParams.c = null;
      // Both flags are computed from null arguments, so each is false and the conflict check
      // cannot throw in this path.
      boolean hasOldPurchase = (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) ? false : true;
      boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
      if (hasOldPurchase && hasExternalTransactionId) {
        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
      }
      // All four slots stay empty: c and d are later written under oldSkuPurchaseToken and
      // originalExternalTransactionId, and a and b under prorationMode.
      androidx.activity.result.j_2 updateParams = new androidx.activity.result.j_2(null);
      updateParams.c = null;
      updateParams.a = 0;
      updateParams.b = 0;
      updateParams.d = null;
      flowParams.d = updateParams;
      flowParams.f = new ArrayList();
      flowParams.g = false;
      // f is a fresh empty list, so every sku-list path below sees no entries, while e holds the
      // product entries that are iterated and indexed later.
      flowParams.e = w2_2.k(productDetailsParamsList);
      g1.b_2 billingClient = billingRepository.billingClient;
      // When a() returns false, q_2.j is passed to f.j and posted straight away, and no callable
      // is created.
      boolean ready = billingClient.a();
      Handler handler = billingClient.c;
      g1.g_2 result = null;
      if (!ready) {
        billingClient.f.j(z1.w_2.t(2, 2, g1.q_2.j));
        result = g1.q_2.j;
        // Thread.interrupted() also clears the interrupt flag; an interrupted thread leaves
        // without posting the result.
        if (Thread.interrupted()) {
          return;
        }
        handler.post(new androidx.appcompat.widget.j_2(billingClient, result, 9));
        return;
      }
      ArrayList skusList = new ArrayList();
      skusList.addAll(flowParams.f);
      w2_2 productDetailsList = flowParams.e;
      Iterator skuIterator = skusList.iterator();
      androidx.activity.g_2.p(skuIterator.hasNext() ? skuIterator.next() : null);
      Iterator detailsIterator = productDetailsList.iterator();
      // With one product entry, firstParams is that entry; its c and d become productId and type
      // for the callable and for the checks below.
      g1.d_2 firstParams = (g1.d_2) (detailsIterator.hasNext() ? detailsIterator.next() : null);
      String productId = firstParams.a.c;
      String type = firstParams.a.d;
      // The first feature the client lacks picks result here, and control then falls to the shared
      // post at the end of the method; subscription products need flag i.
      if (type.equals("subs") && !billingClient.i) {
        s_2.e("BillingClient", "Current client doesn't support subscriptions.");
        billingClient.f.j(z1.w_2.t(9, 2, g1.q_2.l));
        result = g1.q_2.l;
      } else if ((flowParams.b == null && flowParams.c == null && ((String)flowParams.d.d) == null && flowParams.d.a == 0 && flowParams.d.b == 0 && !flowParams.a && !flowParams.g) ? false : true && !billingClient.k) {
        s_2.e("BillingClient", "Current client doesn't support extra params for buy intent.");
        billingClient.f.j(z1.w_2.t(18, 2, g1.q_2.f));
        result = g1.q_2.f;
      } else if (skusList.size() > 1 && !billingClient.o) {
        s_2.e("BillingClient", "Current client doesn't support multi-item purchases.");
        billingClient.f.j(z1.w_2.t(19, 2, g1.q_2.m));
        result = g1.q_2.m;
      } else if (!productDetailsList.isEmpty() && !billingClient.p) {
        s_2.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");
        billingClient.f.j(z1.w_2.t(20, 2, g1.q_2.o));
        result = g1.q_2.o;
      } else {
        Callable callable;
        // With k set, v_2 receives the computed version number, product id, type, flow parameters
        // and a Bundle of extras; otherwise w_2 receives only productId, type and 4.
        if (billingClient.k) {
          boolean pendingPurchasesEnabled = billingClient.l;
          boolean alternativeBillingEnabled = billingClient.s;
          Bundle bundle = new Bundle();
          bundle.putString("playBillingLibraryVersion", billingClient.b);
          androidx.activity.result.j_2 subscriptionUpdate = flowParams.d;
          // A non-zero b wins over a for prorationMode; both were set to 0 above, so the key is
          // left out.
          int replaceMode = subscriptionUpdate.b;
          if (replaceMode != 0) {
            bundle.putInt("prorationMode", replaceMode);
          } else {
            int prorationMode = subscriptionUpdate.a;
            if (prorationMode != 0) {
              bundle.putInt("prorationMode", prorationMode);
            }
          }
          if (!TextUtils.isEmpty(flowParams.b)) {
            bundle.putString("accountId", flowParams.b);
          }
          if (!TextUtils.isEmpty(flowParams.c)) {
            bundle.putString("obfuscatedProfileId", flowParams.c);
          }
          if (flowParams.g) {
            bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
          }
          // TextUtils.isEmpty(null) is true, so this and the other checks on a literal null never
          // add their keys.
          if (!TextUtils.isEmpty(null)) {
            bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
          }
          if (!TextUtils.isEmpty((String) flowParams.d.c)) {
            bundle.putString("oldSkuPurchaseToken", (String) flowParams.d.c);
          }
          if (!TextUtils.isEmpty(null)) {
            bundle.putString("oldSkuPurchaseId", null);
          }
          if (!TextUtils.isEmpty((String) flowParams.d.d)) {
            bundle.putString("originalExternalTransactionId", (String) flowParams.d.d);
          }
          if (!TextUtils.isEmpty(null)) {
            bundle.putString("paymentsPurchaseParams", null);
          }
          if (pendingPurchasesEnabled) {
            bundle.putBoolean("enablePendingPurchases", true);
          }
          if (alternativeBillingEnabled) {
            bundle.putBoolean("enableAlternativeBilling", true);
          }
          // skusList is always empty here, so the else branch builds the per-product lists.
          if (!skusList.isEmpty()) {
            ArrayList<String> skuDetailsTokens = new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            Iterator skuIterator2 = skusList.iterator();
            if (skuIterator2.hasNext()) {
              androidx.activity.g_2.p(skuIterator2.next());
              throw null;
            }
            if (!skuDetailsTokens.isEmpty()) {
              bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
            }
            if (skusList.size() > 1) {
              ArrayList<String> additionalSkus = new ArrayList<>(skusList.size() - 1);
              ArrayList<String> additionalSkuTypes = new ArrayList<>(skusList.size() - 1);
              if (1 < skusList.size()) {
                androidx.activity.g_2.p(skusList.get(1));
                throw null;
              }
              bundle.putStringArrayList("additionalSkus", additionalSkus);
              bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
            }
          } else {
            // Capacity size()-1 is 0 for the single entry. Index 0 feeds only the token lists, and
            // entries from index 1 on feed additionalSkus and additionalSkuTypes, so those stay
            // empty and are left out of the bundle for one product.
            ArrayList<String> additionalSkus = new ArrayList<>(productDetailsList.size() - 1);
            ArrayList<String> additionalSkuTypes = new ArrayList<>(productDetailsList.size() - 1);
            ArrayList<String> skuDetailsTokens = new ArrayList<>();
            ArrayList<String> skuOfferIdTokenList = new ArrayList<>();
            ArrayList<String> skuSerializedDocIdList = new ArrayList<>();
            for (int i4 = 0; i4 < productDetailsList.size(); i4++) {
              g1.d_2 params = (g1.d_2) productDetailsList.get(i4);
              j_2 details = params.a;
              String skuDetailsToken = details.f;
              if (!skuDetailsToken.isEmpty()) {
                skuDetailsTokens.add(skuDetailsToken);
              }
              // params.b is added for every entry, unlike the filtered token and doc-id lists, so
              // its positions match the product order.
              skuOfferIdTokenList.add(params.b);
              String skuSerializedDocId = details.g;
              if (!TextUtils.isEmpty(skuSerializedDocId)) {
                skuSerializedDocIdList.add(skuSerializedDocId);
              }
              if (i4 > 0) {
                additionalSkus.add(((g1.d_2) productDetailsList.get(i4)).a.c);
                additionalSkuTypes.add(((g1.d_2) productDetailsList.get(i4)).a.d);
              }
            }
            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", skuOfferIdTokenList);
            if (!skuDetailsTokens.isEmpty()) {
              bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
            }
            if (!skuSerializedDocIdList.isEmpty()) {
              bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", skuSerializedDocIdList);
            }
            if (!additionalSkus.isEmpty()) {
              bundle.putStringArrayList("additionalSkus", additionalSkus);
              bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
            }
          }
          // The per-product branch always adds SKU_OFFER_ID_TOKEN_LIST, so a ProductDetails
          // request proceeds only when m is set; otherwise q_2.n is passed to f.j and posted.
          if (!bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") || billingClient.m) {
            j_2 firstDetails = firstParams.a;
            boolean hasSkuPackageName;
            if (!TextUtils.isEmpty(firstDetails.b.optString("packageName"))) {
              bundle.putString("skuPackageName", firstDetails.b.optString("packageName"));
              hasSkuPackageName = true;
            } else {
              hasSkuPackageName = false;
            }
            if (!TextUtils.isEmpty(null)) {
              bundle.putString("accountName", null);
            }
            Intent activityIntent = activity.getIntent();
            if (activityIntent == null) {
              s_2.e("BillingClient", "Activity's intent is null.");
            } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
              String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
              bundle.putString("proxyPackage", proxyPackage);
              try {
                bundle.putString("proxyPackageVersion", billingClient.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
              } catch (PackageManager.NameNotFoundException unused) {
                bundle.putString("proxyPackageVersion", "package not found");
              }
            }
            // The order is p with products 17, then n with a package name 15, then l 9, else 6;
            // because this path already required p and has one product, it yields 17.
            int apiVersion = (billingClient.p && !productDetailsList.isEmpty()) ? 17 : (billingClient.n && hasSkuPackageName) ? 15 : billingClient.l ? 9 : 6;
            callable = new g1.v_2(billingClient, apiVersion, productId, type, flowParams, bundle);
          } else {
            billingClient.f.j(z1.w_2.t(21, 2, g1.q_2.n));
            result = g1.q_2.n;
            if (Thread.interrupted()) {
              return;
            }
            handler.post(new androidx.appcompat.widget.j_2(billingClient, result, 9));
            return;
          }
        } else {
          callable = new g1.w_2(billingClient, productId, type, 4);
        }
        // The callable runs through billingClient.e with a 5000 ms limit, and get waits the same
        // 5000 ms; a timeout or cancellation goes to the first catch.
        Future future = billingClient.e(callable, 5000L, null, handler);
        try {
          Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
          int responseCode = s_2.a(response, "BillingClient");
          String debugMessage = s_2.c(response, "BillingClient");
          // A non-zero responseCode is wrapped with debugMessage in a new g_2 and posted; only
          // zero goes on to launch.
          if (responseCode != 0) {
            s_2.e("BillingClient", "Unable to buy item, Error response code: " + responseCode);
            g1.g_2 errorResult = new g1.g_2();
            errorResult.a = responseCode;
            errorResult.b = debugMessage;
            billingClient.f.j(z1.w_2.t(3, 2, errorResult));
            if (Thread.interrupted()) {
              return;
            }
            handler.post(new androidx.appcompat.widget.j_2(billingClient, errorResult, 9));
            return;
          }
          // The success path returns without posting, so the handler receives a result only for
          // failures.
          Intent buyIntent = new Intent(activity, ProxyBillingActivity.class);
          buyIntent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
          activity.startActivity(buyIntent);
          result = g1.q_2.a;
          return;
        } catch (TimeoutException | CancellationException e2) {
          s_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e2);
          billingClient.f.j(z1.w_2.t(4, 2, g1.q_2.k));
          result = g1.q_2.k;
        } catch (Exception e3) {
          s_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect", e3);
          billingClient.f.j(z1.w_2.t(5, 2, g1.q_2.j));
          result = g1.q_2.j;
        }
      }
      // Shared exit for the feature-check branches and the caught exceptions.
      if (Thread.interrupted()) {
        return;
      }
      handler.post(new androidx.appcompat.widget.j_2(billingClient, result, 9));
    } else {
      throw new IllegalArgumentException("Details of the products must be provided.");
    }
  }
}
