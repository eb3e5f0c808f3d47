/*
 * Runtime-visible annotation holding several argument values, with an optional single parameter
 * name or a list of them.
 */
package graphics.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NamedArgs {
    String[] value();
    String parameter() default "";
    String[] parameters() default {};
}
