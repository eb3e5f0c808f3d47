/*
 * A raw HashSet that keeps the MutableLiveData given at construction for good, and only subclasses
 * can create one.
 */
package app.collections;

import androidx.lifecycle.MutableLiveData;

import java.util.HashSet;

/**
 * A set of products that keeps the LiveData that carries it.
 */
public abstract class OwnedSetBase extends HashSet {
    public final MutableLiveData owningLiveData;

    protected OwnedSetBase(MutableLiveData owningLiveData) {
        this.owningLiveData = owningLiveData;
    }
}
