package app.billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CancellableContinuation;

/**
 * Passes billing results on to the attached result sink.
 */
public final class ResultDispatcher implements BillingClientStateListener {

    public final CancellableContinuation processor;
    public final Function0 disconnectHandler;

    public ResultDispatcher(
            final CancellableContinuation processor,
            final Function0 disconnectHandler
    ) {
        this.processor = processor;
        this.disconnectHandler = disconnectHandler;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult result) {
        Intrinsics.checkNotNullParameter(result, "result");

        // Results reach the sink only while it reports it can send; otherwise this update is
        // dropped, not queued.
        if (processor.isActive()) {
            try {
                processor.resumeWith(result);
            } catch (Throwable error) {
                // A failure from resuming is caught as a failed result and dropped, rather than
                // thrown at the billing client.
                ResultKt.createFailure(error);
            }
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        disconnectHandler.invoke();
    }
}
