/*
 * Each segment lives in one grid cell. update adds delta to its age, drains life at the rate that
 * spawn rolled, and returns false once life reaches zero. While alive, once its age reaches
 * continueAge, it spawns at most one continuation in a neighbouring cell. The cell is chosen by a
 * direction-weighted roll on a square grid or by a turn on an odd-q hex grid. The child starts
 * with the life the parent has left, so a chain fades as it grows. Segments flagged to emit give
 * the owner's spark layer a burst on their first tick and timed embers after that. A segment never
 * passed through spawn has life 0 and dies on its first update.
 */
package app.ember;

import com.badlogic.gdx.math.MathUtils;

import com.badlogic.gdx.graphics.Color;

import java.util.Random;

/**
 * Flame trail segment that spreads across the grid and emits embers.
 */
public final class TrailSegment extends Particle {
    /**
     * Counts continuations spawned by all segments. Only every spawnRate-th one emits embers, so
     * spawnRate must be nonzero while trails is on.
     */
    public static int continuationCount = 0; // Shared counter for all trail segments
    public final ParticleSystem layer;
    /**
     * Embers are taken from the owner's pool and stamped with owner.time.
     */
    public final ParticleLayer owner;

    public int gridX;
    public int gridY;
    /**
     * For example, in hex mode cell (1, 3) gives (3 - 0.5) × 1.1547005 ≈ 2.887 and cell (2, 3)
     * gives 3 × 1.1547005 ≈ 3.464. Square mode keeps 3.
     */
    public float screenY;
    public float angle; // Fixed segment rotation
    public int direction; // Movement direction for propagation
    public float life;
    public int colorIndex;
    public float age;
    public boolean spawned; // Set once the continuation segment has been spawned
    public float continueAge; // Age at which the continuation segment is spawned
    /**
     * Passed on unchanged to every continuation, so a whole chain is either scaled or not.
     */
    public boolean scaled;
    public int steps; // Emission iteration counter
    public boolean pending; // First tick: emit a burst instead of timed embers
    public float emitTimer; // Precise timing for ember spawns
    public float lifeDrain; // Rate at which life decreases
    public boolean emits; // Whether this particle spawns Embers

    static {
        // Touches the colour class so it is initialised together with this class
        Object defaultColor = Color.DEFAULT;
    }

    public TrailSegment(final TileLayer layer, final ParticleLayer owner) {
        this.layer = layer;
        this.owner = owner;
    }

