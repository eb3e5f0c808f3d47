/*
 * Wraps a map from SKU id strings to LiveData and exposes it as a Map. Lookups, size and the key,
 * value and entry views delegate to the wrapped map. A non-String key or non-LiveData value
 * returns false or null without reaching the wrapped map.
 */
package app.billing;

import androidx.lifecycle.LiveData;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;

import kotlin.jvm.internal.Intrinsics;

// Read-only view of the LiveData map: every modifying operation throws
public final class ReadOnlyLiveDataMap<T> implements Map<Object, T> {

    /**
     * Held by reference, not copied, so later changes to the passed map show through this view.
     */
    public final Map liveDataBySku;

    public ReadOnlyLiveDataMap(
            Map liveDataBySku
    ) {
        this.liveDataBySku = liveDataBySku;
    }

    /**
     * Unlike get(Object), a missing entry is an error: a SKU whose id has no LiveData throws
     * IllegalStateException naming the SKU.
     */
    public final T get(Sku sku) {
        T liveData = get(sku.getSkuId());
        if (liveData == null) {
            throw new IllegalStateException(
                    "SKU '" + sku + "' LiveData is missing. "
                            + "Failed to pass it to BillingRepository.getInstance.");
        }
        return liveData;
    }

    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final Object compute(Object key, BiFunction remappingFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final Object computeIfAbsent(Object key, Function mappingFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");

    }

    public final Object computeIfPresent(Object key, BiFunction remappingFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final boolean containsKey(Object k) {
        // Only String keys can match, so an Integer key returns false without touching the wrapped
        // map.
        if (!(k instanceof String)) {
            return false;
        } else {
            String key = (String) k;
            Intrinsics.checkNotNullParameter(key, "key");
            return this.liveDataBySku.containsKey(key);
        }
    }

    public final boolean containsValue(Object v) {
        // Any non-LiveData value returns false before the wrapped map is asked.
        if (!(v instanceof LiveData)) {
            return false;
        } else {
            LiveData value = (LiveData) v;
            Intrinsics.checkNotNullParameter(value, "value");
            return this.liveDataBySku.containsValue(value);
        }
    }

    public final Set entrySet() {
        // Returns the wrapped map's own entry set, not a copy, and whether it accepts changes
        // depends on that map.
        return this.liveDataBySku.entrySet();
    }

    public final T get(Object k) {
        if (!(k instanceof String)) {
            return null;
        } else {
            String key = (String) k;
            Intrinsics.checkNotNullParameter(key, "key");
            // The cast to T is unchecked, so a wrong element type fails only where the caller uses
            // the result.
            return (T) this.liveDataBySku.get(key);
        }
    }

    public final boolean isEmpty() {
        return this.liveDataBySku.isEmpty();
    }

    public final Set keySet() {
        return this.liveDataBySku.keySet();
    }

    public final Object merge(Object key, Object value, BiFunction remappingFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final Object put(Object key, Object value) {
        // put and the other writers never reach the wrapped map, so its entries change only
        // through whoever holds that map.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final void putAll(Map map) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");

    }

    public final Object putIfAbsent(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");

    }

    public final T remove(Object key) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");

    }

    public final Object replace(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final void replaceAll(BiFunction function) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final int size() {
        // size, isEmpty and values read the wrapped map live, so they follow its current contents.
        return this.liveDataBySku.size();
    }

    public final Collection<T> values() {
        return this.liveDataBySku.values();
    }

    /**
     * The two-argument remove and three-argument replace defaults are overridden too, so none of
     * Map's default write methods falls back to the wrapped map.
     */
    public final boolean remove(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final boolean replace(Object key, Object oldValue, Object newValue) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
