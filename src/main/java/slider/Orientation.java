/*
 * Two axes a slider can lie along. HORIZONTAL is SliderState's default.
 */
package slider;

public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
