// Stand-in for Google Play Billing's Purchase and ProductDetails (com.android.billingclient), which
// are not served here: what the app reads of a purchase and of a product on sale. Only tests make
// them and hand them to the BillingClient stand-in.
package com.android.billingclient.api

import g1.i_2
import g1.j_2

/**
 * The library builds a Purchase from its JSON and signature. This stub takes the fields directly.
 */
class Purchase(val products: List<String>, val purchaseToken: String, val purchaseState: Int) {
    var isAcknowledged = false
        internal set

    override fun toString() = "Purchase($products, state $purchaseState, acknowledged $isAcknowledged)"

    object PurchaseState {
        const val PURCHASED = 1
        const val PENDING = 2
    }
}

// The app's inlined purchase flow reads them as g1.j_2 and g1.i_2.
class ProductDetails(
    val productId: String,
    val productType: String,
    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails?,
) : j_2(productId, productType, oneTimePurchaseOfferDetails) {
    class OneTimePurchaseOfferDetails(val formattedPrice: String) : i_2()
}
