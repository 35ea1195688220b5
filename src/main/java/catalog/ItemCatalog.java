/*
 * Keeps catalog entries in a map keyed by each entry's key, with constructors that start empty or
 * copy every entry from another catalog.
 */
package catalog;

import common.CatalogConfig;
import entries.CatalogEntry;

import java.util.Collection;
import java.util.HashMap;

public final class ItemCatalog {
    public final HashMap entries;

    public ItemCatalog() {
        this.entries = new HashMap();
    }

    public ItemCatalog(CatalogConfig other) {
        this.entries = new HashMap();
    }

    public ItemCatalog(ItemCatalog source) {
        this.entries = new HashMap();
        this.entries.clear();
        // Deep copy: each entry is duplicated through its copy constructor
        for (CatalogEntry entry : (Collection<CatalogEntry>) source.entries.values()) {
            // Copies are stored under entry.key rather than the source map's key, so two source
            // entries with the same key leave only the one iterated last.
            this.entries.put(entry.key, new CatalogEntry(entry));
        }
    }
}
