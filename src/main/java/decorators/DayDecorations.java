package decorators;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.syrania.choli.buy.rent.R;

import java.util.Collection;
import java.util.HashSet;

/**
 * Drawables the booking calendar's decorators share.
 */
final class DayDecorations {

    private DayDecorations() {
    }

    /** A filled circle behind the day number. */
    static GradientDrawable circle(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    /** A set of days drawn in white on a circle of one colour. */
    abstract static class CircledDays implements DayViewDecorator {
        public final Context context;
        public final HashSet<CalendarDay> days;
        private final int colorRes;

        CircledDays(Context context, Collection<CalendarDay> days, int colorRes) {
            this.context = context;
            this.days = new HashSet<>(days);
            this.colorRes = colorRes;
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return days.contains(day);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setBackgroundDrawable(circle(ContextCompat.getColor(context, colorRes)));
            view.addSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)));
        }
    }
}
