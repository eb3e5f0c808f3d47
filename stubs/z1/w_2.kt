// Stand-in for Google Play Billing's log-event builder (com.android.billingclient), under the name
// that the app's inlined launchBillingFlow (billing.ui.BuyClickListener) uses: t(reason,
// operation, result) describes a failed call for the client's logger (g1.b_2.f).
package z1

import com.android.billingclient.api.BillingResult

object w_2 {
    @JvmStatic
    fun t(reason: Int, operation: Int, result: BillingResult) =
        "Operation $operation failed, reason $reason: $result"
}
