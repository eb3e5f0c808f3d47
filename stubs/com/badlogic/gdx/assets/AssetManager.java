/*
 * Loads only texture atlases and shader programs, all at once in finishLoading() on the calling
 * thread, where the engine's manager has loaders for many asset types and spreads loading over
 * update() calls.
 */
package com.badlogic.gdx.assets;

import android.graphics.BitmapFactory;
import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Stand-in for the rendering engine's asset manager. It reads the app's assets/ (Gdx.assets)
 * synchronously: texture atlases (.atlas with their page image) and shader programs (X.vert with
 * X.frag). queueAssets(container) records each field marked @NamedArg as an asset of the field's
 * type under the container's path prefix (fieldAssets: container to field to descriptor);
 * finishLoading() loads them once each, sets the fields and calls onAssetsLoaded().
 */
public class AssetManager implements Disposable {
    /** An object whose @NamedArg fields the manager fills. */
    public interface Container {
        String getAssetPathPrefix();

        void onAssetsLoaded();
    }

    public Logger logger = new Logger(1, "AssetManager");
    public final ObjectSet queuedContainers = new ObjectSet();
    public final ObjectSet loadedContainers = new ObjectSet();
    public final ObjectMap fieldAssets = new ObjectMap();
    /** Array fields are not loaded here; each container has an empty map. */
    public final ObjectMap fieldAssetArrays = new ObjectMap();
    private final HashMap<String, Object> assets = new HashMap<>();

    /** A container already queued or loaded keeps its fields. */
    public void queueAssets(Object container) {
        if (queuedContainers.contains(container) || loadedContainers.contains(container)) {
            return;
        }
        String prefix = ((Container) container).getAssetPathPrefix();
        ObjectMap fields = new ObjectMap();
        for (Field field : ClassReflection.getDeclaredFields(container.getClass())) {
            NamedArg name = field.field.getAnnotation(NamedArg.class);
            if (name != null) {
                makeAccessible(field);
                fields.put(field, new AssetDescriptor(prefix + name.value(), field.getType()));
            }
        }
        fieldAssets.put(container, fields);
        fieldAssetArrays.put(container, new ObjectMap());
        queuedContainers.add(container);
    }

    public void finishLoading() {
        for (Object container : queuedContainers.toArray()) {
            ObjectMap fields = (ObjectMap) fieldAssets.get(container);
            MapIterator keys = fields.keys();
            while (keys.hasNext()) {
                Field field = (Field) keys.next();
                try {
                    field.set(container, load((AssetDescriptor) fields.get(field)));
                } catch (ReflectionException e) {
                    throw new GdxRuntimeException("Failed to set field " + field.getName(), e);
                }
            }
            queuedContainers.remove(container);
            loadedContainers.add(container);
            ((Container) container).onAssetsLoaded();
        }
    }

    private Object load(AssetDescriptor descriptor) {
        String name = descriptor.fileName;
        Object asset = assets.get(name);
        if (asset != null) {
            return asset;
        }
        try {
            // Atlas page images are decoded here with BitmapFactory and are neither cached nor
            // tracked, whereas the engine's manager loads each page texture as a dependency asset
            // it keeps track of.
            if (descriptor.type == TextureAtlas.class) {
                String folder = name.substring(0, name.lastIndexOf('/') + 1);
                asset = new TextureAtlas(read(name), page -> texture(folder + page));
            } else if (descriptor.type == ShaderProgram.class) {
                asset = new ShaderProgram(read(name), read(name.substring(0, name.lastIndexOf('.')) + ".frag"));
            } else {
                throw new IllegalArgumentException("No loader for " + descriptor.type.getName());
            }
        } catch (IOException | RuntimeException e) {
            if (logger.level >= 1) {
                Log.e(logger.tag, "Couldn't load " + name, e);
            }
            throw new GdxRuntimeException("Couldn't load " + name, e);
        }
        assets.put(name, asset);
        return asset;
    }

    private static String read(String path) throws IOException {
        try (InputStream input = Gdx.assets.open(path)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int count; (count = input.read(chunk)) > 0; ) {
                output.write(chunk, 0, count);
            }
            return output.toString("UTF-8");
        }
    }

    private static Texture texture(String path) {
        try (InputStream input = Gdx.assets.open(path)) {
            return new Texture(BitmapFactory.decodeStream(input));
        } catch (IOException e) {
            throw new GdxRuntimeException("Couldn't load " + path, e);
        }
    }

    /** Whether a recorded container still has a field holding the asset. */
    public boolean isStillReferenced(AssetDescriptor descriptor) {
        MapIterator containers = fieldAssets.values();
        while (containers.hasNext()) {
            MapIterator values = ((ObjectMap) containers.next()).values();
            while (values.hasNext()) {
                if (((AssetDescriptor) values.next()).fileName.equals(descriptor.fileName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Disposes the asset at once and ignores a name it does not hold, whereas the engine's manager
     * counts references, disposes only when the count reaches zero, and throws for an asset that
     * is not loaded.
     */
    public void unload(String fileName) {
        Object asset = assets.remove(fileName);
        if (asset instanceof Disposable) {
            ((Disposable) asset).dispose();
        }
    }

    public static void makeAccessible(Field field) {
        field.field.setAccessible(true);
    }

    @Override
    public void dispose() {
        for (Object asset : assets.values()) {
            if (asset instanceof Disposable) {
                ((Disposable) asset).dispose();
            }
        }
        assets.clear();
        queuedContainers.clear();
        loadedContainers.clear();
    }
}
