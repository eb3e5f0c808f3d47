// Stand-in for Google Play Billing's ProductDetails, its one-time offer, ProductDetailsParams and
// BillingFlowParams (com.android.billingclient), under the names that the app's inlined
// launchBillingFlow (billing.ui.BuyClickListener) reads. The stand-in's ProductDetails and
// OneTimePurchaseOfferDetails extend j_2 and i_2.
package g1

import androidx.activity.result.j_2 as SubscriptionUpdateParams
import androidx.appcompat.widget.b0_2
import com.google.android.gms.internal.play_billing.w2_2

import org.json.JSONObject

import java.util.UUID

/** A product on sale: c its id, d its type, a() its one-time offer. */
open class j_2(@JvmField val c: String, @JvmField val d: String, private val offer: i_2?) {
    /** The product as the Play service describes it; this one names no package. */
    @JvmField val b = JSONObject()
    /** Its details token and serialized doc id: the Play service gives it neither. */
    @JvmField val f = ""
    @JvmField val g: String? = null

    fun a() = offer
}

/** A one-time offer: b is its token. */
open class i_2 {
    /**
     * A fresh random UUID per offer; the library reads the offer token from the Play service's
     * product JSON.
     */
    @JvmField val b = UUID.randomUUID().toString()
}

/** One product to buy (a) with the token of its offer (b), from the builder (b0_2 kind 7). */
class d_2(builder: b0_2) {
    @JvmField val a = builder.b as j_2
    @JvmField val b = builder.c_3 as String
}

/** The purchase flow's params: e lists the products; the others are the flow's options. */
class e_2 {
    /** The first product names a package. */
    @JvmField var a = false
    /** Obfuscated account id and profile id. */
    @JvmField var b: String? = null
    @JvmField var c: String? = null
    @JvmField var d: SubscriptionUpdateParams? = null
    @JvmField var e: w2_2? = null
    /** Old-style SKU details to buy. */
    @JvmField var f: List<Any?> = ArrayList()
    /** The offer is personalized. */
    @JvmField var g = false
}
