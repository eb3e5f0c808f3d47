package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

/**
 * Stand-in for the rendering engine's texture atlas. The file's first line names the page image;
 * each further line is "name index x y width height" in pixels.
 */
public class TextureAtlas implements Disposable {
    private final Texture page;
    private final List<String[]> regions = new ArrayList<>();

    public TextureAtlas(String text, Function<String, Texture> pages) {
        // This line format is not the atlas file format that libGDX's TextureAtlas parses.
        String[] lines = text.trim().split("\\s*\n\\s*");
        page = pages.apply(lines[0]);
        for (int i = 1; i < lines.length; i++) {
            regions.add(lines[i].split("\\s+"));
        }
        regions.sort(Comparator.comparingInt(region -> Integer.parseInt(region[1])));
    }

    /** The regions of that name, by index. */
    public Array createSprites(String name) {
        Array found = new Array(4, true);
        for (String[] region : regions) {
            if (region[0].equals(name)) {
                Sprite sprite = new Sprite();
                float x = Float.parseFloat(region[2]);
                float y = Float.parseFloat(region[3]);
                sprite.texture = page;
                sprite.u = x / page.getWidth();
                sprite.v = y / page.getHeight();
                sprite.u2 = (x + Float.parseFloat(region[4])) / page.getWidth();
                sprite.v2 = (y + Float.parseFloat(region[5])) / page.getHeight();
                found.add(sprite);
            }
        }
        return found;
    }

    @Override
    public void dispose() {
        page.dispose();
    }
}
