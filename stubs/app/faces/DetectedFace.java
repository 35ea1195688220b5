// Stands in for ML Kit's Face (one detected face), which is not available here.
package app.faces;

import android.graphics.Rect;

/** A detected face; only its bounding box is used. */
public final class DetectedFace {
    private final Rect bounds;

    public DetectedFace(Rect bounds) {
        this.bounds = bounds;
    }

    public Rect getBounds() {
        return bounds;
    }
}
