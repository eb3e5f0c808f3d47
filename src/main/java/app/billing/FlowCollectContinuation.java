/*
 * Suspend state for BillingRepository.querySkuDetails, holding a repository, a Mutex, the resume
 * outcome and a label. On resume it stores the outcome and calls querySkuDetails with itself.
 */
package app.billing;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
    public BillingRepository repository;
    public Mutex lock;
    public Object result;
    public int label;
    public final BillingRepository outerRepository;

    public FlowCollectContinuation(BillingRepository outerRepository, Continuation completion) {
        super(completion);
        this.outerRepository = outerRepository;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // Only the sign bit changes, so a label of 0 becomes Integer.MIN_VALUE.
        label |= Integer.MIN_VALUE;
        Object res = this.outerRepository.querySkuDetails(this);
        return res;
    }
}
