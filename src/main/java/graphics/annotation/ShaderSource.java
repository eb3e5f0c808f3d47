/*
 * Runtime-visible annotation naming a shader source, with optional vertex and fragment file names
 * and code to prepend to both stages or to either one.
 */
package graphics.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ShaderSource {
    String value();
    String vertexFile() default "";
    String fragmentFile() default "";
    String prependAllCode() default "";
    String prependVertexCode() default "";
    String prependFragmentCode() default "";
}
