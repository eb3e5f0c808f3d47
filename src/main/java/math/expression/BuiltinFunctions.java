/*
 * Holds the table of built-in expression functions and looks them up by exact name. Building the
 * array runs each constructor's name and count checks once at class load, so an invalid entry
 * fails class initialization. forName returns the shared instances from that array by fixed index,
 * so the array's order and forName's indexes must change together.
 */
package math.expression;

public abstract class BuiltinFunctions {
    /**
     * Every entry takes one parameter except pow, which takes two. In the two-argument constructor
     * the integer is an id, not a count, so (2, "atan") still has one parameter.
     */
    public static final ExpressionFunction[] functions = new ExpressionFunction[] {
        new BuiltinFunction(10, "sin"),
        new BuiltinFunction(15, "cos"),
        new BuiltinFunction(16, "tan"),
        new BuiltinFunction(17, "cot"),
        new BuiltinFunction(18, "log"),
        new BuiltinFunction(21, "log1p"),
        new BuiltinFunction(22, "abs"),
        new BuiltinFunction(0, "acos"),
        new BuiltinFunction(1, "asin"),
        new BuiltinFunction(2, "atan"),
        new BuiltinFunction(3, "cbrt"),
        new BuiltinFunction(9, "ceil"),
        new BuiltinFunction(4, "floor"),
        new BuiltinFunction(5, "sinh"),
        new BuiltinFunction(6, "sqrt"),
        new BuiltinFunction(7, "tanh"),
        new BuiltinFunction(8, "cosh"),

        new BuiltinFunction(2, 11, "pow"),
        new BuiltinFunction(1, 12, "exp"),
        new BuiltinFunction(1, 13, "expm1"),

        new BuiltinFunction(20, "log10"),
        new BuiltinFunction(19, "log2"),
        new BuiltinFunction(1, 14, "signum")
    };

    /**
     * Comparison is case-sensitive, and any unlisted name, such as "Sin" or "ln", returns null; a
     * null name throws NullPointerException from name.equals.
     */
    public static ExpressionFunction forName(String name) {
        if(name.equals("sin")) return functions[0];
        if(name.equals("cos")) return functions[1];
        if(name.equals("tan")) return functions[2];
        if(name.equals("cot")) return functions[3];
        // The check order differs from the index order: asin sits at 8 and acos at 7, matching
        // their places in the array.
        if(name.equals("asin")) return functions[8];
        if(name.equals("acos")) return functions[7];
        if(name.equals("atan")) return functions[9];
        if(name.equals("sinh")) return functions[13];
        if(name.equals("cosh")) return functions[16];
        if(name.equals("tanh")) return functions[15];
        if(name.equals("abs")) return functions[6];
        if(name.equals("log")) return functions[4];
        if(name.equals("log10")) return functions[20];
        if(name.equals("log2")) return functions[21];
        if(name.equals("log1p")) return functions[5];
        if(name.equals("ceil")) return functions[11];
        if(name.equals("floor")) return functions[12];
        if(name.equals("sqrt")) return functions[14];
        if(name.equals("cbrt")) return functions[10];
        if(name.equals("pow")) return functions[17];
        if(name.equals("exp")) return functions[18];
        if(name.equals("expm1")) return functions[19];
        if(name.equals("signum")) return functions[22];

        return null;
    }
}
