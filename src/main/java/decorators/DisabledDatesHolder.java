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
 * Upcoming booked days that are not the booking being looked at: drawn on a red20 circle in
 * white. The screen moves days between this set and RangeDatesHolder.days.
 */
public final class DisabledDatesHolder implements DayViewDecorator {
    public final Context context;
    public final HashSet<CalendarDay> days;

    public DisabledDatesHolder(Context context, Collection<CalendarDay> days) {
        this.context = context;
        this.days = new HashSet<>(days);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return days.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(DayDecorations.circle(ContextCompat.getColor(context, R.color.red20)));
        view.addSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)));
    }
}
