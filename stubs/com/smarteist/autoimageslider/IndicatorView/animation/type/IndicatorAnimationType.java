// Stands in for autoimageslider's IndicatorAnimationType (the library is not available here).
package com.smarteist.autoimageslider.IndicatorView.animation.type;

/** How the page indicator moves between pages: NONE jumps, DROP lets the selected dot drop in. */
public enum IndicatorAnimationType {
    NONE, DROP
}
