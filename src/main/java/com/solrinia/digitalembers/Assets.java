/*
 * Loads texture atlases and shaders through an AssetManager, then cuts the atlases into sprite
 * tables that getSprite picks from using ThemeSettings. The manager keeps a record of each field
 * of this container and the descriptor it loaded into that field. load must run before getSprite,
 * because the sprite tables stay null until it does. reloadShaders detaches this container from
 * the manager, unloads shaders that nothing else references, nulls the shader fields and loads the
 * container again. dispose releases the manager.
 */
package com.solrinia.digitalembers;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Logger;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectMap.MapIterator;
import com.badlogic.gdx.utils.ObjectSet;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.Field;
import com.badlogic.gdx.utils.reflect.ReflectionException;
import graphics.annotation.NamedArg;

import app.ember.ThemeSettings;

public class Assets implements Disposable, AssetManager.Container {

    public static final int BOKEH_SPRITE_SIZE = 64;
    public static final int BOKEH_GRADES = 10;
    public static final float MAX_BOKEH_SCALE = 3f;

    public static final String TILES_ATLAS = "tiles";
    public static final String ATLAS_EXTENSION = ".atlas";
    public static final String SPARKS_ATLAS = "sparks";
    public static final String BOKEH_SPARK_PREFIX = "bokehSpark";
    public static final String SQUARE_PREFIX = "square";
    public static final String HEX_PREFIX = "hex";
    public static final String SPARK_PREFIX = "spark";

    /**
     * The annotation value names the asset file the manager loads into the field. load reads
     * tilesAtlas and sparksAtlas straight after finishLoading, so both must be filled by then.
     */
    @NamedArg("tiles.atlas")
    private TextureAtlas tilesAtlas;
    @NamedArg("sparks.atlas")
    private TextureAtlas sparksAtlas;
    /**
     * Public shader fields are nulled and filled again by reloadShaders, so a caller that cached
     * one keeps the object that was unloaded.
     */
    @NamedArg("glow.vert")
    public ShaderProgram sGlow;
    @NamedArg("tint_noalpha.vert")
    public ShaderProgram sTintNoAlpha;
    @NamedArg("tint_noalpha_optimized.vert")
    public ShaderProgram sTintNoAlphaOptimized;
    @NamedArg("depthOfFieldGlow.vert")
    public ShaderProgram sDepthOfFieldGlow;

    /**
     * Each table is Sprite[2][]. getSprite indexes row 1 with a modulus taken from row 0's length,
     * so row 1 needs at least as many sprites as row 0.
     */
    private Sprite[][] squareTileSprites;
    private Sprite[][] hexTileSprites;
    private Sprite[][] sparkSprites;
    private Sprite[] bokehSparkSprites;

    private AssetManager manager;

    public Assets() {
        manager = new AssetManager();
    }

    /**
     * Sets the shader globals, loads every annotated asset synchronously, then builds the sprite
     * tables from the filled atlases.
     */
    public void load(){
        // These statics must be set before queueAssets, because shaders compiled later read them;
        // prefixCode is prepended to the shader sources.
        ShaderProgram.pedantic = false;
        ShaderProgram.prefixCode = "#version 100\n";

        // Level 1 is Logger.ERROR, so the manager logs only errors.
        manager.logger = new Logger(1, "Asset manager");
        manager.logger.level = 1;
        manager.queueAssets(this);
        manager.finishLoading();

        // TILES
        squareTileSprites = new Sprite[2][];
        // In each sprite table, row 0 holds the plain sprites and row 1 the "-b" sprites.
        // getSprite picks the row from the blurred flag.
        squareTileSprites[0] = tilesAtlas.createSprites(SQUARE_PREFIX).toArray(Sprite.class);
        // createSprites returns the regions with exactly this name, in index order. "square" and
        // "square-b" are therefore separate lists and never mix.
        squareTileSprites[1] = tilesAtlas.createSprites(SQUARE_PREFIX + "-b").toArray(Sprite.class);

        hexTileSprites = new Sprite[2][];
        hexTileSprites[0] = tilesAtlas.createSprites(HEX_PREFIX).toArray(Sprite.class);
        hexTileSprites[1] = tilesAtlas.createSprites(HEX_PREFIX + "-b").toArray(Sprite.class);

        // SPARKS
        sparkSprites = new Sprite[2][];
        sparkSprites[0] = sparksAtlas.createSprites(SPARK_PREFIX).toArray(Sprite.class);
        sparkSprites[1] = sparksAtlas.createSprites(SPARK_PREFIX + "-b").toArray(Sprite.class);

        // A single row, because bokeh sprites have no blurred variant.
        bokehSparkSprites = sparksAtlas.createSprites("bokehSpark").toArray(Sprite.class);
    }

