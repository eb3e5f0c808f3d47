/*
 * Continuation for PurchaseFlow.runFlow: invokeSuspend stores the resumed value, sets bit 31 of
 * stateBits and re-enters runFlow with this object, whose fields keep the collector and iterator
 * between suspensions.
 */
package billing.ui;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.sequences.SequenceScope;

public final class PurchaseContinuation extends ContinuationImpl {
  public SequenceScope collector;
  public Iterator iterator;
  public Object value;
  public int stateBits;

  public PurchaseContinuation(Continuation continuation) {
    super(continuation);
  }

  @Override 
  public final Object invokeSuspend(Object obj) {
    this.value = obj;
    this.stateBits |= Integer.MIN_VALUE;
    return PurchaseFlow.runFlow(null, null, this);
  }
}
