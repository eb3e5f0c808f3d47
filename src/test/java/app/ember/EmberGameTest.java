/*
 * Checks the ember scene without a device. start() fills the libGDX statics with an 800 by 480
 * graphics, a fixed frame delta and an Android input, then calls create, resize and two renders in
 * that order. Touches and scrolls go straight to the processor left on that input. Results are
 * read from the walker map, keyed by pointer, and from the active particle arrays of the tile and
 * spark managers. ThemeSettings fields are static and outlive a test, so each test sets the ones
 * it relies on.
 */
package app.ember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.backends.android.DefaultAndroidInput;
import com.badlogic.gdx.utils.Array;

/** Drives the scene as the wallpaper backend does: statics, create, resize, then frames. */
@RunWith(RobolectricTestRunner.class)
public class EmberGameTest {
    private EmberGame game;
    private InputAdapter input;

    @Before
    public void start() {
        // glowEnabled, flameMode and colorCount are not reset here, so the tests that depend on
        // them set or restore them themselves.
        ThemeSettings.touchEnabled = true;
        ThemeSettings.hexTiles = false;
        ThemeSettings.autoSparks = false;
        ThemeSettings.autoSparksAfterTouch = false;
        ThemeSettings.viewSpan = 24f;
        Gdx.assets = RuntimeEnvironment.getApplication().getAssets();
        Gdx.graphics = new Graphics();
        Gdx.graphics.width = 800;
        Gdx.graphics.height = 480;
        // A fixed delta makes every rendered frame advance the scene by the same step.
        Gdx.graphics.deltaTime = 0.05f;
        DefaultAndroidInput androidInput = new DefaultAndroidInput();
        Gdx.input = androidInput;
        game = new EmberGame();
        game.create();
        game.resize(800, 480);
        frames(2);
        // The processor is read only after create and the first frames, once the one the scene
        // uses is on the input.
        input = androidInput.processor;
    }

    private void frames(int count) {
        for (int i = 0; i < count; i++) {
            game.render(0.5f, 0.5f, 0.5f);
        }
    }

    /** 30 pixels right of and above the centre is 1.5 cells away: cell (1, 1). */
    @Test
    public void touchPlacesWalkerThatTrailsTilesAndEmbers() {
        ThemeSettings.glowEnabled = true;
        ThemeSettings.flameMode = 3;
        // The 1.5 cells match 20 pixels a cell, which is the 480-pixel height divided by the
        // viewSpan of 24 from start().
        input.touchDown(430, 210, 0);
        Walker walker = (Walker) game.walkersByPointer.get(0);
        assertTrue(walker.active);
        assertEquals(1, walker.cellX);
        assertEquals(1, walker.cellY);
        frames(10);
        Array tiles = game.getTileManager().activeParticles;
        Array sparks = game.getSparkManager().activeParticles;
        assertTrue(tiles.size > 0 && sparks.size > 0);
        // Every trail tile must lie within 10 cells of the touched cell on each axis, and every
        // ember within 15 units of (1.5, 1.5), the centre of that cell.
        for (Object tile : tiles.toArray(TrailSegment.class)) {
            assertTrue(Math.abs(((TrailSegment) tile).gridX - 1) <= 10 && Math.abs(((TrailSegment) tile).gridY - 1) <= 10);
        }
        for (Ember ember : sparks.toArray(Ember.class)) {
            assertTrue(Math.hypot(ember.posX - 1.5, ember.posY - 1.5) < 15);
        }
    }

    @Test
    public void touchUpStopsNewSegments() {
        ThemeSettings.glowEnabled = false;
        ThemeSettings.flameMode = 1;
        input.touchDown(430, 210, 0);
        frames(5);
        input.touchUp(430, 210, 0);
        // Touch up deactivates the walker at once; a hundred more frames let every tile and ember
        // it left expire, so both arrays end empty.
        assertFalse(((Walker) game.walkersByPointer.get(0)).active);
        frames(100);
        assertEquals(0, game.getTileManager().activeParticles.size);
        assertEquals(0, game.getSparkManager().activeParticles.size);
    }

    @Test
    public void touchDoesNothingWhenDisabled() {
        ThemeSettings.touchEnabled = false;
        input.touchDown(430, 210, 0);
        frames(5);
        assertNull(game.walkersByPointer.get(0));
        assertEquals(0, game.getTileManager().activeParticles.size);
    }

    @Test
    public void touchWithNoTileColoursPlacesAWalkerInSlotZero() {
        // colorCount is not reset in start(), so it is restored in finally even when an assertion
        // fails.
        int colorCount = ThemeSettings.colorCount;
        ThemeSettings.colorCount = 0;
        try {
            input.touchDown(430, 210, 0);
            Walker walker = (Walker) game.walkersByPointer.get(0);
            assertTrue(walker.active);
            assertEquals(0, walker.slot);
        } finally {
            ThemeSettings.colorCount = colorCount;
        }
    }

