/*
 * Suspend state for BillingRepository.queryPurchases, holding a repository, the resume outcome and
 * a label. When resumed it records the outcome and calls queryPurchases with itself.
 */
package app.billing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueryContinuation extends ContinuationImpl {
    public BillingRepository repository;
    public Object result;
    public int label;

    public final BillingRepository outerRepository;

    public QueryContinuation(BillingRepository outerRepository, Continuation completion) {
        super(completion);
        this.outerRepository = outerRepository;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // Only the sign bit is set, so label 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        Object res = this.outerRepository.queryPurchases(this);
        return res;
    }
}
