// Stand-in for Google Play Billing's BillingClient and its billing-ktx suspend extensions
// (com.android.billingclient), which are not served here. The client connects at once to a Play
// account that offers no products and holds no purchases, and it answers a purchase flow with
// BILLING_UNAVAILABLE, so the app stays unpaid. Only a test's own call (offerForTest,
// purchaseForTest) puts a product or a purchase in that account. Only what the app calls is here;
// the client that build() makes is g1.b_2, which the app's inlined purchase flow reads.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

import g1.b_2

abstract class BillingClient internal constructor(internal val listener: PurchasesUpdatedListener?) {
    internal val products = mutableListOf<ProductDetails>()
    internal val purchases = mutableListOf<Purchase>()

    var isReady = false
        private set

    /**
     * The library's client binds to the Play service and reports setup later on the main thread.
     * This stub is ready at once, calls the listener before returning and never calls
     * onBillingServiceDisconnected.
     */
    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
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

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        private var pendingPurchases = false

        fun enablePendingPurchases() = apply { pendingPurchases = true }

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        fun build() = b_2(context, listener, pendingPurchases)
    }

    object BillingResponseCode {
        const val SERVICE_TIMEOUT = -3
        const val FEATURE_NOT_SUPPORTED = -2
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
        fun newBuilder(context: Context) = Builder(context)
    }
}

open class BillingResult internal constructor(open val responseCode: Int, open val debugMessage: String = "") {
    override fun toString() = "BillingResult($responseCode, $debugMessage)"
}

// Opens the Play Store's purchase screen; there is none here, so nothing starts it.
class ProxyBillingActivity : Activity()

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(result: BillingResult)

    fun onBillingServiceDisconnected()
}

class ConsumeResult(val billingResult: BillingResult)

class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

/**
 * The library's PurchasesResult also carries a BillingResult. This one has only the list, so a
 * query made before setup gives just an empty list.
 */
class PurchasesResult(val purchasesList: List<Purchase>)

private fun BillingClient.held(token: String) = purchases.find { it.purchaseToken == token }

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult {
    val purchase = held(params.purchaseToken)
        ?: return result(BillingClient.BillingResponseCode.ITEM_NOT_OWNED)
    if (isReady) purchase.isAcknowledged = true
    return result(BillingClient.BillingResponseCode.OK)
}

suspend fun BillingClient.consumePurchase(params: ConsumeParams): ConsumeResult {
    val purchase = held(params.purchaseToken)
        ?: return ConsumeResult(result(BillingClient.BillingResponseCode.ITEM_NOT_OWNED))
    if (isReady) purchases -= purchase
    return ConsumeResult(result(BillingClient.BillingResponseCode.OK))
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
suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams) =
    PurchasesResult(purchases.filter { isReady && params.productType == BillingClient.ProductType.INAPP })
