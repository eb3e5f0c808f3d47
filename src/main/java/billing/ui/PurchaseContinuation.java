package billing.ui;

import java.util.Iterator;

import a5.d_2;

import coroutine.context.e_2;

import p4.c_2;

public final class PurchaseContinuation extends c_2 {
  public d_2 collector;
  public Iterator iterator;
  public Object value;
  public int stateBits;

  public PurchaseContinuation(e_2 continuation) {
    super(continuation);
  }

  @Override 
  public final Object l(Object obj) {
    this.value = obj;
    this.stateBits |= Integer.MIN_VALUE;
    return PurchaseFlow.runFlow(null, null, this);
  }
}
