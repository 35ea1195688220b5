// Stands in for ML Kit's FaceDetectorOptions.Builder (its defaults).
package app.detection;

/** Default settings: fast performance mode (1) and faces of at least 10 % of the image width. */
public final class FaceDetectorOptionsBuilder {
    public int performanceMode = 1;
    public float minFaceSize = 0.1f;
}
