// Stands in for material's ShapeableDelegate (the outline path is private in the served library).
package shape;

import android.graphics.Path;

/** An outline given by a path. */
public abstract class PathOutline {
    public final Path path = new Path();
}
