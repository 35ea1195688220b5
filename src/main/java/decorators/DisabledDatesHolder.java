package decorators;

import android.content.Context;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.syrania.choli.buy.rent.R;

import java.util.Collection;

/**
 * Upcoming booked days that are not the booking being looked at: drawn on a red20 circle in
 * white. The screen moves days between this set and RangeDatesHolder.days.
 */
public final class DisabledDatesHolder extends DayDecorations.CircledDays {

    public DisabledDatesHolder(Context context, Collection<CalendarDay> days) {
        super(context, days, R.color.red20);
    }
}
