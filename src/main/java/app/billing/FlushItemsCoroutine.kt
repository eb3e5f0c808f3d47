package app.billing

import com.android.billingclient.api.Purchase

// suspending block to consume queued items
suspend fun BillingRepository.FlushItemsCoroutine(items : List<Purchase>)
        {
            // The list is forwarded unchanged; an empty list is still passed on.
            consumePurchases(items)
        }