    @Test
    public void scrollMovesViewSpanByFourWithinBounds() {
        // Each scroll step moves viewSpan by 4: 24 becomes 28, then two steps down give 20. Sixty
        // steps up would reach 260 and sixty down from 200 would reach -40, so the results of 200
        // and 10 show the clamps.
        input.scrolled(1f);
        assertEquals(28f, ThemeSettings.viewSpan, 0f);
        input.scrolled(-1f);
        input.scrolled(-1f);
        assertEquals(20f, ThemeSettings.viewSpan, 0f);
        for (int i = 0; i < 60; i++) {
            input.scrolled(1f);
        }
        assertEquals(200f, ThemeSettings.viewSpan, 0f);
        for (int i = 0; i < 60; i++) {
            input.scrolled(-1f);
        }
        assertEquals(10f, ThemeSettings.viewSpan, 0f);
    }

    @Test
    public void idleSimulatedTouchesLeaveLoopingTrails() {
        ThemeSettings.autoSparks = true;
        frames(60);
        boolean looping = false;
        for (TrailSegment tile : game.getTileManager().activeParticles.toArray(TrailSegment.class)) {
            // The test counts the scaled flag on any active tile as a looping trail.
            looping |= tile.scaled;
        }
        assertTrue(looping);
    }

    /** One step: one column, one row or both, never the same cell. */
    private static boolean neighbours(int x, int y, TrailSegment step) {
        // A Chebyshev distance of exactly 1 covers all eight surrounding cells and excludes the
        // cell itself.
        return Math.max(Math.abs(step.gridX - x), Math.abs(step.gridY - y)) == 1;
    }

    @Test
    public void tileModesStepToNeighbouringCellsOnly() {
        TileLayer layer = game.getTileManager();
        Array tiles = layer.activeParticles;
        Walker walker = new Walker(layer, false);
        for (boolean hex : new boolean[] {false, true}) {
            ThemeSettings.hexTiles = hex;
            for (int i = 0; i < 400; i++) {
                // x cycles through -3..3 and y through -2..2, so steps start from many cells,
                // negative ones included.
                int x = i % 7 - 3;
                int y = i % 5 - 2;
                walker.emit(x, 0f, y);
                // emit appends its segment, so the newest step is the last item in the array.
                TrailSegment step = (TrailSegment) tiles.items[tiles.size - 1];
                assertTrue(neighbours(x, y, step));
                // The step is respawned at (x, y) with its fourth argument cycling through six
                // values under hex tiles and eight under square ones. Updating it must then append
                // a next step that also neighbours (x, y).
                step.spawn(x, y, 0f, i % (hex ? 6 : 8), 1f, 0, 0f, false, 0f, false, false);
                step.update(0.01f);
                TrailSegment next = (TrailSegment) tiles.items[tiles.size - 1];
                assertTrue(neighbours(x, y, next));
            }
        }
    }

    @Test
    public void flameModesMoveEmbersAsWrittenAndExpireThem() {
        for (int mode = 1; mode <= 3; mode++) {
            ThemeSettings.flameMode = mode;
            Ember ember = new Ember();
            ember.reset(5f, 5f, 1f, 0, 90f, false, 0f);
            assertTrue(ember.maxLife >= 0.725f && ember.maxLife <= 0.975f);
            boolean bounced = false;
            while (true) {
                // The values from before the step are kept so the expected ones can be computed
                // from them; update returns false once the ember expires, which ends the loop.
                float velocityY = ember.velocity.y;
                float posY = ember.posY;
                float fall = ember.velocity.z;
                if (!ember.update(0.05f)) {
                    break;
                }
                if (mode == 1) {
                    // TwoD: gravity on the y velocity, scaled by the life, then integrated.
                    assertEquals(velocityY - 2f * 0.05f * ember.maxLife, ember.velocity.y, 1e-5f);
                    assertEquals(posY + ember.velocity.y * 0.05f, ember.posY, 1e-5f);
                } else if (mode == 2) {
                    // Bouncy: the height never goes below the tiles.
                    assertTrue(ember.posZ >= 0f);
                    // A bounce is a step that turns a falling z velocity into a rising one; only
                    // Bouncy must produce one.
                    bounced |= fall < 0f && ember.velocity.z > 0f;
                } else {
                    // Swirly: the drift line plus a swirl as long as the eased heat.
                    double offset = Math.sqrt(Math.pow(ember.posX - ember.driftX - ember.velocity.x * ember.age, 2)
                            + Math.pow(ember.posY - ember.driftY - ember.velocity.y * ember.age, 2)
                            + Math.pow(ember.posZ - ember.velocity.z * ember.age, 2));
                    assertEquals(Ember.easingCurve.apply(ember.age / ember.maxLife) * ember.flicker, offset, 1e-4);
                }
            }
            // Expiry comes on the first step whose age reaches maxLife, so the age overshoots it
            // by less than one 0.05 step.
            assertTrue(ember.age >= ember.maxLife && ember.age < ember.maxLife + 0.05f);
            assertEquals(mode == 2, bounced);
        }
    }
}
