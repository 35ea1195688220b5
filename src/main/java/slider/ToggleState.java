/*
 * Three-way setting held by SliderState.autoMode: on, off or auto.
 */
package slider;

public enum ToggleState {
    On,
    Off,
    Auto
}
