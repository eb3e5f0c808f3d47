// Stand-in for Google Play Billing's cast of an old-style SKU details entry
// (com.android.billingclient), under the name that the app's inlined launchBillingFlow
// (billing.ui.BuyClickListener) uses. The app buys by ProductDetails and hands it no such entry.
package androidx.activity

object g_2 {
    @JvmStatic
    fun p(skuDetails: Any?) {}
}
