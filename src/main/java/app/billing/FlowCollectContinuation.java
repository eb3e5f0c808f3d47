package app.billing;

import app.sync.SuspendLock;

import coroutine.context.ContinuationHandle;
import coroutine.impl.ContinuationBase;

/**
 * Frame passed to BillingRepository.querySkuDetails, keeping the repository and lock between
 * suspensions.
 */
public final class FlowCollectContinuation extends ContinuationBase {
    public BillingRepository repository;
    public SuspendLock lock;
    public Object result;
    public int label;
    public final BillingRepository outerRepository;

    public FlowCollectContinuation(BillingRepository outerRepository, ContinuationHandle completion) {
        super(completion);
        this.outerRepository = outerRepository;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // The sign bit of label is set before re-entering querySkuDetails.
        label |= Integer.MIN_VALUE;
        Object res = BillingRepository.querySkuDetails(this.outerRepository, this);
        return res;
    }
}
