package decorators;

import android.content.Context;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.syrania.choli.buy.rent.R;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Booked days that are already past: drawn grey and struck through.
 */
public final class DateSelectionHolder implements DayViewDecorator {
    public final Context context;
    public final ArrayList<CalendarDay> dates;

    public DateSelectionHolder(Context context, Collection<CalendarDay> dates) {
        this.context = context;
        this.dates = new ArrayList<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.grey)));
        view.addSpan(new StrikethroughSpan());
    }
}
