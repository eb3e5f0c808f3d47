package g2d;

import graphics.Texture;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

/**
 * Stand-in for the rendering engine's texture atlas. The file's first line names the page image;
 * each further line is "name index x y width height" in pixels.
 */
public class TextureAtlas implements b2.g_2 {
    private final Texture page;
    private final List<String[]> regions = new ArrayList<>();

    public TextureAtlas(String text, Function<String, Texture> pages) {
        String[] lines = text.trim().split("\\s*\n\\s*");
        page = pages.apply(lines[0]);
        for (int i = 1; i < lines.length; i++) {
            regions.add(lines[i].split("\\s+"));
        }
        regions.sort(Comparator.comparingInt(region -> Integer.parseInt(region[1])));
    }

    /** The regions of that name, by index. */
    public b2.c_2 asset(String name) {
        b2.c_2 found = new b2.c_2(4, true);
        for (String[] region : regions) {
            if (region[0].equals(name)) {
                Sprite sprite = new Sprite();
                float x = Float.parseFloat(region[2]);
                float y = Float.parseFloat(region[3]);
                sprite.a = page;
                sprite.b = x / page.getWidth();
                sprite.c = y / page.getHeight();
                sprite.d = (x + Float.parseFloat(region[4])) / page.getWidth();
                sprite.e = (y + Float.parseFloat(region[5])) / page.getHeight();
                found.d(sprite);
            }
        }
        return found;
    }

    @Override
    public void dispose() {
        page.dispose();
    }
}
