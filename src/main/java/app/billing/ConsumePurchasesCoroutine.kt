/*
 * Drains owned in-app purchases through billingClient, consuming them one after another, then
 * zeroes every persisted count in skuStates; one shared flag collects whether anything existed and
 * is passed to the optional callback.
 */
package app.billing

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryPurchasesAsync
import kotlin.jvm.internal.Ref

// coroutine block which:
//	queries in-app purchases
//	consumes each of them
//	resets the stored item counts
//	reports whether anything was consumed
suspend fun BillingRepository.ConsumePurchasesCoroutine(callback: ((Boolean) -> Unit)?)
        {
            val itemsConsumable = Ref.BooleanRef()

            val purchases = billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build())

            // The flag turns true as soon as any purchase exists, whatever consumePurchase then
            // reports.
            purchases.purchasesList.forEach { purchase ->
                itemsConsumable.element = true

                val consumedResult =
                    billingClient.consumePurchase(ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build())
                Log.d("BillingRepository", "Consumed sku result: $consumedResult")
            }

            // With no purchases but one count of 3, the flag still ends true.
            skuStates.values.forEach { skuState ->
                itemsConsumable.element = itemsConsumable.element || skuState.count != 0
                // Every count is reset, even when consumption failed.
                skuState.setAndPersist(0)
            }

            // A null callback discards the result.
            callback?.invoke(itemsConsumable.element)
        }
