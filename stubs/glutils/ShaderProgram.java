package glutils;

/** Stand-in for the rendering engine's shader program under the name the asset code uses (w1.j_2 does the work). */
public class ShaderProgram extends w1.j_2 {
    public ShaderProgram(String vertexSource, String fragmentSource) {
        super(vertexSource, fragmentSource);
    }
}
