package utils;

import com.badlogic.gdx.graphics.VertexAttribute;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the rendering engine's attribute list that a batch item fills. */
public class ShaderBuilder {
    public final List<VertexAttribute> attributes = new ArrayList<>();

    public void addAttribute(VertexAttribute attribute) {
        attributes.add(attribute);
    }
}
