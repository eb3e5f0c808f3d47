// Stand-in for two Google Play Billing classes (com.android.billingclient) under the names that
// the app's inlined launchBillingFlow (billing.ui.BuyClickListener) uses: b0_2 kind 7 is the
// ProductDetailsParams builder, j_2 kind 9 the runnable that tells the client's
// PurchasesUpdatedListener how a purchase flow ended.
package androidx.appcompat.widget

import com.android.billingclient.api.BillingResult

import g1.b_2

/** The builder: b the ProductDetails, c_3 the token of its offer. */
class b0_2(kind: Int, unused: Any?) {
    @JvmField var b: Any? = null
    @JvmField var c_3: Any? = null
}

class j_2(private val client: b_2, private val result: BillingResult, kind: Int) : Runnable {
    override fun run() {
        client.listener?.onPurchasesUpdated(result, null)
    }
}
