package graphics.annotation;

import graphics.sprite.TextureFilter;

import gfx.PixmapFormat;
import gfx.TextureWrap;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Only value is required; unset elements fall back to RGBA8888, Nearest filtering and ClampToEdge.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface TextureSpec {
    String value();
    PixmapFormat format() default PixmapFormat.RGBA8888;
    TextureFilter filter() default TextureFilter.Nearest;
    TextureWrap wrap() default TextureWrap.ClampToEdge;
}
