package app.billing;

import app.flow.ResultSink;
import app.flow.ResultSinkImpl;
import app.functions.NoArgFunction;
import app.model.BillingUpdate;
import app.ui.ErrorHandler;
import app.ui.KotlinIntrinsics;

/**
 * Passes billing results on to the attached result sink.
 */
public final class ResultDispatcher {

    public final ResultSink processor;
    public final NoArgFunction disconnectHandler;

    public ResultDispatcher(
            final ResultSinkImpl processor,
            final DisconnectHandler disconnectHandler
    ) {
        this.processor = processor;
        this.disconnectHandler = disconnectHandler;
    }

    public final void dispatch(BillingUpdate result) {
        KotlinIntrinsics.checkNotNullParameter(result, "result");

        // Results reach the sink only while it reports it can send; otherwise this update is
        // dropped, not queued.
        if (processor.canSend()) {
            try {
                processor.send(result);
            } catch (Throwable error) {
                // A failure from the sink goes to the error handler rather than out to the caller
                // of dispatch.
                ErrorHandler.handle(error);
            }
        }
    }
}
