// Stands in for ML Kit's InputImage (an image handed to a detector) and its image-stats logging.
package app.imaging;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

/** A bitmap to run detection on. */
public final class FaceDetectorHelper {
    public final Bitmap bitmap;
    public final int width;
    public final int height;

    public FaceDetectorHelper(Bitmap bitmap) {
        if (bitmap == null) {
            throw new NullPointerException("Please provide a valid bitmap");
        }
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }

    /** Logs how an input image was made: format, source, size, byte count and time taken since startTime. */
    public static void logImageStats(int format, int source, int height, int width, int byteCount, long startTime,
            int rotation) {
        if (Log.isLoggable("MLKit", Log.DEBUG)) {
            Log.d("MLKit", "InputImage format=" + format + " source=" + source + " size=" + width + "x" + height
                    + " bytes=" + byteCount + " rotation=" + rotation + " took="
                    + (SystemClock.elapsedRealtime() - startTime) + "ms");
        }
    }
}
