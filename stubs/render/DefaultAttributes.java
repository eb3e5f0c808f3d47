package render;

import com.badlogic.gdx.graphics.VertexAttribute;
import utils.ShaderBuilder;

/** Stand-in for the rendering engine's default batch attributes: 2D position, packed colour, texture coordinates. */
public final class DefaultAttributes {
    public static void addTo(ShaderBuilder builder) {
        builder.addAttribute(new VertexAttribute(1, 2, 0, "a_position"));
        builder.addAttribute(new VertexAttribute(4, 4, 0, "a_color"));
        builder.addAttribute(new VertexAttribute(16, 2, 0, "a_texCoord0"));
    }
}
