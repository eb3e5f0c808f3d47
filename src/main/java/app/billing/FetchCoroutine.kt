package app.billing

// suspending block to query purchases
suspend fun BillingRepository.FetchCoroutine()
	    {
	        // Nothing is returned to the caller; this block's result is Unit.
	        queryPurchases()
	    }
