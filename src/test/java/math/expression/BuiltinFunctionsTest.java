/*
 * Checks the table of builtin math functions: it holds exactly the listed names in order, and
 * forName finds each entry by exact, case-sensitive name. It also checks that BuiltinFunction's
 * constructors refuse invalid names and a negative first argument.
 */
package math.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class BuiltinFunctionsTest {
    /** The table's names in their order. */
    private static final String[] NAMES = {
        "sin", "cos", "tan", "cot", "log", "log1p", "abs", "acos", "asin", "atan", "cbrt", "ceil",
        "floor", "sinh", "sqrt", "tanh", "cosh", "pow", "exp", "expm1", "log10", "log2", "signum"
    };

    @Test
    public void findsEachFunctionByName() {
        // The lengths are checked first, so a table with extra entries fails even if every listed
        // name is found.
        assertEquals(NAMES.length, BuiltinFunctions.functions.length);
        for (int i = 0; i < NAMES.length; i++) {
            // assertSame requires forName to return the very table entry at the same index, not an
            // equal copy.
            assertSame(NAMES[i], BuiltinFunctions.functions[i], BuiltinFunctions.forName(NAMES[i]));
        }
        // Lookup is case-sensitive: "Sin" finds nothing and returns null.
        assertNull(BuiltinFunctions.forName("Sin"));
    }

    @Test
    public void rejectsBadNamesAndCounts() {
        // A name may contain an underscore and a digit after its first character, while "2x",
        // which starts with a digit, and the empty name are refused.
        new BuiltinFunction(0, 1, "log_2");
        assertEquals("The function name '2x' is invalid",
                assertThrows(IllegalArgumentException.class, () -> new BuiltinFunction(0, "2x")).getMessage());
        assertThrows(IllegalArgumentException.class, () -> new BuiltinFunction(0, ""));
        // A first argument of -1 is refused as well.
        assertThrows(IllegalArgumentException.class, () -> new BuiltinFunction(-1, 0, "f"));
    }
}
