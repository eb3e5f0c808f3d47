/*
 * Runtime-visible annotation describing a texture by a string value, with pixel format, filtering
 * and wrap settings that default to RGBA8888, Nearest and ClampToEdge.
 */
package graphics.annotation;

import graphics.sprite.TextureFilter;

import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture.TextureWrap;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TextureSpec {
    String value();
    Format format() default Format.RGBA8888;
    TextureFilter filter() default TextureFilter.Nearest;
    TextureWrap wrap() default TextureWrap.ClampToEdge;
}
