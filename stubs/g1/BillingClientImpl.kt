// Stand-in for Google Play Billing's client implementation (com.android.billingclient), under the
// names that the app's inlined launchBillingFlow (billing.ui.BuyClickListener) reads: b_2 is the
// client that BillingClient.newBuilder builds, g_2 a BillingResult, q_2 the fixed results, v_2 and
// w_2 the calls that ask the Play service for a buy intent. The Play service that the client is
// bound to supports every feature the flow asks about, but it has no Play Store behind it: it
// answers every buy-intent request with BILLING_UNAVAILABLE, so no purchase comes from the flow.
package g1

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.internal.play_billing.s_2

import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.FutureTask

class b_2 internal constructor(
    @JvmField val e: Context,
    listener: PurchasesUpdatedListener?,
    /** Pending purchases are enabled. */
    @JvmField val l: Boolean,
) : BillingClient(listener) {
    /** This library's version, as the Play service is told. */
    @JvmField val b = "stand-in"
    /** Results are reported on the main thread. */
    @JvmField val c = Handler(Looper.getMainLooper())
    @JvmField val f = Logger()

    // What the Play service supports: subscriptions (i), extra buy-intent params (k), offer tokens
    // (m), a product's package name (n), several items at once (o) and ProductDetails (p); not
    // alternative billing (s).
    @JvmField val i = true
    @JvmField val k = true
    @JvmField val m = true
    @JvmField val n = true
    @JvmField val o = true
    @JvmField val p = true
    @JvmField val s = false

    fun a() = isReady

    // Runs a call to the Play service; this one answers at once, so no call outlasts its timeout.
    fun e(call: Callable<*>, timeoutMillis: Long, onTimeout: Runnable?, handler: Handler): Future<*> =
        FutureTask(call).also { it.run() }

    internal fun buyIntent(productId: String, type: String): Bundle = Bundle().apply {
        putInt(s_2.RESPONSE_CODE, BillingResponseCode.BILLING_UNAVAILABLE)
        putString(s_2.DEBUG_MESSAGE, "No Play Store here to buy $type product $productId.")
    }

    /** Logs the events of failed calls. */
    class Logger {
        fun j(event: String) {
            Log.w("BillingClient", event)
        }
    }
}

class g_2 : BillingResult(0) {
    @JvmField var a = 0
    @JvmField var b = ""

    override val responseCode get() = a
    override val debugMessage get() = b
}

object q_2 {
    @JvmField val a = result(BillingResponseCode.OK, "")
    @JvmField val f = result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "No extra buy-intent params.")
    @JvmField val j = result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected.")
    @JvmField val k = result(BillingResponseCode.SERVICE_TIMEOUT, "The Play service did not answer in time.")
    @JvmField val l = result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "No subscriptions.")
    @JvmField val m = result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "No multi-item purchases.")
    @JvmField val n = result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "No offer tokens.")
    @JvmField val o = result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "No ProductDetails.")

    private fun result(code: Int, message: String) = g_2().apply {
        a = code
        b = message
    }
}

/** The buy-intent request with the flow's params and extras. */
class v_2(
    private val client: b_2,
    apiVersion: Int,
    private val productId: String,
    private val type: String,
    params: e_2,
    extras: Bundle,
) : Callable<Bundle> {
    /**
     * apiVersion, params and extras are ignored here; the library passes the version and extras to
     * the Play service's buy-intent call.
     */
    override fun call() = client.buyIntent(productId, type)
}

/** The buy-intent request of a Play service that takes no extras. */
class w_2(private val client: b_2, private val productId: String, private val type: String, kind: Int) :
    Callable<Bundle> {
    override fun call() = client.buyIntent(productId, type)
}
