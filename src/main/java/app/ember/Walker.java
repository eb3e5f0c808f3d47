package app.ember;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

/**
 * Moves a flame source over the grid and leaves trail segments behind it.
 */
public class Walker {
    public final ParticleSystem layer;
    public final boolean looping; // Selects which palette slot counter is used
    public int slot; // Palette slot for this walker's segments
    public boolean active = false;

    public int direction; // Current heading

    public int cellX;
    public int cellY;
    public int lastX; // Previous position for movement detection
    public int lastY;

    public float delay; // Spawn timing accumulator
    public boolean pendingReset = false; // Spawn the start effect on the next update

    public Walker(final TileLayer layer, boolean looping) {
        this.layer = layer;
        this.looping = looping;
    }

    public final void reset() {
        this.active = true;
        this.delay = 0;

        // Spawn the start effect on the next update
        pendingReset = true;

        if (looping) {
            // Each looping walker takes the next slot in turn. With three colours, the slots run
            // 0, 1, 2, 0.
            // With no colours, the slot and the counter stay 0.
            this.slot = ThemeSettings.colorCount == 0 ? 0 : ThemeSettings.nextLoopingSlot % ThemeSettings.colorCount;
            ThemeSettings.nextLoopingSlot = ThemeSettings.colorCount == 0 ? 0 : ++ThemeSettings.nextLoopingSlot % ThemeSettings.colorCount;
        } else {
            this.slot = ThemeSettings.colorCount == 0 ? 0 : ThemeSettings.nextTouchSlot % ThemeSettings.colorCount;
            ThemeSettings.nextTouchSlot = ThemeSettings.colorCount == 0 ? 0 : ++ThemeSettings.nextTouchSlot % ThemeSettings.colorCount;
        }

        // Random initial facing direction
        this.direction = layer.random.nextInt(8);
    }

    public final void emit(int x, final float startAge, int y) {
        int deltaX;
        int deltaY = 0;
        float angle;

        if (!ThemeSettings.hexTiles) {
            // RECTANGULAR MODE: turn 90° to 315° in 45° steps
            int heading = (MathUtils.random.nextInt(6) + direction + 2) % 8;
            direction = heading;

            if (heading == 0 || heading == 1 || heading == 7) {
                deltaX = 1;
            } else if (heading == 3 || heading == 4 || heading == 5) {
                deltaX = -1;
            } else {
                deltaX = 0;
            }

            if (heading == 1 || heading == 2 || heading == 3) {
                deltaY = 1;
            } else if (heading == 5 || heading == 6 || heading == 7) {
                deltaY = -1;
            }

            angle = heading * 45.0F;
        } else {
            // HEXAGONAL MODE: turn 120° to 300° in 60° steps
            int heading = (MathUtils.random.nextInt(4) + direction + 2) % 6;
            direction = heading;

            // rowStep moves along x and columnStep along y, using the same hex table as TrailSegment.
            // The y step depends on column parity.
            int rowStep = heading == 0 || heading == 5 ? 1 : heading == 2 || heading == 3 ? -1 : 0;
            int columnStep = 0;
            if (x % 2 != 0) {
                if (heading == 0 || heading == 1) {
                    columnStep = 1;
                } else if (heading == 3 || heading == 4) {
                    columnStep = -1;
                }
            } else if (heading == 1 || heading == 2) {
                columnStep = 1;
            } else if (heading == 4 || heading == 5) {
                columnStep = -1;
            }

            deltaX = rowStep;
            angle = heading * 60 + 30;
            deltaY = columnStep;
        }

        ((TrailSegment) layer.obtainParticle())
                .spawn(x + deltaX, y + deltaY, angle, direction, 1f, slot,
                        startAge, false, 0.03f, looping, ThemeSettings.trails);
    }

    public final void update(final float delta) {
        if (!active) return;

        delay -= delta;

        // The start effect spawns with spawned set and continueAge 0, so it never continues itself.
        if (pendingReset) {
            // Start effect at the current cell, followed by two trail segments
            float startLife = 1f;
            ((TrailSegment) layer.obtainParticle())
                    .spawn(cellX, cellY, 0f, 0, startLife, slot, 0f, true, 0f,
                            looping, ThemeSettings.trails);
            // Each emit turns from the heading the previous one left, so the two segments leave in
            // different directions.
            for (int i = 0; i < 2; i++) {
                emit(cellX, 0f, cellY);
            }
            pendingReset = false;
        } else {
            boolean isStationary = (lastX == cellX && lastY == cellY);

            if (isStationary) {
                // Emit a trail segment every 0.125 while the walker stays in place
                while (delay <= 0) {
                    // -delay is how overdue this segment is, and it becomes the segment's starting
                    // age. With delay at -0.3, segments start at ages 0.3, 0.175 and 0.05, and
                    // delay ends at 0.075.
                    emit(cellX, -delay, cellY);
                    delay += 0.125F;
                }
            } else {
                // Walker has moved - spawn new location effect
                float startLife = 1f;
                ((TrailSegment) layer.obtainParticle())
                        .spawn(cellX, cellY, 0f, 0, startLife, slot, 0f, true, 0f,
                                looping, ThemeSettings.trails);
                emit(cellX, 0f, cellY);
                // Zero means the next stationary tick emits at once.
                delay = 0;
            }
        }

        // Update last position
        lastX = cellX;
        lastY = cellY;
    }

    public final void setCell(final Vector3 position) {
        // Positions are ignored while inactive.
        if (!active) return;
        this.cellX = MathUtils.floor(position.x);
        if (ThemeSettings.hexTiles) {
            // Hex rows are 2/√3 apart; odd columns are shifted half a row
            final boolean evenX = cellX % 2 == 0;

            if (evenX) {
                // Example: y = 2.31 gives row 0 in an even column and row 1 in an odd one.
                cellY = MathUtils.floor((position.y / 1.1547005f) - 0.57735026f - 0.5f);
            } else {
                cellY = MathUtils.floor((position.y / 1.1547005f) - 1.1547005f + 0.5f);
            }
        } else {
            cellY = MathUtils.floor(position.y);
        }
    }
}
