package app.billing

import com.android.billingclient.api.Purchase

// suspending block to acknowledge purchases
suspend fun BillingRepository.SyncItemsCoroutine(items : List<Purchase>)
        {
            // Items are passed through as given, with no filtering or deduplication here.
            acknowledgePurchases(items)
        }
