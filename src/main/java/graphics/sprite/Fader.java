/*
 * Holds the state of one fade: a quad drawn with alpha blending, an opaque tint, the elapsed time
 * against a fixed half-second duration, and a delay. The shader and colorLocation are public and
 * set by the drawing code. dispose frees the shader if one was built, and then the mesh.
 */
package graphics.sprite;

import android.opengl.GLES20;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Disposable;

public final class Fader implements Disposable {
    public final QuadMesh mesh;

    /** Built on the first fade frame. */
    public ShaderProgram shader;
    public final Color tint;
    public float elapsed;
    /**
     * Fixed at 0.5 seconds for every fader.
     */
    public final float duration;

    /** Seconds the screen stays black before the fade starts. */
    public float delay;
    public int colorLocation;

    public Fader() {
        this.elapsed = 0.0f;
        this.duration = 0.5f;
        this.mesh = new QuadMesh();
        // Unlike a bare QuadMesh, blending is on.
        mesh.srcColorBlend = GLES20.GL_SRC_ALPHA;
        // Standard alpha blending: the source is weighted by its alpha, and what lies beneath it
        // by one minus that alpha.
        mesh.dstColorBlend = GLES20.GL_ONE_MINUS_SRC_ALPHA;
        mesh.srcAlphaBlend = GLES20.GL_SRC_ALPHA;
        mesh.dstAlphaBlend = GLES20.GL_ONE_MINUS_SRC_ALPHA;
        mesh.blendingEnabled = true;

        this.tint = new Color(0.0f, 0.0f, 0.0f, 1.0f);
        // The black colour given at construction is overwritten here at once.
        this.tint.set(Color.DEFAULT);
        // The tint is opaque whatever alpha DEFAULT carries.
        tint.a = 1.0f;
    }

    @Override
    public void dispose() {
        ShaderProgram shader = this.shader;
        // Disposes the shader too, so faders must not share one.
        if(shader != null) shader.dispose();

        // The mesh is owned by this fader and is always disposed.
        mesh.dispose();
    }
}
