package decorators;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * Marks one day (today): background is the given drawable, and the day is drawn selected on a
 * circle of the given colour.
 */
public final class SelectedDayDecorator implements DayViewDecorator {
    public final Context context;
    public final CalendarDay day;
    public final int selectionColor;
    public final int backgroundRes;

    public SelectedDayDecorator(Context context, CalendarDay day, int selectionColor, int backgroundRes) {
        this.context = context;
        this.day = day;
        this.selectionColor = selectionColor;
        this.backgroundRes = backgroundRes;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return this.day != null && this.day.equals(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(ContextCompat.getDrawable(context, backgroundRes));
        view.setSelectionDrawable(DayDecorations.circle(selectionColor));
    }
}
