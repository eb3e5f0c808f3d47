/*
 * A one-argument function whose behaviour is picked by kind. Kind 0 recomputes whether every SKU
 * state of a BillingRepository has a positive count and sets that on a MediatorLiveData, while any
 * other kind removes a pending Runnable from a Handler.
 */
package app.billing;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import android.os.Handler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.Iterator;

public final class PurchaseCheckFunction extends Lambda implements Function1 {

    public final int kind;
    public final Object target;
    public final Object payload;

    @Override
    public final Object invoke(Object p1) {
        // Kind 0 expects target to be a MediatorLiveData and payload the repository. Other kinds
        // expect a Handler and a Runnable, and the argument is ignored beyond its cast.
        switch (this.kind) {
            case 0:
                ((Number) p1).intValue();
                MutableLiveData allOwned = (MediatorLiveData) this.target;
                Collection skuStates = ((BillingRepository) this.payload).skuStates.values();
                // true when every persisted count is above zero
                boolean allPositive = true;
                // An empty map leaves allPositive true. For counts 3, 0, 5 the loop stops at 0 and
                // gives false.
                if (!skuStates.isEmpty()) {
                    Iterator iterator = skuStates.iterator();

                    while (iterator.hasNext()) {
                        PersistedCountLiveData state = (PersistedCountLiveData) iterator.next();
                        if (!(state.getCount() > 0)) {
                            allPositive = false;
                            break;
                        }
                    }
                }

                allOwned.setValue(allPositive);
                return Unit.INSTANCE;
            default:
                Throwable cause = (Throwable) p1;
                ((Handler) this.target).removeCallbacks((Runnable) this.payload);
                return Unit.INSTANCE;
        }
    }

    public PurchaseCheckFunction(Object target, int kind, Object payload) {
        super(1);
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
