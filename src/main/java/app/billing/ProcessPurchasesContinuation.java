/*
 * Suspend state for BillingRepository.acknowledgePurchases: holds a repository, a purchase
 * iterator, the current Purchase and the resume outcome, and when resumed calls that method again
 * with itself and a null first argument.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class ProcessPurchasesContinuation extends ContinuationImpl {
    public BillingRepository repository;
    public Iterator purchaseIterator;
    public Purchase purchase;
    public Object result;
    public int label;
    public final BillingRepository outerRepository;

    public ProcessPurchasesContinuation(BillingRepository outerRepository, Continuation completion) {
        super(completion);
        this.outerRepository = outerRepository;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // Sets the sign bit only, so label 1 becomes 0x80000001.
        label |= Integer.MIN_VALUE;
        Object res = this.outerRepository.acknowledgePurchases(null, this);
        return res;
    }
}
