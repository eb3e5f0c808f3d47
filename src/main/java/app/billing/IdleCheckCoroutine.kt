package app.billing

// suspending block to query sku details when the billing client is not ready
suspend fun BillingRepository.IdleCheckCoroutine()
{
    // Sku details are queried only while the billing client is not ready.
    if (!billingClient.isReady)
    {
        querySkuDetails()
    }
}
