/*
 * Declares a named built-in function whose parameter count is one unless a count is given;
 * ExpressionFunction validates both the count and the name.
 */
package math.expression;

public final class BuiltinFunction extends ExpressionFunction {
    public BuiltinFunction(int id, String name) {
        super(1, name);
    }

    public BuiltinFunction(int paramCount, int id, String name) {
        super(paramCount, name);
    }
}
