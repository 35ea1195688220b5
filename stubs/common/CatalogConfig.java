// Stand-in for the configuration object a library's catalog (catalog.ItemCatalog, an unidentified
// library internal) can be created from; the catalog takes no settings from it.
package common;

public final class CatalogConfig {
}
