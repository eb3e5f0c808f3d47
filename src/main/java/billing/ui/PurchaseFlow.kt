/*
 * Flattens a preference tree into a lazy Sequence; JvmName gives Java callers the class name
 * PurchaseFlow.
 */
@file:JvmName("PurchaseFlow")

package billing.ui

import androidx.preference.Preference
import androidx.preference.PreferenceGroup

// Yields every preference under the group, depth first, so that the settings screen can find the
// purchase-reset preferences wherever they sit.
suspend fun SequenceScope<Preference>.runFlow(group: PreferenceGroup) {
    for (index in 0 until group.preferenceCount) {
        val preference = group.getPreference(index)
        // Each group is yielded before its children, so parents come first.
        yield(preference)
        if (preference is PreferenceGroup) {
            runFlow(preference)
        }
    }
}
