// Stand-in for the image slider library's indicator animation type (autoimageslider's
// IndicatorAnimationType; the library is not served).
package animation;

public enum AnimationStyle {
    NONE,
    COLOR,
    SCALE,
    WORM,
    SLIDE,
    FILL,
    THIN_WORM,
    DROP,
    SWAP,
    SCALE_DOWN
}
