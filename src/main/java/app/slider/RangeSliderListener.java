package app.slider;

/**
 * Listener of a two-thumb range bar (VerticalRangeSeekBar): called with the new lower and upper
 * values whenever either thumb moves.
 */
public interface RangeSliderListener {

    void onRangeChanged(float minValue, float maxValue);
}
