package decorators;

import android.content.Context;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.syrania.choli.buy.rent.R;

import java.util.Collection;
import java.util.HashSet;

/**
 * The days of the booking the user tapped: drawn on a mainPink circle in white.
 */
public final class RangeDatesHolder implements DayViewDecorator {
    public final Context context;
    public final HashSet<CalendarDay> days;

    public RangeDatesHolder(Context context, Collection<CalendarDay> days) {
        this.context = context;
        this.days = new HashSet<>(days);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return days.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(DayDecorations.circle(ContextCompat.getColor(context, R.color.mainPink)));
        view.addSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)));
    }
}
