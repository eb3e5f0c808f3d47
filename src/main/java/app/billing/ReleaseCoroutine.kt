package app.billing

// suspending block to query sku details
suspend fun BillingRepository.ReleaseCoroutine()
        {
            // Re-queries sku details; no other state is touched in this block.
            querySkuDetails()
        }
