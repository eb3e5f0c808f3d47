/*
 * Checks how material attributes compare and hash. Two attributes with equal type and value
 * compare as 0 and share a hash. Among blending attributes the higher alpha sorts first, among
 * shininess attributes the lower value sorts first, and attributes of different types order by
 * their type constants.
 */
package render.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AttributeTest {
    @Test
    public void attributesSortAndHashByTypeThenValue() {
        BlendingAttribute half = new BlendingAttribute(0.5f);
        assertEquals(0, half.compareTo(new BlendingAttribute(0.5f)));
        assertEquals(half.hashCode(), new BlendingAttribute(0.5f).hashCode());
        // Different alphas, 0.5 and 0.75 here, must give different hashes.
        assertNotEquals(half.hashCode(), new BlendingAttribute(0.75f).hashCode());
        // The higher alpha sorts first.
        assertTrue(new BlendingAttribute(0.75f).compareTo(half) < 0 && half.compareTo(new BlendingAttribute(0.75f)) > 0);

        FloatAttribute low = new FloatAttribute(FloatAttribute.SHININESS_TYPE, 1f);
        FloatAttribute high = new FloatAttribute(FloatAttribute.SHININESS_TYPE, 2f);
        // Shininess orders the other way from blending: 1 sorts before 2.
        assertTrue(low.compareTo(high) < 0 && high.compareTo(low) > 0);
        assertEquals(0, low.compareTo(new FloatAttribute(FloatAttribute.SHININESS_TYPE, 1f)));
        assertEquals(low.hashCode(), new FloatAttribute(FloatAttribute.SHININESS_TYPE, 1f).hashCode());
        // Different types sort by type, whatever the values.
        assertEquals(Long.signum(BlendingAttribute.BLENDING_TYPE - FloatAttribute.SHININESS_TYPE), Integer.signum(half.compareTo(low)));
    }
}
