/*
 * Suspend state for BillingRepository.consumePurchases: holds a repository, a purchase iterator,
 * the current Purchase and the resume outcome, and on resume calls that method again with itself.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class AcknowledgePurchasesContinuation extends ContinuationImpl {
    public BillingRepository repository;
    public Iterator purchaseIterator;
    public Purchase purchase;
    public Object result;
    public int label;
    public final BillingRepository outerRepository;

    public AcknowledgePurchasesContinuation(BillingRepository outerRepository, Continuation completion) {
        super(completion);
        this.outerRepository = outerRepository;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // Sets only the sign bit and keeps the low 31 bits, so label 2 becomes 0x80000002.
        label |= Integer.MIN_VALUE;
        Object res = this.outerRepository.consumePurchases(null, this);
        return res;
    }
}
