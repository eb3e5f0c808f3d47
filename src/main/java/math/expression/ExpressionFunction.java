package math.expression;

public abstract class ExpressionFunction {
    public ExpressionFunction(int paramCount, String name) {
        // Zero parameters are allowed; only negative counts are rejected.
        if(paramCount < 0) throw new IllegalArgumentException(
            "The number of function arguments can not be less than 0 for '" + name + "'"
        );

        // A name is non-empty, made of letters, '_' and digits, and does not start with a digit
        boolean nameIsValid = !name.isEmpty();
        for(int k = 0, length = name.length(); k < length; k++) {
            char ch = name.charAt(k);
            // Digits pass only after the first character: "log2" is valid, "2x" is not.
            if(!Character.isLetter(ch) && ch != '_' && (!Character.isDigit(ch) || k <= 0)) {
                nameIsValid = false;
                break;
            }
        }

        if(!nameIsValid) {
            throw new IllegalArgumentException("The function name '" + name + "' is invalid");
        }
    }
}
