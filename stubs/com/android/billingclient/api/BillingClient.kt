// Stand-in for Google Play Billing's BillingClient and its billing-ktx suspend extensions
// (com.android.billingclient), which are not served here. The client connects at once to a Play
// account that offers no products and holds no purchases, and it answers a purchase flow with
// BILLING_UNAVAILABLE, so the app stays unpaid. Only a test's own call (offerForTest,
// purchaseForTest) puts a product or a purchase in that account. Only what the app calls is here.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {
    internal val products = mutableListOf<ProductDetails>()
    internal val purchases = mutableListOf<Purchase>()

    var isReady = false
        private set

    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    // There is no Play Store to buy from: the flow fails, and the listener hears of it too.
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val result = BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "No Play Store here.")
        listener?.onPurchasesUpdated(result, null)
        return result
    }

    /** Test only, never called by the app: the account offers [details]. */
    fun offerForTest(details: ProductDetails) {
        products += details
    }

    /** Test only, never called by the app: a purchase flow ended with [purchase] bought. */
    fun purchaseForTest(purchase: Purchase) {
        purchases += purchase
        listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), listOf(purchase))
    }

    // A call made before the connection is set up fails as the real service does.
    internal fun result(code: Int) =
        BillingResult(if (isReady) code else BillingResponseCode.SERVICE_DISCONNECTED)

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun enablePendingPurchases() = this

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        fun build() = BillingClient(listener)
    }

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
    }

    object ProductType {
        const val INAPP = "inapp"
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}

class BillingResult internal constructor(val responseCode: Int, val debugMessage: String = "") {
    override fun toString() = "BillingResult($responseCode, $debugMessage)"
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(result: BillingResult)

    fun onBillingServiceDisconnected()
}

data class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String?)

data class ProductDetailsResult(
    val billingResult: BillingResult,
    val productDetailsList: List<ProductDetails>?,
)

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

private fun BillingClient.held(token: String) = purchases.find { it.purchaseToken == token }

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult {
    val purchase = held(params.purchaseToken)
        ?: return result(BillingClient.BillingResponseCode.ITEM_NOT_OWNED)
    if (isReady) purchase.isAcknowledged = true
    return result(BillingClient.BillingResponseCode.OK)
}

suspend fun BillingClient.consumePurchase(params: ConsumeParams): ConsumeResult {
    val purchase = held(params.purchaseToken)
        ?: return ConsumeResult(result(BillingClient.BillingResponseCode.ITEM_NOT_OWNED), null)
    if (isReady) purchases -= purchase
    return ConsumeResult(result(BillingClient.BillingResponseCode.OK), params.purchaseToken)
}

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams) =
    ProductDetailsResult(
        result(BillingClient.BillingResponseCode.OK),
        products.filter { details ->
            isReady && params.productList.any {
                it.productId == details.productId && it.productType == details.productType
            }
        },
    )

// Every purchase in this account is of an in-app product.
suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams) = PurchasesResult(
    result(BillingClient.BillingResponseCode.OK),
    purchases.filter { isReady && params.productType == BillingClient.ProductType.INAPP },
)
