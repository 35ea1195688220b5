/*
 * Holds a reusable Path and a solid black, anti-aliased fill Paint, with the listener unset (null)
 * until something assigns it.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class CropOverlay {

	public final Path path = new Path();
	public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public ConditionalEvent listener = null;

	public CropOverlay() {
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(1.0F);
	}
}
