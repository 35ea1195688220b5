/*
 * Restyles a bottom sheet each time it is shown. It looks up the sheet's frame by id and gives it
 * a new drawable with rounded top corners, a fill colour, an outline and elevation. If the frame
 * isn't found, the sheet keeps its default background.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class DialogStyleListener implements DialogInterface.OnShowListener {
   public final void onShow(DialogInterface dialogInterface) {
      FrameLayout sheet = (FrameLayout)((BottomSheetDialog)dialogInterface).findViewById(2131362124);
      if (sheet != null) {
         Context context = sheet.getContext();
         // Only the top corners are set, so the bottom corners keep the builder's square default.
         ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder();
         builder.setTopLeftCorner(new RoundedCornerTreatment());
         builder.setTopLeftCornerSize(50.0F);
         builder.setTopRightCorner(new RoundedCornerTreatment());
         builder.setTopRightCornerSize(50.0F);
         ShapeAppearanceModel model = builder.build();
         MaterialShapeDrawable background = new MaterialShapeDrawable(model);
         background.setFillColor(ColorStateList.valueOf(ContextCompat.getColor(context, 2131100492)));
         int strokeColor = ContextCompat.getColor(context, 2131099684);
         // Corner size, stroke width and elevation are plain float pixel values, so they don't
         // scale with screen density.
         background.setStrokeWidth(5.0F);
         background.setStrokeColor(ColorStateList.valueOf(strokeColor));
         background.setElevation(12.0F);
         sheet.setBackground(background);
      }

   }
}
