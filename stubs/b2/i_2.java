package b2;

/**
 * Stand-in for the rendering engine's input processor with empty handlers: b(keycode) a key
 * press, e(amount) a scroll, f(x, y, pointer) a touch down and g(x, y, pointer) a touch up, in
 * screen pixels with y down.
 */
public abstract class i_2 {
    public void b(int keycode) {
    }

    public void e(float amountY) {
    }

    public void f(int x, int y, int pointer) {
    }

    public void g(int x, int y, int pointer) {
    }
}
