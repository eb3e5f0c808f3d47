package app.billing;

import app.core.UnitValue;
import app.functions.NoArgFunction;
import app.lambdas.BoundFunctionReference;
import app.ui.CoroutineLauncher;

// Function reference to BillingRepository.onDisconnect

public final class DisconnectHandler extends BoundFunctionReference implements NoArgFunction {

    /**
     * invoke only reads retryCount; nothing here increments it.
     */
    public DisconnectHandler(BillingRepository billingRepository) {
        super(0, billingRepository, BillingRepository.class, "onDisconnect",
                "onDisconnect()V", 0);
    }

    @Override
    public final Object invoke() {
        BillingRepository repository = (BillingRepository) this.receiver;
        // Reconnects while the retry count is at most 5.
        if (repository.retryCount <= 5) {
            // Once the count is above 5, a disconnect starts no further connection attempt.
            ConnectCoroutine coroutine = new ConnectCoroutine(repository, null);
            CoroutineLauncher.launch(repository.scope, coroutine);
        }
        return UnitValue.INSTANCE;
    }
}
