/*
 * Each product pairs its id string with whether a purchase of it is consumable.
 */
package app.billing

// The products on sale: the premium unlock, an in-app product that is kept, never consumed.
enum class Sku(val skuId: String, val isConsumable: Boolean) {
    PREMIUM_UNLOCK("premium_unlock", false),
}
