package cache;

import k2.BatchItem;
import k2.ItemBatch;

/** Stand-in for the rendering engine's item batch under the name the layers use (k2.ItemBatch does the work). */
public class ResourceCache extends ItemBatch {
    public ResourceCache(Class<? extends BatchItem> itemType, int capacity) {
        super(itemType, capacity);
    }
}
