/*
 * Checks PriorityMapping both ways: HIGHEST maps to 2, every Priority survives a round trip
 * through its int, and an int with no mapping, such as 3, throws IllegalArgumentException naming
 * the value.
 */
package app.priority;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.android.datatransport.Priority;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriorityMappingTest {
    @Test
    public void mapsBothWaysAndRejectsUnknownValues() {
        assertEquals(2, PriorityMapping.getPriorityValue(Priority.HIGHEST));
        for (Priority priority : Priority.values()) {
            assertEquals(priority, PriorityMapping.getPriority(PriorityMapping.getPriorityValue(priority)));
        }
        assertEquals("Unknown Priority for value 3",
                assertThrows(IllegalArgumentException.class, () -> PriorityMapping.getPriority(3)).getMessage());
    }
}
