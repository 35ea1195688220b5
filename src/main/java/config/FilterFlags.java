package config;

/**
 * Feed-wide filter state shared by the home screen's listeners: which top tab is chosen. true is the
 * first tab (items for sale), false the second (items for rent); fetchProducts sends it as isSell.
 */
public final class FilterFlags {

    public static boolean firstTabSelected = true;

    private FilterFlags() {
    }
}
