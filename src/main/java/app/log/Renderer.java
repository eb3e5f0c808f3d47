/*
 * Declares the lifecycle callbacks a renderer receives, from creation through resize and pause to
 * disposal.
 */
package app.log;

public interface Renderer {
    void    create();

    void    render();

    void    resize(int width, int height);

    void    pause();

    void    dispose();

    void    resume();
}
