package app.billing;

import com.android.billingclient.api.Purchase;

import coroutine.context.ContinuationHandle;
import coroutine.impl.ContinuationBase;

import java.util.Iterator;

/**
 * Frame passed to BillingRepository.consumePurchases; its fields keep the iterator and current
 * purchase across suspensions.
 */
public final class AcknowledgePurchasesContinuation extends ContinuationBase {
    public BillingRepository repository;
    public Iterator purchaseIterator;
    public Purchase purchase;
    public Object result;
    public int label;
    public final BillingRepository outerRepository;

    public AcknowledgePurchasesContinuation(BillingRepository outerRepository, ContinuationHandle completion) {
        super(completion);
        this.outerRepository = outerRepository;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // The sign bit of label is set before this frame re-enters consumePurchases.
        label |= Integer.MIN_VALUE;
        Object res = BillingRepository.consumePurchases(this.outerRepository, null, this);
        return res;
    }
}
