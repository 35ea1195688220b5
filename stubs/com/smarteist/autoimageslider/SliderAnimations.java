// Stands in for autoimageslider's SliderAnimations (page transitions).
package com.smarteist.autoimageslider;

/** Page transition: SIMPLETRANSFORMATION slides, CUBEINSCALINGTRANSFORMATION turns a shrinking cube. */
public enum SliderAnimations {
    SIMPLETRANSFORMATION, CUBEINSCALINGTRANSFORMATION
}
