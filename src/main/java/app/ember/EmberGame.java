/*
 * Runs an animated ember scene as a libGDX ApplicationListener and does almost all of its
 * per-frame work inline in render(). resume(), which create() also calls, sets two flags. The next
 * frame then only clears the screen, and the frame after that builds every batch, layer and helper
 * and installs the input processor. Every frame after that reads ThemeSettings and the view size
 * saved by resize() to build both cameras. The walkers, the automatic pointers and the two
 * particle layers then read those cameras, and all resources created along the way are collected
 * in disposables so dispose() can release them together.
 */
package app.ember;

import android.opengl.GLES20;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.android.AndroidInput;
import com.badlogic.gdx.backends.android.DefaultAndroidInput;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Plane;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Array.ArrayIterator;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.IntMap.Values;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Queue;

import com.solrinia.digitalembers.Assets;

import graphics.sprite.QuadMesh;
import graphics.sprite.Fader;

import java.util.Random;

import k2.BatchItem;
import k2.ItemBatch;
import m2.BlendState;
import m2.RenderState;
import z1.FrameClock;

/**
 * render() runs once per frame. The first frame only clears, the next builds everything, and later
 * frames update the cameras, walkers, embers, tiles and sparks, then draw tiles, sparks and the
 * fade-in and cap the frame rate.
 */
public class EmberGame extends ApplicationListener {
    /**
     * When false and ThemeSettings.pseudoScrolling is also false, render() follows the launcher's
     * x offset; otherwise it uses the simulated offset.
     */
    public boolean flipped;
    public AutoTouchManager autoTouchManager;
    /**
     * False until one clearing frame has passed after a resume; render() returns early while it is
     * false.
     */
    public boolean cleared;
    public final EmberCamera camera;
    public ParticleLayer sparkManager;
    public TileLayer tileManager;
    public int viewWidth;
    public int viewHeight;
    public Fader fader;
    /**
     * Set by resume() and reset at the end of the build step in render(), so the scene is rebuilt
     * once after every resume.
     */
    public boolean needsInit;
    public SpriteBatch batch;
    /**
     * A reusable vector kept on the instance; render() does not use it.
     */
    public final Vector3 touchPoint;
    public final TouchHandler touchHandler;

    /**
     * Cleared on every rebuild together with walkerPool and walkers.
     */
    public final IntMap walkersByPointer;

    /**
     * Holds the ten walkers built on each rebuild, in creation order.
     */
    public final Queue walkerPool;

    /**
     * Every walker ever built by the latest rebuild; render() updates only those whose active flag
     * is set.
     */
    public final Array walkers;

    /**
     * Ordered, so dispose() releases entries in the order they were added: assets first, then the
     * batch, fader and layers of each rebuild.
     */
    public final Array disposables = new Array(15, true);

    public final Assets assets;

    public EmberGame() {
        new j2.d_2();
        Assets assets = new Assets();

        // Registered before anything else, so it is the first resource released by dispose().
        this.disposables.add(assets);

        this.assets = assets;
        EmberCamera camera = new EmberCamera();
        // camera.far and camera.near go through Math.abs into the projection built each frame.
        camera.far = 500.0f;
        camera.near = 0.1f;
        this.camera = camera;
        // Emptied by every rebuild in render().
        this.walkersByPointer = new IntMap(51, 0);
        this.walkerPool = new Queue(10);
        this.walkers = new Array(10, true);
        this.touchPoint = new Vector3();
        // Built once here but only installed as the input processor during the build frame.
        this.touchHandler = new TouchHandler(this);
    }

    @Override
    public final void create() {
        // A first start builds the scene as a resume does.
        resume();
    }

    @Override
    public final void resize(int width, int height) {
        // Stored for render(), which uses the pair for field of view, focal distance and the
        // automatic-touch area; until this runs both are 0.
        this.viewWidth = width;
        this.viewHeight = height;
        final Camera c = this.camera;
        c.viewportWidth = width;
        // viewportWidth / viewportHeight is the aspect ratio; 1920x1080 gives 1.78.
        c.viewportHeight = height;
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
        // Together with cleared = false this schedules one clear-only frame followed by a full
        // rebuild, so GL objects are recreated after the context is restored.
        this.needsInit = true;
        this.cleared = false;
        // Refreshed before the next frame so the rebuilt scene and the following draws use the
        // current palette.
        ThemeSettings.updatePalette();
    }