    @Override
    public final boolean update(final float delta) {
        age += delta;
        // Life falls linearly. With lifeDrain 0.45 and delta 0.5, a life of 1 drops to 0.775.
        life -= lifeDrain * delta;
        // A dead segment is dropped before it can spawn or emit.
        if (life <= 0) {
            return false;
        }
        // When age reaches continueAge, spawn a continuation segment in a neighbouring cell
        if (!spawned && age >= continueAge) {
            // Zero or negative, because age has reached continueAge. It becomes the child's
            // starting age.
            float remaining = continueAge - age;
            // The child gets this segment's current, already drained life. It keeps this segment's
            // direction rather than the step just taken, so every link rolls from the direction
            // the chain started with. continuationCount only advances when trails is on, because
            // the && stops before the increment. With spawnRate 3, the 3rd, 6th and 9th
            // continuations emit.
            int deltaX;
            int deltaY;
            float childAngle;

            if (!ThemeSettings.hexTiles) {
                // RECTANGULAR MODE: step vertically or horizontally
                float verticalProbability;
                // Directions 0 and 4 favour horizontal steps, 2 and 6 favour vertical ones, and
                // the diagonals are even.
                switch (direction) {
                    case 0:
                    case 4:
                        verticalProbability = 0.3f;
                        break;
                    case 2:
                    case 6:
                        verticalProbability = 0.7f;
                        break;
                    default:
                        verticalProbability = 0.5f;
                        break;
                }
                // For example, direction 2 with a roll of 0.5 steps vertically, and because 2 lies
                // in 1 to 3 it moves to gridY + 1 at angle 90. A roll of 0.8 steps sideways
                // instead, with a random sign.
                float roll = layer.random.nextFloat();
                Random random = layer.random;

                if (roll <= verticalProbability) {
                    // Directions 0 and 4 have no vertical sense, so the sign is random. Otherwise
                    // 1 to 3 step +1 and 5 to 7 step -1.
                    boolean positive = direction != 0 && direction != 4
                            ? direction == 1 || direction == 2 || direction == 3
                            : random.nextBoolean();
                    deltaY = positive ? 1 : -1;
                    childAngle = positive ? 90f : 270f;
                    deltaX = 0;
                } else {
                    // The same rule for the horizontal sign: 2 and 6 pick at random, 0, 1 and 7
                    // step +1, and the rest step -1.
                    boolean positive = direction != 2 && direction != 6
                            ? direction == 0 || direction == 1 || direction == 7
                            : random.nextBoolean();
                    deltaX = positive ? 1 : -1;
                    childAngle = positive ? 0f : 180f;
                    deltaY = 0;
                }
            } else {
                // HEXAGONAL MODE: sometimes a sharp 120° turn, otherwise up to one step either way
                int baseDirection;
                int turn;
                // About one roll in ten takes the sharp turn.
                if (MathUtils.random() < 0.1F) {
                    baseDirection = direction;
                    // The cast to int comes before the shift, giving 0 or -1. OR 1 turns that into
                    // -1 or 1, so the turn is -2 or +2.
                    turn = ((int) MathUtils.random.nextLong() >> 31 | 1) * 2;
                } else {
                    baseDirection = direction - 1;
                    // Offsets the direction by -1 to +2.
                    turn = MathUtils.random.nextInt(4);
                }
                // floorMod keeps the result in 0 to 5 even when base plus turn is negative. For
                // example, direction 0 in the ordinary branch with nextInt 0 gives floorMod(-1, 6)
                // = 5, so deltaX is 1. In an even column, 5 keeps deltaY at -1, and the angle is 5
                // × 60 + 30 = 330.
                int newDirection = Math.floorMod(turn + baseDirection, 6);

                if (newDirection == 0 || newDirection == 5) {
                    deltaX = 1;
                } else if (newDirection == 2 || newDirection == 3) {
                    deltaX = -1;
                } else {
                    deltaX = 0;
                }

                // Vertical step depends on the column parity (odd-q offset)
                deltaY = -1;
                // Odd columns: 0 and 1 step +1, 3 and 4 step -1, 2 and 5 stay. Even columns: 1 and
                // 2 step +1, 4 and 5 step -1, 0 and 3 stay.
                if (gridX % 2 != 0) {
                    // gridX % 2 is -1 for negative odd columns, so the != 0 test treats them as
                    // odd, the same as the matching test in spawn.
                    if (newDirection == 0 || newDirection == 1) {
                        deltaY = 1;
                    } else if (newDirection != 3 && newDirection != 4) {
                        deltaY = 0;
                    }
                } else if (newDirection == 1 || newDirection == 2) {
                    deltaY = 1;
                } else if (newDirection != 4 && newDirection != 5) {
                    deltaY = 0;
                }

                // Angle points at the middle of the hex edge
                childAngle = (newDirection * 60) + 30;
            }
            ((TrailSegment) layer.obtainParticle())
                    .spawn(gridX + deltaX, gridY + deltaY, childAngle, direction, life, colorIndex, remaining, false, continueAge * 1.4F, scaled, ThemeSettings.trails && (++continuationCount % ThemeSettings.spawnRate == 0));
            // Set only after the child is spawned. Each child waits 1.4 times longer, so a
            // walker's chain runs 0.03, 0.042, 0.0588.
            spawned = true;
        }

        // Brightness is read once per tick, so all embers of one tick share it. With life 0.8 and
        // valueScale 0.5, a scaled segment gives 0.4.
        if (emits) { // Only particles with emits=true spawn Embers
            // Scaled segments multiply the ember brightness by ThemeSettings.valueScale. The
            // brightness shrinks with life either way.
            final float emberBrightness = scaled ? life * ThemeSettings.valueScale : life;

            // The burst tick leaves emitTimer at 0.13, so timed embers start only after later
            // ticks add up to 0.13. At delta 0.016, the first one comes on the ninth tick after
            // the burst.
            if (!pending) {
                // Timed spawning, one Ember every 0.13 until the step limit is passed
                emitTimer -= delta;
                // Allows up to extraTimedEmbers + 1 timed embers, and several can fire in one tick. With
                // the timer at 0.13 and delta 0.3, it drops to -0.17, and two embers bring it back
                // to 0.09.
                while (steps <= ThemeSettings.extraTimedEmbers && emitTimer <= 0) {
                    emitTimer += 0.13F;
                    steps++;

                    // Both spawn paths start embers at the same point, gridX + 0.5 and screenY +
                    // 0.5, whatever the segment's angle.
                    final Ember ember = (Ember) owner.obtainParticle();
                    ember.reset(gridX + 0.5F, screenY + 0.5F, emberBrightness, colorIndex, angle, blurred, owner.time);
                }
            } else {
                // First tick: spawn burstEmbers Embers at once
                for (int i = 0; i < ThemeSettings.burstEmbers; i++) {
                    final Ember ember = (Ember) owner.obtainParticle();
                    ember.reset(gridX + 0.5F, screenY + 0.5F, emberBrightness, colorIndex, angle, blurred, owner.time);
                }
            }
        }
        // Cleared even when emits is false, so the burst can only happen on the first tick.
        pending = false; // Clear pending flag after first tick
        // Returning true keeps the segment alive, and only the life check returns false.
        return true;
    }

    // Spawn with all parameters so pooled instances are reused
    public final void spawn(int x, int y, float rotation, int dir, float lifespan, int color, float startAge,
               boolean spawned, float continueAge, boolean scaled, boolean emits) {
        // Every field that update reads is set here, so a pooled segment keeps nothing from its
        // last use. screenY and blurred are fixed from ThemeSettings at this moment. update passes
        // startAge as zero or less and spawned as false.
        this.gridX = x;
        this.gridY = y;
        // Hex mode: vertical spacing = 2/√3, correct for odd-q offset
        this.screenY = ThemeSettings.hexTiles ? (x % 2 == 0 ? y : y - 0.5f) * 1.1547005f : y;
        this.angle = rotation;
        this.direction = dir;
        this.life = lifespan;
        this.colorIndex = color;
        this.age = startAge;
        this.spawned = spawned;
        this.continueAge = continueAge;
        this.scaled = scaled;
        this.emits = emits;
        // Blurring applies only to scaled segments.
        this.blurred = scaled && ThemeSettings.autoBlurred;
        this.steps = 0; // Track Embers spawned for this particle
        this.pending = true; // First tick emits a burst
        this.emitTimer = 0.13F; // Time until next Ember spawn
        // Gives a life drain between 0.3375 and 0.5625 per unit time, so a life of 1 lasts about
        // 1.8 to 3.
        this.lifeDrain = ((layer.random.nextFloat() - 0.5f) * 0.5f + 1.0f) * 0.45f;
    }
}
