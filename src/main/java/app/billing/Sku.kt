package app.billing

import com.android.billingclient.api.BillingClient

// The products on sale: the premium unlock, an in-app product that is kept, never consumed.
enum class Sku(val skuId: String, val productType: String, val isConsumable: Boolean) {
    PREMIUM_UNLOCK("premium_unlock", BillingClient.ProductType.INAPP, false),
}
