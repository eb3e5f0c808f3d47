package graphics.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A single named argument value with an optional target parameter name.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface NamedArg {
    /**
     * Kept at runtime, so reflection can read the value and parameter.
     */
    String value();
    String parameter() default "";
}
