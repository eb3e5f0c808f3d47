/*
 * Adds entry and entry-value slots to the dialog base and fills both from one list of pairs.
 */
package app.preference.attribute;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

public abstract class EntryListPreferenceBase extends DialogPreferenceBase {
    public final AttributeProperty getEntries() {
        return this.entries;
    }

    public final AttributeProperty getEntryValues() {
        return this.entryValues;
    }

    /**
     * Each pair needs a Number first, used as a resource ID, and a String second; other types
     * throw ClassCastException. For example, pairs (idA, "a") and (idB, "b") set entries to a
     * ResourceListAttribute [idA, idB] and values to a literal String array {"a", "b"} in the same
     * order. With no pairs, both end up empty.
     */
    public final void entriesAndValues(Pair... pairs) {
        Intrinsics.checkNotNullParameter(pairs, "pairs");
        AttributeProperty attributeProperty = this.entries;
        List<Integer> entryIds = new ArrayList<>(pairs.length);
        for (Pair pair : pairs) {
            entryIds.add(Integer.valueOf(((Number) pair.getFirst()).intValue()));
        }

        attributeProperty.setAttribute(new ResourceListAttribute(entryIds));
        attributeProperty = this.entryValues;
        List<String> values = new ArrayList<>(pairs.length);
        for (Pair pair : pairs) {
            values.add((String) pair.getSecond());
        }

        attributeProperty.setAttribute(new LiteralAttribute(values.toArray(new String[0])));
    }

    private final AttributeProperty entries = new AttributeProperty();
    private final AttributeProperty entryValues = new AttributeProperty();
}
