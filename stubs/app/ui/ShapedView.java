// Stands in for material's ShapeableImageView with its shape path (private in the served library).
package app.ui;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image view clipped to a shape; shape.path is the outline of the shape at the view's size. */
public class ShapedView extends ImageView {
    public Shape shape;

    public ShapedView(Context context) {
        super(context);
    }

    public ShapedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The view's shape, as a path. */
    public static final class Shape {
        public final Path path;

        public Shape(Path path) {
            this.path = path;
        }
    }
}
