// Stands in for ML Kit's FaceDetectorOptions (ML Kit face detection is not available here).
package app.detection;

/** Detector settings: landmark, performance, contour and classification modes and the minimum face size. */
public final class FaceDetectorOptions {
    public final int landmarkMode;
    public final int performanceMode;
    public final int contourMode;
    public final int classificationMode;
    public final float minFaceSize;

    public FaceDetectorOptions(int landmarkMode, int performanceMode, int contourMode, int classificationMode,
            float minFaceSize) {
        this.landmarkMode = landmarkMode;
        this.performanceMode = performanceMode;
        this.contourMode = contourMode;
        this.classificationMode = classificationMode;
        this.minFaceSize = minFaceSize;
    }
}