    /** Unloads this container's shader assets, clears the fields holding them and queues the assets again. */
    public void reloadShaders(){
        AssetManager manager = this.manager;
        boolean removed = false;
        // The container counts as known if it sits in either set. If it is in neither, no
        // unloading happens and it is only queued again below.
        ObjectSet queuedContainers = manager.queuedContainers;
        if (queuedContainers.contains(this)) {
            queuedContainers.remove(this);
            removed = true;
        }
        ObjectSet loadedContainers = manager.loadedContainers;
        if (loadedContainers.contains(this)) {
            loadedContainers.remove(this);
            removed = true;
        }
        if (removed) {
            // Both maps are read before their entries are removed, because the loops below need
            // them.
            ObjectMap fieldAssets = (ObjectMap) manager.fieldAssets.get(this);
            ObjectMap fieldAssetArrays = (ObjectMap) manager.fieldAssetArrays.get(this);
            manager.fieldAssets.remove(this);
            manager.fieldAssetArrays.remove(this);

            MapIterator descriptors = fieldAssets.values();
            while (descriptors.hasNext()) {
                AssetDescriptor descriptor = (AssetDescriptor) descriptors.next();
                // Only shaders are unloaded, so the atlases stay loaded. A descriptor that another
                // container still references is also kept.
                if (!manager.isStillReferenced(descriptor) && descriptor.type == ShaderProgram.class) {
                    manager.unload(descriptor.fileName);
                }
            }

            MapIterator descriptorArrays = fieldAssetArrays.values();
            while (descriptorArrays.hasNext()) {
                for (AssetDescriptor descriptor : (AssetDescriptor[]) descriptorArrays.next()) {
                    if (!manager.isStillReferenced(descriptor) && descriptor.type == ShaderProgram.class) {
                        manager.unload(descriptor.fileName);
                    }
                }
            }

            MapIterator fields = fieldAssets.keys();
            while (fields.hasNext()) {
                Field field = (Field) fields.next();
                // Atlas fields keep their objects; only shader-typed fields are cleared.
                if (field.getType() != ShaderProgram.class) {
                    continue;
                }
                try {
                    field.set(this, null);
                } catch (ReflectionException e) {
                    throw new GdxRuntimeException("Failed to clear field " + field.getName(), e);
                }
            }

            // Array assets are keyed by the array instance, so find the fields that still hold it.
            MapIterator arrays = fieldAssetArrays.keys();
            while (arrays.hasNext()) {
                Object[] array = (Object[]) arrays.next();
                for (Field field : ClassReflection.getDeclaredFields(getClass())) {
                    if (field.getType().getComponentType() == ShaderProgram.class) {
                        // Needed so that get and set can reach private fields.
                        AssetManager.makeAccessible(field);
                        try {
                            // An identity comparison, matching the array instance that keys
                            // fieldAssetArrays.
                            if (field.get(this) == array) {
                                field.set(this, null);
                            }
                        } catch (ReflectionException e) {
                            throw new GdxRuntimeException("Failed to clear field " + field.getName(), e);
                        }
                    }
                }
            }
        }
        // Queues again and loads synchronously, as load does.
        this.manager.queueAssets(this);
        this.manager.finishLoading();
    }

    public String getAssetPathPrefix(){
        return "";
    }

    /**
     * Intentionally empty. The sprite tables are built in load after finishLoading returns.
     */
    public void onAssetsLoaded(){

    }

    @Override
    public void dispose() {
        // The atlases and shaders are held by the manager, so disposing it is the only release
        // step here.
        manager.dispose();
    }

    /**
     * The tiled flag picks hex or square tiles by hexTiles; otherwise glowEnabled picks bokeh or
     * plain sparks. The index wraps by modulus: with 3 hex sprites, tileShapeIndex 5 gives 5 % 3 =
     * 2. Indices must be non-negative, because % keeps the sign, and each row 0 must be non-empty,
     * because a zero length throws ArithmeticException.
     */
    public Sprite getSprite(boolean blurred, boolean tiled) {
        // Blurred is only honoured while autoBlurred is on.
        blurred = ThemeSettings.autoBlurred && blurred;

        if (tiled) {
            if (ThemeSettings.hexTiles)
                return hexTileSprites[blurred ? 1 : 0][ThemeSettings.tileShapeIndex % hexTileSprites[0].length];
            else
                return squareTileSprites[blurred ? 1 : 0][ThemeSettings.tileShapeIndex % squareTileSprites[0].length];
        } else {
            if (ThemeSettings.glowEnabled) {
                // Bokeh sprites have no "-b" variant, so blurred has no effect here.
                return bokehSparkSprites[ThemeSettings.sparkShape % bokehSparkSprites.length];
            } else {
                return sparkSprites[blurred ? 1 : 0][ThemeSettings.sparkShape % sparkSprites[0].length];
            }
        }
    }

}