    @Override
    public final void dispose() {
        // Walks the list in insertion order; each rebuild appends new objects, so those from
        // earlier rebuilds are released here as well.
        ArrayIterator iterator = this.disposables.iterator();
        while (iterator.hasNext()) {
            ((Disposable) iterator.next()).dispose();
        }
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void render(float yOffset, float launcherXOffset, float simulatedXOffset) {
        // Caps the step at 0.15 s, so a 0.4 s stall advances the simulation by only 0.15 s instead
        // of letting particles jump.
        float delta = Math.min(Gdx.graphics.deltaTime, 0.15f);
        // The launcher offset is used only when neither flipped nor ThemeSettings.pseudoScrolling
        // is set; in every other case the simulated offset drives the camera.
        float xOffset = !this.flipped && !ThemeSettings.pseudoScrolling ? launcherXOffset : simulatedXOffset;

        // The first frame only clears the screen; initialisation starts on the next one.
        if (!this.cleared) {
            GLES20.glClearColor(0f, 0f, 0f, 1f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            this.cleared = true;
            return;
        }

        // The build must come before everything below, because the getters and autoTouchManager
        // throw until these fields are set.
        if (this.needsInit) {
            this.batch = new SpriteBatch();
            this.disposables.add(this.batch);
            Fader newFader = new Fader();
            this.disposables.add(newFader);
            this.fader = newFader;
            // Assets load only after the SpriteBatch and Fader exist, so GL resources are all
            // created on this frame and not in the constructor.
            this.assets.load();
            this.sparkManager = new ParticleLayer(new EmberPool());
            this.disposables.add(this.getSparkManager());
            this.tileManager = new TileLayer(new TrailSegmentPool(this));
            this.disposables.add(this.getTileManager());
            // Pre-fills the spark pool.
            ParticleSystem sparkLayer = getSparkManager();
            for (int i = 0; i < sparkLayer.capacity; i++) {
                Pool sparkPool = sparkLayer.pool;
                sparkPool.free(sparkPool.obtain());
            }

            // The tile layer is recycled and the walker collections cleared so that a second
            // resume starts from an empty scene instead of adding to the previous one.
            getTileManager().recycle();
            this.walkerPool.clear();
            this.walkers.clear();
            this.walkersByPointer.clear();
            // Ten walkers share the one tile layer; each goes both into the queue of available
            // walkers and into the list render() updates.
            for (int j = 0; j < 10; ++j) {
                TileLayer walkerLayer = getTileManager();
                getSparkManager();
                Walker walker = new Walker(walkerLayer, false);
                this.walkerPool.addLast(walker);
                this.walkers.add(walker);
            }
            TileLayer touchLayer = getTileManager();
            ParticleLayer touchSparks = getSparkManager();
            // The automatic-touch generator writes into the same tile and spark layers the walkers
            // use.
            this.autoTouchManager = new AutoTouchManager(touchLayer, touchSparks);
            AndroidInput input = Gdx.input;
            TouchHandler handler = this.touchHandler;
            DefaultAndroidInput inputImpl = (DefaultAndroidInput) input;
            // Assigned under the input object's monitor, so any thread reading processor under the same
            // lock sees the new handler.
            synchronized (inputImpl) {
                inputImpl.processor = handler;
            }
            // Cleared only after the input processor is installed, so a failure above repeats the
            // build on the next frame.
            this.needsInit = false;
        }

        EmberCamera camera = this.camera;
        int width = this.viewWidth;
        int height = this.viewHeight;

        // Widens the vertical angle in portrait so the horizontal view stays about 65°; 1080x1920
        // gives 65 / 1080 × 1920 ≈ 115.6°.
        float fov = 65.0f;
        if (width < height) {
            fov = 65.0f / width * height;
        }
        camera.fieldOfView = fov;

        float size = ThemeSettings.viewSpan;
        // Distance at which a plane viewSpan units across fills the shorter screen side. In
        // landscape with viewSpan 10 this is 10 × 0.5 / tan(32.5°) ≈ 7.85.
        float focalDistance = (width < height ? size / width * height : size) * 0.5f / (float) Math.tan(fov * 0.017453292f * 0.5f);
        float camSway = ThemeSettings.spread * ThemeSettings.depthOfField;
        Graphics graphics = Gdx.graphics;
        // A screen wider than tall triples the blur spread taken from spread × depthOfField.
        float sway = graphics.width > graphics.height ? camSway * 3.0f : camSway;

        camera.focalDistance = focalDistance;
        // Grows as the focal distance nears 6. With sway 1 and focal distance 10 it is 1 × 6 × 10
        // / 16 = 3.75, and the spark pass uses it to size out-of-focus glows.
        camera.blurScale = sway * 6.0f * focalDistance / (float) Math.pow(focalDistance - 6.0f, 2.0);

        Vector3 eye = camera.position;
        float scrollDistance = ThemeSettings.scrollDistance;
        // An offset of 0.5 keeps the eye on the axis; each side moves it up to ±scrollDistance/2.
        eye.set((xOffset - 0.5f) * scrollDistance, (yOffset - 0.5f) * scrollDistance, focalDistance);

        // Perspective projection.
        float aspect = camera.viewportWidth / camera.viewportHeight;
        // Absolute values keep the depth terms valid even if near or far were stored negative.
        float near = Math.abs(camera.near);
        float far = Math.abs(camera.far);
        float fieldOfView = camera.fieldOfView;
        Matrix4 projection = camera.projection;
        projection.idt();
        double fovDegrees = fieldOfView;
        // Cotangent of half the field of view; for 65° it is 1 / tan(32.5°) ≈ 1.57.
        float scale = (float) (1.0 / Math.tan(fovDegrees * 0.017453292519943295 / 2.0));
        float depthRange = near - far;
        // With near 0.1 and far 500, depthA = 500.1 / −499.9 ≈ −1.0004 and depthB = 100 / −499.9 ≈
        // −0.2, mapping the near and far planes to depth −1 and 1.
        float depthA = (far + near) / depthRange;
        float depthB = far * 2.0f * near / depthRange;
        float[] values = projection.val;
        // val is column-major, so index 11 holds the −1 that copies −z into w for the perspective
        // divide, and index 14 holds the depth translation.
        values[0] = scale / aspect;
        values[1] = 0.0f;
        values[2] = 0.0f;
        values[3] = 0.0f;
        values[4] = 0.0f;
        values[5] = scale;
        values[6] = 0.0f;
        values[7] = 0.0f;
        values[8] = 0.0f;
        values[9] = 0.0f;
        values[10] = depthA;
        values[11] = -1.0f;
        values[12] = 0.0f;
        values[13] = 0.0f;
        values[14] = depthB;
        values[15] = 0.0f;
        // Look target is one unit along the camera direction from the eye, so only the direction
        // matters to setToLookAt.
        final Vector3 target = camera.tmpVec;
        target.set(eye);
        target.add(camera.direction);
        final Matrix4 view = camera.view;
        view.setToLookAt(eye, target, camera.up);
        Matrix4 combined = camera.combined;
        combined.set(projection);
        // Leaves combined = projection × view, the order that applies the view transform to a
        // point first.
        Matrix4.mul(combined.val, view.val);
        Matrix4 invProjection = camera.invProjectionView;
        // camera.invProjectionView is filled from combined, so this must follow the step that
        // builds combined from the view.
        invProjection.set(combined);
        Matrix4.inv(invProjection.val);
        // The frustum planes come from the inverse, so culling follows the matrices just built.
        camera.frustum.update(invProjection);

        // Orthographic camera covering the focal plane.
        final float planeHeight = camera.focalDistance * 2.0f * (float) Math.tan(camera.fieldOfView * 0.5f * 0.017453292f);
        // planeHeight is the frustum height at the focal distance. By the focal-distance formula
        // this equals viewSpan in landscape, so the orthographic view's shorter side spans exactly
        // viewSpan units.
        final OrthographicCamera screenCamera = camera.screenCamera;
        screenCamera.viewportHeight = planeHeight;
        // Keeps the screen aspect; in portrait 1080x1920 with viewSpan 10 the height becomes 10 /
        // 1080 × 1920 ≈ 17.8 and the width 10.
        screenCamera.viewportWidth = planeHeight / camera.viewportHeight * camera.viewportWidth;
        final Vector3 screenPosition = screenCamera.position;
        screenPosition.set(eye);
        final Matrix4 screenProjection = screenCamera.projection;
        float screenWidth = screenCamera.viewportWidth;
        float zoom = screenCamera.zoom;
        float screenHeight = screenCamera.viewportHeight;
        // A box centred on the camera position and scaled by zoom, so zoom 2 doubles the area the
        // orthographic view covers.
        screenProjection.setToOrtho(-screenWidth * zoom / 2.0f, screenWidth / 2.0f * zoom, -(screenHeight / 2.0f) * zoom, zoom * screenHeight / 2.0f, screenCamera.near, screenCamera.far);
        Vector3 screenTarget = screenCamera.tmpVec;
        screenTarget.set(screenPosition);
        screenTarget.add(screenCamera.direction);
        Matrix4 screenView = screenCamera.view;
        screenView.setToLookAt(screenPosition, screenTarget, screenCamera.up);
        Matrix4 screenCombined = screenCamera.combined;
        screenCombined.set(screenCamera.projection);
        Matrix4.mul(screenCombined.val, screenView.val);
        Matrix4 screenInverse = screenCamera.invProjectionView;
        screenInverse.set(screenCombined);
        Matrix4.inv(screenInverse.val);
        screenCamera.frustum.update(screenInverse);

        // Inactive walkers stay in the list but are skipped, so their state is frozen until
        // something reactivates them.
        final ArrayIterator walkerIterator = this.walkers.iterator();
        while (walkerIterator.hasNext()) {
            Walker walker = (Walker) walkerIterator.next();
            if (walker.active) {
                walker.update(delta);
            }
        }

        final AutoTouchManager autoTouchManager = this.autoTouchManager;
        if (autoTouchManager == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("autoTouchManager");
            // throw null raises NullPointerException if throwUninitializedPropertyAccessException
            // returns; this is only reached before the initialisation frame has run.
            throw null;
        }
        final Camera cam = this.camera;
        int touchWidth = this.viewWidth;
        int touchHeight = this.viewHeight;
        float areaWidth = touchWidth;
        // The spawn area is 45% of each screen side in pixels, recomputed every frame so it
        // follows resizes.
        autoTouchManager.spreadX = areaWidth * 0.45f;
        float areaHeight = touchHeight;
        autoTouchManager.spreadY = 0.45f * areaHeight;
        // Counts down in real frame time; a new automatic pointer is launched only on the frame
        // the countdown reaches zero.
        float cooldown = autoTouchManager.cooldown -= delta;
        final AutoTouchManager.Pointer[] pointers = autoTouchManager.pointers;
        if (cooldown <= 0.0f) {
            final Random random = autoTouchManager.random;
            // Lifetime is 1.6 s scaled by a factor in [0.75, 1.25), so it lies between 1.2 and 2.0
            // s.
            float life = (((random.nextFloat() - 0.5f) * 0.5f) + 1) * 1.6f;
            float pause = autoTouchManager.active ? ThemeSettings.autoSparksAfterTouchPause : ThemeSettings.autoSparksPause;
            // The next launch waits the chosen pause, scaled by 0.75 to 1.25, plus this pointer's
            // lifetime, so pointers normally do not overlap unless the pause is short or negative;
            // a negative total is clamped to zero.
            float next = (((random.nextFloat() - 0.5f) * 0.5f) + 1) * pause + life;
            autoTouchManager.cooldown = next < 0.0f ? 0.0f : next;
            // Round-robin reuse: the slot written is the one filled longest ago, so at most
            // pointers.length pointers are in flight.
            final AutoTouchManager.Pointer pointer = pointers[autoTouchManager.index = (autoTouchManager.index + 1) % pointers.length];
            pointer.life = life;
            final Vector2 start = pointer.position;
            start.x = (random.nextFloat() - 0.5f) * autoTouchManager.spreadX;
            start.y = (random.nextFloat() - 0.5f) * autoTouchManager.spreadY;
            final int previousCorner = autoTouchManager.corner;
            // Adds 1 to 4 to the previous value modulo 5, so the region always changes. From 2 the
            // next is 3, 4, 0 or 1.
            final int corner = (random.nextInt(4) + previousCorner + 1) % 5;
            autoTouchManager.corner = corner;
            // Moves the start point into one of the four screen quadrants; 0 keeps it centred.
            if (corner == 1) {
                // With a 1080-pixel width, spreadX is 486, so region 1 centres the start at x =
                // 540 − 243 = 297 plus the random jitter of ±243.
                start.x = areaWidth * 0.5f - autoTouchManager.spreadX * 0.5f + start.x;
                start.y = areaHeight * 0.5f - autoTouchManager.spreadY * 0.5f + start.y;
            } else if (corner == 2) {
                start.x = autoTouchManager.spreadX * 0.5f + areaWidth * 0.5f + start.x;
                start.y = areaHeight * 0.5f - autoTouchManager.spreadY * 0.5f + start.y;
            } else if (corner == 3) {
                start.x = areaWidth * 0.5f - autoTouchManager.spreadX * 0.5f + start.x;
                start.y = autoTouchManager.spreadY * 0.5f + areaHeight * 0.5f + start.y;
            } else if (corner == 4) {
                start.x = autoTouchManager.spreadX * 0.5f + areaWidth * 0.5f + start.x;
                start.y = autoTouchManager.spreadY * 0.5f + areaHeight * 0.5f + start.y;
            }
            // Random.nextInt throws IllegalArgumentException for a bound of 0, so viewWidth and
            // viewHeight must be positive before the first spawn, meaning resize() must have run.
            float dx = random.nextInt(touchWidth) - start.x;
            float dy = random.nextInt(touchHeight) - start.y;
            // The direction points from the start toward a random pixel on the screen, before it
            // is normalised and scaled below.
            final Vector2 velocity = pointer.velocity;
            velocity.x = dx;
            velocity.y = dy;
            float length = (float) Math.sqrt(dy * dy + dx * dx);
            // A zero-length direction leaves the velocity at zero and the pointer stays put instead
            // of becoming NaN.
            if (length != 0.0f) {
                velocity.x /= length;
                velocity.y /= length;
            }
            // Launch speed lies in [0, 35 × viewSpan) pixels per second.
            float launchSpeed = random.nextFloat() * 35.0f * ThemeSettings.viewSpan;
            velocity.x *= launchSpeed;
            velocity.y *= launchSpeed;
            boolean touching = autoTouchManager.active;
            // The direction, start and lifetime are always reset, but the pointer only becomes
            // active when the setting matching autoTouchManager.active allows it.
            if ((touching && ThemeSettings.autoSparksAfterTouch) || (!touching && ThemeSettings.autoSparks)) {
                pointer.activate();
            }
        }
        // Every slot is visited each frame; expired pointers skip the motion step but still
        // receive update().
        for (AutoTouchManager.Pointer pointer : pointers) {
            float remaining = pointer.life;
            if (remaining > 0.0f) {
                // active drops on the frame life crosses zero, but that frame still moves the
                // pointer, and update() runs for every pointer every frame.
                if ((pointer.life = remaining - delta) <= 0.0f) {
                    pointer.active = false;
                }
                final Vector2 pointerPosition = pointer.position;
                final Vector2 pointerVelocity = pointer.velocity;
                float pointerX = pointerPosition.x = pointerVelocity.x * delta + pointerPosition.x;
                // Positions are in screen pixels, so the pick ray through that pixel is
                // intersected with the manager's plane to get the world point the pointer moves
                // to.
                final Ray ray = cam.getPickRay(pointerX, pointerPosition.y = pointerVelocity.y * delta + pointerPosition.y);
                final Plane plane = autoTouchManager.plane;
                Vector3 hitPoint = autoTouchManager.hitPoint;
                // The boolean result is not checked; if the ray misses the plane, hitPoint may
                // keep its previous value and the pointer moves there.
                Intersector.intersectRayPlane(ray, plane, hitPoint);
                pointer.moveTo(hitPoint);
            }
            pointer.update(delta);
        }

        // Tiles and sparks advance after the walkers and pointers, so particles spawned this frame
        // get their first update before being drawn.
        this.getTileManager().updateParticles(delta);
        this.getSparkManager().updateParticles(delta);
        // The screen is cleared after all updates and before any drawing.
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // Collects the heat of every tile into its quad, then draws the quads.
        TileLayer tiles = this.getTileManager();
        final Camera tileCamera = this.camera;
        final Assets tileAssets = this.assets;
        final ShaderProgram sTintNoAlphaOptimized = tileAssets.sTintNoAlphaOptimized;
        // The sharp sprite serves unblurred tiles and the blurred one serves tiles whose blurred
        // flag is set.
        final TextureRegion sprite = tileAssets.getSprite(false, true);
        final TextureRegion blurredSprite = this.assets.getSprite(true, true);

        final ArrayIterator tileIterator = tiles.activeParticles.iterator();
        Pool quadPool;
        IntMap quads;
        IntMap blurredQuads;
        // The pool and both maps are read on every pass and are still held when the loop breaks,
        // for the drawing below.
        while (true) {
            boolean hasNext = tileIterator.hasNext();
            quadPool = tiles.quadPool;
            quads = tiles.quads;
            blurredQuads = tiles.blurredQuads;
            if (!hasNext) {
                break;
            }
            final TrailSegment tile = (TrailSegment) tileIterator.next();
            // Packs the column into the high 16 bits and the low 16 bits of the row into the low
            // half; gridX 3 and gridY −1 give 0x0003FFFF = 262143.
            final int key = tile.gridX << 16 | (tile.gridY & 0xFFFF);
            IntMap map = quads;
            // Blurred and sharp tiles in the same cell get separate quads because they are drawn
            // with different sprites.
            if (tile.blurred) {
                map = blurredQuads;
            }
            Object found;
            // Key 0 (column 0, row 0) is looked up through map.hasZeroValue and map.zeroValue
            // instead of by index.
            if (key == 0) {
                if (map.hasZeroValue) {
                    found = map.zeroValue;
                } else {
                    found = null;
                }
            } else {
                final int index = map.locateKey(key);
                if (index >= 0) {
                    found = map.valueTable[index];
                } else {
                    found = null;
                }
            }
            TileQuad quad = (TileQuad) found;
            // The first tile in a cell takes a quad from the pool and places it; later tiles in
            // that cell only add weight to it.
            if (quad == null) {
                quad = (TileQuad) quadPool.obtain();
                final float quadX = tile.gridX;
                final float quadY = tile.screenY;
                quad.translationX = quadX;
                quad.translationY = quadY;
                map.put(key, quad);
            }
            final float heat = tile.life;
            int row = tile.scaled ? 1 : 0;
            int colorIndex = tile.colorIndex;
            // Weights add up per scaled flag and colour, so two tiles in one cell with life 0.4
            // and 0.3 and the same colour give 0.7.
            quad.weights[row][colorIndex] += heat;
        }

        final Matrix4 tileCombined = tileCamera.combined;
        final ItemBatch tileBatch = tiles.batchCache;
        // Items already queued are flushed so they keep the old matrix before the projection
        // changes.
        if (tileBatch.drawing) {
            tileBatch.flush();
        }
        // Tiles use the perspective camera's combined matrix, not the orthographic one.
        tileBatch.projectionMatrix.set(tileCombined);
        if (tileBatch.drawing) {
            tileBatch.setupMatrices();
        }
        tileBatch.setShader(sTintNoAlphaOptimized);
        RenderState tileState = tileBatch.renderState;
        BlendState tileBlend = tileState.blend;
        // Switches to additive ONE, ONE blending, so overlapping tile quads brighten each other;
        // the flush keeps queued items on their previous blend state.
        if (tileBlend.dstAlpha != -1 || tileBlend.dstColor != GLES20.GL_ONE) {
            tileBatch.flush();
            tileState.setBlendFunction(GLES20.GL_ONE, GLES20.GL_ONE);
        }
        tileBatch.begin();

        final Values quadIterator = quads.values();
        while (quadIterator.hasNext()) {
            TileQuad quad = (TileQuad) quadIterator.next();
            quad.setRegion(sprite);
            tileBatch.draw(quad);
            // Each quad goes back to the pool straight after its draw call, and the map is cleared
            // below, so the next frame rebuilds all quads from the tiles.
            quadPool.free(quad);
        }
        quads.clear();

        final Values blurredIterator = blurredQuads.values();
        while (blurredIterator.hasNext()) {
            TileQuad quad = (TileQuad) blurredIterator.next();
            quad.setRegion(blurredSprite);
            tileBatch.draw(quad);
            quadPool.free(quad);
        }
        blurredQuads.clear();

        tileBatch.end();

        // Draws the sparks, either with the depth-of-field shader or as plain glow sprites.
        ParticleLayer sparks = this.getSparkManager();
        // SpriteBatch is only used when the glow setting is off.
        SpriteBatch glowBatch = this.batch;
        Assets sparkAssets = this.assets;
        EmberCamera sparkCamera = this.camera;
        // When set, sparks are drawn through the spark layer's own batch with a depth-of-field
        // shader; otherwise they are drawn through the SpriteBatch with the plain glow shader.
        boolean depthOfField = ThemeSettings.glowEnabled;
        Array sparkList = sparks.activeParticles;
        if (depthOfField) {
            TextureRegion glowSprite = sparkAssets.getSprite(false, false);
            ShaderProgram sDepthOfFieldGlow = sparkAssets.sDepthOfFieldGlow;
            Matrix4 sparkCombined = sparkCamera.combined;
            ItemBatch sparkBatch = sparks.particles;
            if (sparkBatch.drawing) {
                sparkBatch.flush();
            }
            sparkBatch.projectionMatrix.set(sparkCombined);
            if (sparkBatch.drawing) {
                sparkBatch.setupMatrices();
            }
            sparkBatch.setShader(sDepthOfFieldGlow);
            RenderState sparkState = sparkBatch.renderState;
            BlendState sparkBlend = sparkState.blend;
            if (sparkBlend.dstAlpha != -1 || sparkBlend.dstColor != GLES20.GL_ONE) {
                sparkBatch.flush();
                sparkState.setBlendFunction(GLES20.GL_ONE, GLES20.GL_ONE);
            }
            // Turns blending on after a flush, so the additive function set above actually takes
            // effect for this pass.
            RenderState depthState = sparkBatch.renderState;
            if (!depthState.blend.blending) {
                sparkBatch.flush();
                BlendState depthBlend = depthState.blend;
                if (!depthBlend.blending) {
                    depthBlend.blending = true;
                }
            }
            sparkBatch.begin();
            // The glow texture is bound to unit 0 before the uniforms are set, and the texture
            // coordinates are passed as uniforms instead of per vertex.
            glowSprite.texture.bind(0);
            float focusedSize = Ember.baseScale;
            sDepthOfFieldGlow.checkManaged();
            int focusedSizeLocation = sDepthOfFieldGlow.fetchUniformLocation("u_focusedSize");
            // u_focusedSize carries the in-focus size Ember.baseScale, the size a spark exactly on
            // the focal plane is drawn at.
            GLES20.glUniform1f(focusedSizeLocation, focusedSize);
            float u = glowSprite.u;
            float v = glowSprite.v;
            sDepthOfFieldGlow.checkManaged();
            int uvLocation = sDepthOfFieldGlow.fetchUniformLocation("u_uv");
            GLES20.glUniform2f(uvLocation, u, v);
            float u2 = glowSprite.u2;
            float v2 = glowSprite.v2;
            sDepthOfFieldGlow.checkManaged();
            int uv2Location = sDepthOfFieldGlow.fetchUniformLocation("u_uv2");
            GLES20.glUniform2f(uv2Location, u2, v2);
            // flameMode 1 draws sparks at their own x and y, flameMode 2 or 3 first projects them
            // onto the tile plane, and any other value draws no sparks between begin and end.
            int mode = ThemeSettings.flameMode - 1;
            Vector3 sparkEye = sparkCamera.position;
            if (mode != 0) {
                if (mode == 1 || mode == 2) {
                    ArrayIterator sparkIterator = sparkList.iterator();
                    while (sparkIterator.hasNext()) {
                        Ember spark = (Ember) sparkIterator.next();
                        Color paletteColor = ThemeSettings.sparkColors[spark.colorIndex];
                        Color color = Ember.tmpColor;
                        color.set(paletteColor);
                        // Brightness goes into alpha only; with ONE, ONE blending the shader
                        // decides how alpha scales the glow.
                        color.a = spark.alpha * spark.brightness;
                        float distance = sparkEye.z - spark.posZ;
                        float baseSize = Ember.baseScale;
                        float ratio = sparkCamera.focalDistance / distance;
                        float blurScale = sparkCamera.blurScale;
                        // ratio is focal distance over the spark's distance from the eye. At the
                        // focal plane it is 1 and the diameter is baseScale. A spark at half the
                        // distance gets ratio 2 and diameter (blurScale + baseScale) × 2.
                        float glowDiameter = (Math.abs(1.0f - ratio) * blurScale + baseSize) * ratio;
                        float sparkX = spark.posX;
                        float sparkY = spark.posY;
                        float sparkZ = spark.posZ;
                        Vector3 projected = Ember.tmpVector;
                        projected.set(sparkX, sparkY, sparkZ);
                        // Projecting changes only the x and y used below; the diameter was already
                        // taken from the unprojected depth.
                        sparkCamera.projectToTilePlane(projected);
                        // The batch holds one shared item; the previous spark's item is submitted
                        // before that object is reset and filled for this spark.
                        if (sparkBatch.itemPending) {
                            sparkBatch.drawPendingItem();
                        }
                        sparkBatch.itemPending = true;
                        BatchItem vertex = sparkBatch.item;
                        vertex.resetForReuse();
                        GlowPoint point = (GlowPoint) vertex;
                        float pointX = projected.x;
                        float offset = Ember.baseOffset;
                        float pointY = projected.y - offset;
                        float packedColor = color.toFloatBits();
                        // Ember.baseOffset is subtracted from both coordinates, shifting the
                        // projected glow down and left by the same amount.
                        point.x = pointX - offset;
                        point.y = pointY;
                        point.color = packedColor;
                        point.size = glowDiameter;
                    }
                }
            } else {
                // Here sparks are drawn at their own x and y without projection, but still sized
                // by their depth.
                ArrayIterator sparkIterator = sparkList.iterator();
                while (sparkIterator.hasNext()) {
                    Ember spark = (Ember) sparkIterator.next();
                    Color paletteColor = ThemeSettings.sparkColors[spark.colorIndex];
                    Color color = Ember.tmpColor;
                    color.set(paletteColor);
                    color.a = spark.alpha * spark.brightness;
                    float distance = sparkEye.z - spark.posZ;
                    float baseSize = Ember.baseScale;
                    float ratio = sparkCamera.focalDistance / distance;
                    float blurScale = sparkCamera.blurScale;
                    float glowDiameter = (Math.abs(1.0f - ratio) * blurScale + baseSize) * ratio;
                    if (sparkBatch.itemPending) {
                        sparkBatch.drawPendingItem();
                    }
                    sparkBatch.itemPending = true;
                    BatchItem vertex = sparkBatch.item;
                    vertex.resetForReuse();
                    GlowPoint point = (GlowPoint) vertex;
                    float sparkX = spark.posX;
                    float sparkY = spark.posY;
                    float packedColor = color.toFloatBits();
                    point.x = sparkX;
                    point.y = sparkY;
                    point.color = packedColor;
                    point.size = glowDiameter;
                }
            }
            sparkBatch.end();
        } else {
            TextureRegion glowSprite = sparkAssets.getSprite(false, false);
            TextureRegion blurredGlowSprite = sparkAssets.getSprite(true, false);
            ShaderProgram sGlow = sparkAssets.sGlow;
            // Changing the shader mid-batch would flush and rebind, so queued sprites keep the
            // shader they were queued with.
            if (sGlow != glowBatch.customShader) {
                if (glowBatch.drawing) {
                    glowBatch.flush();
                }
                glowBatch.customShader = sGlow;
                if (glowBatch.drawing) {
                    (sGlow == null ? glowBatch.shader : sGlow).bind();
                    glowBatch.setupMatrices();
                }
            }
            // Forces additive ONE, ONE for colour and alpha; the flush keeps earlier sprites on
            // their previous blend.
            if (glowBatch.blendSrcFunc != GLES20.GL_ONE || glowBatch.blendDstFunc != GLES20.GL_ONE || glowBatch.blendSrcFuncAlpha != GLES20.GL_ONE || glowBatch.blendDstFuncAlpha != GLES20.GL_ONE) {
                glowBatch.flush();
                glowBatch.blendSrcFunc = GLES20.GL_ONE;
                glowBatch.blendDstFunc = GLES20.GL_ONE;
                glowBatch.blendSrcFuncAlpha = GLES20.GL_ONE;
                glowBatch.blendDstFuncAlpha = GLES20.GL_ONE;
            }
            Matrix4 sparkCombined = sparkCamera.combined;
            if (glowBatch.drawing) {
                glowBatch.flush();
            }
            // Sparks use the perspective camera's combined matrix like the tiles.
            glowBatch.projectionMatrix.set(sparkCombined);
            if (glowBatch.drawing) {
                glowBatch.setupMatrices();
            }
            // The batch must be idle here; the lines below start drawing directly, turning off
            // depth writes, binding the shader, loading matrices and setting drawing.
            if (glowBatch.drawing) {
                throw new IllegalStateException("SpriteBatch.end must be called before begin.");
            }
            GLES20.glDepthMask(false);
            ShaderProgram activeShader = glowBatch.customShader;
            (activeShader == null ? glowBatch.shader : activeShader).bind();
            glowBatch.setupMatrices();
            glowBatch.drawing = true;
            int mode = ThemeSettings.flameMode - 1;
            if (mode != 0) {
                if (mode == 1 || mode == 2) {
                    ArrayIterator sparkIterator = sparkList.iterator();
                    while (sparkIterator.hasNext()) {
                        Ember spark = (Ember) sparkIterator.next();
                        Color paletteColor = ThemeSettings.sparkColors[spark.colorIndex];
                        Color color = Ember.tmpColor;
                        color.set(paletteColor);
                        // Premultiplies the palette colour by alpha × brightness; with fade 0.5,
                        // (1, 0.5, 0.2, 1) becomes (0.5, 0.25, 0.1, 0.5), so dimmer sparks add
                        // less light under additive blending.
                        float fade = spark.alpha * spark.brightness;
                        color.r *= fade;
                        color.g *= fade;
                        color.b *= fade;
                        color.a *= fade;
                        // Keeps each channel within 0 to 1 in case alpha or brightness exceed 1.
                        color.clamp();
                        glowBatch.color.set(color);
                        // The packed colour is written next to color so the draw call below tints
                        // with the new value.
                        glowBatch.colorPacked = color.toFloatBits();
                        float sparkX = spark.posX;
                        float sparkY = spark.posY;
                        float sparkZ = spark.posZ;
                        Vector3 projected = Ember.tmpVector;
                        projected.set(sparkX, sparkY, sparkZ);
                        sparkCamera.projectToTilePlane(projected);
                        float pointX = projected.x;
                        float offset = Ember.baseOffset;
                        float pointY = projected.y - offset;
                        float glowSize = Ember.baseScale;
                        // In projected modes every spark uses the sharp glow sprite at the fixed
                        // size baseScale, whatever its depth.
                        glowBatch.draw(glowSprite, pointX - offset, pointY, glowSize, glowSize);
                    }
                }
            } else {
                ArrayIterator sparkIterator = sparkList.iterator();
                while (sparkIterator.hasNext()) {
                    Ember spark = (Ember) sparkIterator.next();
                    Color paletteColor = ThemeSettings.sparkColors[spark.colorIndex];
                    Color color = Ember.tmpColor;
                    color.set(paletteColor);
                    float fade = spark.alpha * spark.brightness;
                    color.r *= fade;
                    color.g *= fade;
                    color.b *= fade;
                    color.a *= fade;
                    color.clamp();
                    glowBatch.color.set(color);
                    glowBatch.colorPacked = color.toFloatBits();
                    // In this mode each spark's own blurred flag picks the sprite, since the plain
                    // path has no depth-of-field shader.
                    TextureRegion region = spark.blurred ? blurredGlowSprite : glowSprite;
                    float sparkX = spark.posX;
                    float sparkY = spark.posY;
                    float glowSize = Ember.baseScale;
                    glowBatch.draw(region, sparkX, sparkY, glowSize, glowSize);
                }
            }
            // Ends the batch directly: it flushes any remaining vertices, forgets the last texture
            // so the next begin rebinds it, and restores depth writes.
            if (!glowBatch.drawing) {
                throw new IllegalStateException("SpriteBatch.begin must be called before end.");
            }
            if (glowBatch.idx > 0) {
                glowBatch.flush();
            }
            glowBatch.lastTexture = null;
            glowBatch.drawing = false;
            GLES20.glDepthMask(true);
            // Blending is left off after the glow pass; the fader turns it on again only when
            // mesh.blendingEnabled is set.
            GLES20.glDisable(GLES20.GL_BLEND);
        }

        // Fades the scene in from black.
        Fader fader = this.fader;
        // Reaching this before the build frame has run raises an error instead of drawing.
        if (fader == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fader");
            throw null;
        }
        float elapsed = fader.elapsed;
        float duration = fader.duration;
        // Once elapsed reaches duration the whole overlay is skipped and no fade quad is drawn any
        // more.
        if (!(elapsed >= duration)) {
            float delay = fader.delay;
            if (delay > 0.0f) {
                // The delay counts down first; elapsed only advances on frames where the delay is
                // already used up.
                fader.delay = delay - delta;
            }
            // The overlay stays fully opaque during the delay and then falls along smoothstep. At
            // a quarter of the duration 0.25² × (3 − 0.5) = 0.15625, giving alpha 0.84375.
            float fadeAlpha = fader.delay > 0.0f ? 1.0f : 1.0f - Interpolation.smooth.apply(elapsed / duration);
            Color fadeColor = fader.tint;
            fadeColor.a = fadeAlpha;
            // The fade shader is compiled on first use and reused after that. Its vertex stage
            // passes positions through, so the quad's coordinates are already in clip space.
            if (fader.shader == null) {
                fader.colorLocation = (fader.shader = new ShaderProgram("attribute vec4 a_position;    \nvoid main()                  \n{                            \n   gl_Position = a_position;  \n}                            \n",
                        "#ifdef GL_ES\nprecision mediump float;\n#endif\nuniform vec4 u_color;    \nvoid main()                                  \n{                                            \n  gl_FragColor =  u_color;\n}                                            \n")).uniforms
                        .get(-1, "u_color");
            }
            fader.shader.bind();
            ShaderProgram shader = fader.shader;
            int colorLocation = fader.colorLocation;
            float red = fadeColor.r;
            float green = fadeColor.g;
            float blue = fadeColor.b;
            float alpha = fadeColor.a;
            shader.checkManaged();
            // The shader was bound just above, so the uniform goes to this program.
            GLES20.glUniform4f(colorLocation, red, green, blue, alpha);
            ShaderProgram drawShader = fader.shader;
            QuadMesh mesh = fader.mesh;
            // Blending is turned on only for the quad and off again after it, so the GL state
            // matches what the glow pass leaves behind.
            if (mesh.blendingEnabled) {
                GLES20.glEnable(GLES20.GL_BLEND);
                int srcColor = mesh.srcColorBlend;
                if (srcColor != -1) {
                    int dstColor = mesh.dstColorBlend;
                    int srcAlpha = mesh.srcAlphaBlend;
                    int dstAlpha = mesh.dstAlphaBlend;
                    GLES20.glBlendFuncSeparate(srcColor, dstColor, srcAlpha, dstAlpha);
                }
            } else {
                GLES20.glDisable(GLES20.GL_BLEND);
            }
            Mesh quadMesh = mesh.vertices;
            // Draws the indices when the mesh has an index buffer and the vertices otherwise, as
            // one triangle fan.
            quadMesh.render(drawShader, GLES20.GL_TRIANGLE_FAN, quadMesh.indices.getNumMaxIndices() > 0 ? quadMesh.indices.getNumIndices() : quadMesh.vertices.getNumVertices());
            if (mesh.blendingEnabled) {
                GLES20.glDisable(GLES20.GL_BLEND);
            }
            // elapsed grows only after the delay is over, matching the opaque hold above.
            if (fader.delay <= 0.0f) {
                fader.elapsed += delta;
            }
        }

        // Caps the frame rate.
        int frameRate = ThemeSettings.frameRateCap;
        // A cap of 0 or less turns off limiting.
        if (frameRate > 0) {
            // Integer division rounds the frame budget down: 60 gives 16 ms and 30 gives 33 ms, so
            // the real rate is slightly above the cap.
            int frameTime = 1000 / frameRate;
            // Time since the previous frame finished, including this frame's work, so only the
            // remainder of the budget is slept.
            long elapsedTime = System.currentTimeMillis() - FrameClock.lastFrameTime;
            long targetTime = frameTime;
            if (elapsedTime < targetTime) {
                long sleepTime = targetTime - elapsedTime;
                try {
                    // An interrupt ends the sleep early and is ignored; the frame simply ends
                    // sooner.
                    Thread.sleep(sleepTime);
                } catch (InterruptedException e) {
                }
            }
        }
        // Taken after the sleep, so the next frame measures from the end of this one.
        FrameClock.lastFrameTime = System.currentTimeMillis();
    }

    /**
     * Raises an error if called before the build frame has created the spark layer, so all callers
     * must run after that frame.
     */
    public final ParticleLayer getSparkManager() {
        final ParticleLayer sparkManager = this.sparkManager;
        if (sparkManager == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sparkManager");
            throw null;
        }
        return sparkManager;
    }

    /**
     * Same guard for the tile layer, which is likewise only created on the build frame after a
     * resume.
     */
    public final TileLayer getTileManager() {
        final TileLayer tileManager = this.tileManager;
        if (tileManager == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tileManager");
            throw null;
        }
        return tileManager;
    }
}
