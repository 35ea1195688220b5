// Stand-in for one entry of a library's catalog (catalog.ItemCatalog, an unidentified library
// internal): a key and its value, copied by the copy constructor.
package entries;

public final class CatalogEntry {
    public final String key;
    public Object value;

    public CatalogEntry(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public CatalogEntry(CatalogEntry other) {
        this.key = other.key;
        this.value = other.value;
    }
}
