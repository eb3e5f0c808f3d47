package app.billing

import kotlinx.coroutines.delay

// suspending block which counts a connection retry, waits, then retrieves sku details
suspend fun BillingRepository.ConnectCoroutine()
  {
        // Count the attempt first; sku details are queried only after RETRY_DELAY_MILLIS.
        retryCount++
        delay(RETRY_DELAY_MILLIS)
        querySkuDetails()
    }
