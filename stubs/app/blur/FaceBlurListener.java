// Stands in for the R8 lambda class the app's UCropActivity passes to the face detector's success path.
package app.blur;

import app.faces.DetectedFace;
import app.tasks.TaskWrapper;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;

/** Kind 0: blurs the detected faces of the crop through TaskWrapper (activity, bitmap). */
public final class FaceBlurListener implements OnSuccessListener<List<DetectedFace>> {
    public final int kind;
    public final Object activity;
    public final Object bitmap;

    public FaceBlurListener(int kind, Object activity, Object bitmap) {
        this.kind = kind;
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onSuccess(List<DetectedFace> faces) {
        new TaskWrapper(kind, activity, bitmap).onSuccess(faces);
    }
}
