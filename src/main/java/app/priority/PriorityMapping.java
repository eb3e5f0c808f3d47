/*
 * Maps transport Priority constants to small integer codes and back, using two static tables
 * filled once at class load. Lookups in either direction throw on unmapped input instead of
 * returning null.
 */
package app.priority;

import android.util.SparseArray;

import java.util.HashMap;

import com.google.android.datatransport.Priority;

public abstract class PriorityMapping {
    public static final HashMap<Priority, Integer> valueByPriority = new HashMap<>();
    public static final SparseArray<Priority> priorityByValue = new SparseArray<>();

    static {
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);

        // Builds the reverse table from the forward one so the two cannot drift apart; the codes
        // 0, 1 and 2 are distinct, so no key is overwritten.
        for(Priority priority : valueByPriority.keySet()) {
            priorityByValue.append(valueByPriority.get(priority), priority);
        }
    }

    public static int getPriorityValue(Priority priority) {
        Integer value = valueByPriority.get(priority);
        if(value == null) throw new IllegalStateException(
            "PriorityMapping is missing known Priority value " + priority
        );

        return value;
    }

    public static Priority getPriority(int value) {
        Priority priority = priorityByValue.get(value);
        // For example, getPriority(2) returns HIGHEST, while 3 or -1 throws.
        if(priority == null) throw new IllegalArgumentException(
            "Unknown Priority for value " + value
        );

        return priority;
    }
}
