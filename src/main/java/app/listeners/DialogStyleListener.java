package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import app.shape.ColorStateHolder;
import app.shape.ShapeBuilder;
import app.shape.ShapeModel;
import app.sheet.SheetDialog;
import app.vision.CornerFactory;

/**
 * On show, gives the bottom sheet 50-unit rounded top corners, a fill colour, a 5-unit stroke and
 * 12 elevation.
 */
public final class DialogStyleListener implements DialogInterface.OnShowListener {
   public final void onShow(DialogInterface dialogInterface) {
      FrameLayout sheet = (FrameLayout)((SheetDialog)dialogInterface).findViewById(2131362124);
      // If the sheet view with this id is absent, the dialog keeps its default background.
      if (sheet != null) {
         Context context = sheet.getContext();
         ShapeBuilder builder = new ShapeBuilder();
         float size = ShapeBuilder.cornerSize(builder.topLeftCorner = CornerFactory.create(0));
         // A size from the corner treatment is applied only when it is not -1. Either way, the
         // fixed 50 on the next line wins.
         if (size != -1.0F) {
            builder.setTopLeftSize(size);
         }

         builder.setTopLeftSize(50.0F);
         size = ShapeBuilder.cornerSize(builder.topRightCorner = CornerFactory.create(0));
         if (size != -1.0F) {
            builder.setTopRightSize(size);
         }

         builder.setTopRightSize(50.0F);
         ShapeModel model = builder.build();
         ColorStateHolder background = new ColorStateHolder(model);
         background.setFillColor(ColorStateList.valueOf(ContextCompat.getColor(context, 2131100492)));
         int strokeColor = ContextCompat.getColor(context, 2131099684);
         // Writing strokeWidth directly triggers nothing by itself, so invalidateSelf is called to
         // redraw.
         background.state.strokeWidth = 5.0F;
         background.invalidateSelf();
         background.setStrokeColor(ColorStateList.valueOf(strokeColor));
         background.setElevation(12.0F);
         sheet.setBackground(background);
      }

   }
}
