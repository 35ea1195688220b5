// Stands in for ML Kit's FaceDetection / FaceDetector. ML Kit's face model cannot run here, so the
// detector answers as ML Kit does for an image without faces: a successful task with an empty list.
package app.vision;

import app.detection.FaceDetectorOptions;
import app.faces.DetectedFace;
import app.imaging.FaceDetectorHelper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.List;

/** Face detector client. */
public final class FaceDetection {
    public final FaceDetectorOptions options;

    private FaceDetection(FaceDetectorOptions options) {
        this.options = options;
    }

    public static FaceDetection getClient(FaceDetectorOptions options) {
        return new FaceDetection(options);
    }

    /** Faces found in image: none, since no detection model is available. */
    public Task<List<DetectedFace>> process(FaceDetectorHelper image) {
        return Tasks.forResult(Collections.<DetectedFace>emptyList());
    }
}
