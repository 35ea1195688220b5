// Stands in for material's ShapeableDelegate for round rectangles (the card outline state is private in the served library).
package shape;

import android.graphics.RectF;

/** A round-rect outline: the shape model it comes from, its bounds and its corner radius. */
public class RoundOutline {
    public Object model;
    public final RectF bounds = new RectF();
    public float radius;
}
