/*
 * When invoked, takes the BillingRepository receiver and, if its retryCount is 5 or less, launches
 * ConnectCoroutine in the repository's scope. retryCount is only read here, and Unit is returned
 * either way.
 */
package app.billing;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

// Function reference to BillingRepository.onDisconnect

public final class DisconnectHandler extends FunctionReferenceImpl implements Function0 {

    public DisconnectHandler(BillingRepository billingRepository) {
        // Arity 0, bound to the given repository, naming onDisconnect with a no-argument void
        // signature.
        super(0, billingRepository, BillingRepository.class, "onDisconnect",
                "onDisconnect()V", 0);
    }

    @Override
    public final Object invoke() {
        BillingRepository repository = (BillingRepository) this.receiver;
        // Reconnects while the retry count is at most 5.
        if (repository.retryCount <= 5) {
            Function2<CoroutineScope, Continuation<? super Unit>, Object> coroutine = (scope, continuation) -> ConnectCoroutineKt.ConnectCoroutine(repository, continuation);
            // An empty context adds nothing to the scope's own, and DEFAULT start schedules the
            // coroutine at once.
            BuildersKt.launch(repository.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
        }
        return Unit.INSTANCE;
    }
}
