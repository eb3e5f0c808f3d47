// Stand-in for Google Play Billing's internal helpers (com.android.billingclient), under the names
// that the app's inlined launchBillingFlow (billing.ui.BuyClickListener) uses: s_2 logs and reads
// the Play service's answers, w2_2 is an unmodifiable list.
package com.google.android.gms.internal.play_billing

import android.os.Bundle
import android.util.Log

object s_2 {
    /** The keys of an answer of the Play service. */
    const val RESPONSE_CODE = "RESPONSE_CODE"
    const val DEBUG_MESSAGE = "DEBUG_MESSAGE"

    @JvmStatic
    fun a(answer: Bundle, tag: String) = answer.getInt(RESPONSE_CODE)

    @JvmStatic
    fun c(answer: Bundle, tag: String) = answer.getString(DEBUG_MESSAGE, "")

    @JvmStatic
    fun e(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun f(tag: String, message: String, error: Throwable) {
        Log.w(tag, message, error)
    }
}

class w2_2 private constructor(items: List<Any?>) : List<Any?> by items {
    companion object {
        @JvmStatic
        fun k(items: Collection<*>) = w2_2(items.toList())
    }
}
