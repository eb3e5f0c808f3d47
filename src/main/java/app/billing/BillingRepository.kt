/*
 * Runs in-app purchases through the Play Billing client: it connects, loads the purchases the user
 * holds and the product details for a fixed catalog of Sku values, and publishes both through
 * LiveData. Purchases, whether from a query or from the purchase listener, go through
 * processPurchases. Pending ones are published as a set. Completed ones are consumed or
 * acknowledged, and then disbursed by persisting a count of 1 per product. Ownership LiveData are
 * derived from those persisted counts, so they survive restarts. Work runs on a main-thread scope,
 * and queryMutex keeps overlapping querySkuDetails calls from interleaving.
 */
package app.billing

import android.content.Context
import android.util.Log

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import app.ui.connect
import app.ui.isDebuggable
import app.ui.toQueryProduct

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Waited before a connection lost by the Play service is tried again.
const val RETRY_DELAY_MILLIS = 1000L

class BillingRepository(
    @JvmField val context: Context,
    private val products: Set<Sku>,
) {

    /**
     * Coroutines run on the main dispatcher, and an exception nobody catches in a launched
     * coroutine is logged here instead of being propagated.
     */
    @JvmField val scope = MainScope() + CoroutineExceptionHandler { _, error ->
        Log.e("BillingRepository", "Billing failed.", error)
    }

    @JvmField var retryCount = 0

    private val queryMutex = Mutex()

    /**
     * The listener handles only updates that are OK and carry a list, so cancelled or failed
     * purchase flows change nothing. Dispatchers.Main posts the launched coroutine, so when this
     * is built on the main thread the first query runs only after the constructor has finished and
     * skuById exists.
     */
    @JvmField val billingClient = BillingClient.newBuilder(context)
        .enablePendingPurchases()
        .setListener { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                processPurchases(purchases = purchases.toSet())
            }
        }
        .build()
        .also {
            scope.launch {
                querySkuDetails()
            }
        }

    /**
     * This is set only after a successful details query and is keyed by Sku. Catalog products that
     * Play does not return are absent.
     */
    @JvmField val skuDetailsLiveData: MutableLiveData<Map<Sku, ProductDetails>> =
        MutableLiveData()

    /**
     * This holds the pending products from the latest purchase batch that had any pending
     * purchase.
     */
    private val purchasedSkusLiveData: MutableLiveData<OwnedLiveDataSet> = MutableLiveData()

    /**
     * There is one persisted count per product id, stored under a key built from the id, so id "x"
     * is stored as "billingstate.x".
     */
    @JvmField val skuStates: ReadOnlyLiveDataMap<PersistedCountLiveData> = ReadOnlyLiveDataMap(
        products.map { it.skuId }.associateWith { sku ->
            PersistedCountLiveData(context, "billingstate.$sku")
        }
    )

    @JvmField val skuOwnedLiveData: ReadOnlyLiveDataMap<MediatorLiveData<Boolean>> =
        ReadOnlyLiveDataMap(skuStates.mapValues { (_, skuState) ->
            MediatorLiveData<Boolean>().apply {
                // The value is seeded from the stored count, so observers get ownership at once,
                // before the count changes.
                value = skuState.count > 0
                addSource(skuState) { value = it > 0 }
            }
        })

    /**
     * This maps product ids from Play back to catalog entries, and lookups that miss mark ids
     * outside the catalog.
     */
    private val skuById = products.associateBy { it.skuId }

    init {
        val anySkuOwned = MediatorLiveData<Boolean>()
        val skuStateListener = { _: Int ->
            anySkuOwned.value = skuStates.values.any { it.count > 0 }
        }
        skuStateListener(0)
        skuStates.values.forEach { skuState ->
            anySkuOwned.addSource(skuState, skuStateListener)
        }
    }

    /**
     * Marks a product as owned by persisting a count of 1. It throws IllegalStateException for an
     * id outside the catalog, so any caller passing a purchase's product ids fails on an unknown
     * one.
     */
    fun disburse(skuId: String) {
        val debugResult = isDebuggable(context)

        if (debugResult) {
            Log.d("BillingRepository", "Disbursing SKU: $skuId")
        }

        val productEntry = skuById[skuId] ?: throw IllegalStateException(
            "Missing sku ID $skuId."
        )

        skuStates[productEntry].setAndPersist(1)
    }

    /**
     * Purchases are handled one after another, each waiting for its acknowledge call, and
     * return@forEach acts as a continue. A failure skips only that purchase, which stays
     * undisbursed until a later purchase query brings it back.
     */
    suspend fun acknowledgePurchases(purchases: List<Purchase>) {
        purchases.forEach { purchase ->
            if (purchase.isAcknowledged) {
                // Play already holds this as acknowledged, so the products are granted again
                // without another call.
                for (sku in purchase.products) {
                    disburse(skuId = sku)
                }
                return@forEach
            }

            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            val result = billingClient.acknowledgePurchase(params)

            // An already owned item counts as acknowledged.
            if (result.responseCode != BillingClient.BillingResponseCode.OK &&
                result.responseCode != BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED
            ) {
                if (isDebuggable(context)) {
                    Log.d(
                        "BillingRepository",
                        "Failed to acknowledge purchase $purchase: ${result.debugMessage}"
                    )
                }
                return@forEach
            }

            for (sku in purchase.products) {
                disburse(skuId = sku)
            }
        }
    }

    /**
     * Unlike acknowledging, only an OK result disburses here, and any other code,
     * ITEM_ALREADY_OWNED included, just logs a warning.
     */
    suspend fun consumePurchases(purchases: List<Purchase>) {
        purchases.forEach { purchase ->
            val params = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

            val result = billingClient.consumePurchase(params)

            if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                for (sku in purchase.products) {
                    disburse(skuId = sku)
                }
            } else {
                Log.w(
                    "BillingRepository",
                    "Failed to consume purchase $purchase: ${result.billingResult.responseCode}"
                )
            }
        }
    }

    /**
     * Only PENDING and PURCHASED groups are used, and purchases in any other state are ignored.
     * Pending product ids outside the catalog are dropped, but a completed purchase whose first id
     * is unknown throws.
     */
    fun processPurchases(purchases: Set<Purchase>) {
        val purchasesByState = purchases.groupBy { it.purchaseState }

        val pendingPurchases = purchasesByState[Purchase.PurchaseState.PENDING]

        if (!pendingPurchases.isNullOrEmpty()) {
            val pendingSkus = pendingPurchases
                .flatMap { purchase ->
                    purchase.products
                    .mapNotNull { sku ->
                        skuById[sku]
                    }
                }
                .toSet()

            // The value is replaced only when a pending purchase exists, so a batch with none
            // keeps the earlier set.
            purchasedSkusLiveData.value = OwnedLiveDataSet(purchasedSkusLiveData, pendingSkus)
        }

        val completedPurchases = purchasesByState[Purchase.PurchaseState.PURCHASED]

        if (completedPurchases != null) {
            // Purchases with no products are dropped. The first product alone decides the group,
            // so a purchase mixing consumable and non-consumable products follows its first one.
            val (purchasesToConsume, purchasesToAcknowledge) = completedPurchases
                .filter { it.products.isNotEmpty() }
                .partition { purchase ->
                    val sku = purchase.products.first()
                    checkNotNull(skuById[sku]) { "SKU $sku missing." }.isConsumable
                }

            // Each group gets its own coroutine, so consuming and acknowledging run side by side
            // on the main thread.
            if (purchasesToConsume.isNotEmpty()) {
                scope.launch {
                    consumePurchases(
                        purchases = purchasesToConsume
                    )
                }
            }
            if (purchasesToAcknowledge.isNotEmpty()) {
                scope.launch {
                    acknowledgePurchases(
                        purchases = purchasesToAcknowledge
                    )
                }
            }
        }
    }

    /**
     * Under the mutex, a call that arrives during another waits, then finds the client ready and
     * skips connecting.
     */
    suspend fun querySkuDetails() {
        queryMutex.withLock {
            if (!billingClient.isReady) {
                // A null result means no connection was made, and the query is given up without
                // logging.
                val connectionResult = billingClient.connect(::onDisconnect)
                    ?: return@withLock

                if (connectionResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    if (isDebuggable(context)) {
                        Log.d("BillingRepository", "Billing is unavailable.")
                    }
                    return@withLock
                }
            }

            // A working connection resets the retry counter that onDisconnect checks.
            retryCount = 0

            // Purchases are refreshed before details, so ownership updates even when the details
            // query fails below.
            queryPurchases()

            val parameters = QueryProductDetailsParams.newBuilder()
                .setProductList(products.map { product ->
                    product.toQueryProduct()
                })
                .build()

            val result = billingClient.queryProductDetails(parameters)
            val productDetailsFound = result.billingResult

            if (productDetailsFound.responseCode != BillingClient.BillingResponseCode.OK) {
                if (isDebuggable(context)) {
                    Log.d(
                        "BillingRepository",
                        "Failed to get SKU Details: ${productDetailsFound.debugMessage}."
                    )
                }

                // On failure an OwnedLiveDataSet with no products is published, replacing any
                // pending set.
                purchasedSkusLiveData.value = OwnedLiveDataSet(purchasedSkusLiveData)

                return@withLock
            }

            // A null list counts as empty, and details for ids outside the catalog are dropped
            // before keying by Sku.
            val skuDetails = (result.productDetailsList ?: emptyList())
                .filter { details ->
                    skuById.containsKey(details.productId)
                }
                .associateBy { details ->
                    skuById.getValue(details.productId)
                }

            skuDetailsLiveData.value = skuDetails
        }
    }

    /**
     * Only one-time in-app products are queried, so subscriptions never reach processPurchases
     * from here.
     */
    suspend fun queryPurchases() {
        val postParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()

        val result = billingClient.queryPurchasesAsync(postParams)

        processPurchases(
            purchases = result.purchasesList.toSet()
        )
    }

    // A lost connection is tried again, at most six times in a row.
    fun onDisconnect() {
        // A reconnect is launched only while retryCount is at most 5.
        if (retryCount <= 5) {
            scope.launch { ConnectCoroutine() }
        }
    }

    companion object {
        /**
         * This caches the single repository and is read and written without locking.
         */
        private var instance: BillingRepository? = null

        // One repository for the process, made on the main thread.
        @JvmStatic
        fun getInstance(context: Context): BillingRepository = instance
            ?: BillingRepository(context.applicationContext, setOf(Sku.PREMIUM_UNLOCK)).also { instance = it }
    }
}
