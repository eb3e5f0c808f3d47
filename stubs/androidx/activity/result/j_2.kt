// Stand-in for Google Play Billing's SubscriptionUpdateParams (com.android.billingclient), under
// the name that the app's inlined launchBillingFlow (billing.ui.BuyClickListener) uses: c the old
// purchase's token, a and b its replacement modes, d the original external transaction id.
package androidx.activity.result

class j_2(unused: Any?) {
    @JvmField var a = 0
    @JvmField var b = 0
    @JvmField var c: String? = null
    @JvmField var d: String? = null
}
