/*
 * Small helpers around Play Billing and the debug build flag: a suspending wrapper over
 * BillingClient.startConnection, a product conversion for Sku, and static debug checks that Java
 * can call.
 */
package app.ui

import android.content.Context
import android.content.pm.ApplicationInfo
import app.billing.ResultDispatcher
import app.billing.Sku
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * True when the manifest's debuggable bit is set, as in a debug build.
 */
fun isDebuggable(context: Context): Boolean =
    context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

// Connects and waits for the setup result; a later loss of the service calls onDisconnect.
suspend fun BillingClient.connect(onDisconnect: () -> Unit): BillingResult? =
    suspendCancellableCoroutine { continuation ->
        startConnection(ResultDispatcher(continuation, onDisconnect))
    }

/**
 * Delegates the whole conversion to ThemeUtilsKt.premiumUnlockProduct.
 */
fun Sku.toQueryProduct(): QueryProductDetailsParams.Product = ThemeUtilsKt.premiumUnlockProduct(this)

object DebugUtils {
    // JvmStatic lets Java call DebugUtils.isDebugMode without going through INSTANCE.
    @JvmStatic
    fun isDebugMode(context: Context): Boolean = isDebuggable(context)

    // The Ken Burns upsell and the debug tools run on every device this app installs on.
    @JvmStatic
    fun isSupported(context: Context): Boolean = true
}
