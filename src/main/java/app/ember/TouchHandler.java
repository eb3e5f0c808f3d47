/*
 * Lets each pointer steer a Walker. A touch projects the screen point onto the ground plane z = 0,
 * takes the walker at the head of the game's queue and places it there. A release moves that
 * pointer's walker to the release point and marks it inactive. A pointer keeps its walker in
 * walkersByPointer until that pointer touches again, which returns the old walker to the queue
 * first.
 */
package app.ember;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Plane;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.Queue;

import java.util.NoSuchElementException;

/**
 * Converts pointer input into view-span changes and walker placement. The walker work runs only
 * while ThemeSettings.touchEnabled is set, and only for pointer indices 0..9.
 */
public final class TouchHandler extends InputAdapter {

    public final EmberGame world;
    /**
     * The plane through the origin with normal +z, which is z = 0.
     */
    public final Plane plane = new Plane(Vector3.Z);

    public TouchHandler(EmberGame world) {
        this.world = world;
    }

    @Override
    public final void keyDown(final int x) {
        // Any key exits the application.
        Gdx.app.exit();
    }

    @Override
    public final void scrolled(float distY) {
        float current = ThemeSettings.viewSpan;
        // Only the sign of distY counts, so each event moves the span by 4. For example, 24
        // becomes 28 for any positive distY, and a zero distY leaves the span unchanged.
        float newSpan = Math.signum(distY) * 4 + current;

        // Clamp the new size to 10..200
        ThemeSettings.viewSpan = kotlin.ranges.RangesKt.coerceIn(newSpan, 10.0F, 200.0F);
    }

    @Override
    public final void touchDown(final int x, final int y, final int i) {
        if (!ThemeSettings.touchEnabled) {
            return;
        }
        if (i >= 10) {
            return;
        }
        EmberGame emberGame = this.world;

        Ray ray = emberGame.camera.getPickRay(x, y);
        Vector3 touchPoint = emberGame.touchPoint;

        Intersector.intersectRayPlane(ray, this.plane, touchPoint);
        IntMap walkers = emberGame.walkersByPointer;
        Walker walker = (Walker) walkers.get(i);

        Queue queue = emberGame.walkerPool;
        if (walker != null) {
            // The old walker goes to the back of the queue, so a different walker is reused if one
            // is already waiting.
            queue.addLast(walker);
        }

        int queueSize = queue.size;
        if (queueSize == 0) {
            throw new NoSuchElementException("Queue is empty.");
        }

        // Take the first element off the queue
        Object[] queueArray = queue.values;
        int head = queue.head;
        Object res = queueArray[head];
        queueArray[head] = null;
        int nextHead = head + 1;
        queue.head = nextHead;
        Object[] arr = queue.values;
        // Wraps the head index at the end of the ring buffer, as Queue.removeFirst does.
        if (nextHead == arr.length) {
            queue.head = 0;
        }
        int size = queue.size;
        int last = size - 1;
        queue.size = last;

        Walker result = (Walker) res;

        result.reset();

        result.setCell(touchPoint);

        walkers.put(i, res);
        AutoTouchManager autoTouch = emberGame.autoTouchManager;

        // Any touch marks auto touch active, and any single release clears it, even while other
        // pointers are still down.
        autoTouch.active = true;
    }

    @Override
    public final void touchUp(final int x, final int y, final int i) {
        if (!ThemeSettings.touchEnabled) {
            return;
        }
        if (i >= 10) {
            return;
        }
        EmberGame emberGame = this.world;
        Ray ray = emberGame.camera.getPickRay(x, y);

        Intersector.intersectRayPlane(ray, plane, emberGame.touchPoint);

        Walker walker = (Walker) emberGame.walkersByPointer.get(i);
        if (walker != null) {
            Vector3 touchPoint = emberGame.touchPoint;
            walker.setCell(touchPoint);
            // The walker stays mapped to this pointer, and out of the queue, until the same
            // pointer touches down again.
            walker.active = false;
        }

        AutoTouchManager autoTouch = emberGame.autoTouchManager;

        autoTouch.active = false;
    }
}
