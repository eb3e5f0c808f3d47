package app.billing;

import androidx.lifecycle.MutableLiveData;

import java.util.Set;

import app.collections.OwnedSetBase;
import kotlin.jvm.internal.Intrinsics;

/**
 * Set bound to the LiveData that owns it.
 */
public final class OwnedLiveDataSet extends OwnedSetBase {

    /**
     * The set starts empty, and the owner must not be null.
     */
    public OwnedLiveDataSet(MutableLiveData owningLiveData) {
        super(owningLiveData);
        Intrinsics.checkNotNullParameter(owningLiveData, "owningLiveData");
    }

    // The given set is not used; the set starts out bound only to its owner.
    public OwnedLiveDataSet(MutableLiveData owningLiveData, Set elements) {
        super(owningLiveData);
        Intrinsics.checkNotNullParameter(owningLiveData, "owningLiveData");
    }
}
