package decorators;

import android.content.Context;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.syrania.choli.buy.rent.R;

import java.util.Collection;

/**
 * The days of the booking the user tapped: drawn on a mainPink circle in white.
 */
public final class RangeDatesHolder extends DayDecorations.CircledDays {

    public RangeDatesHolder(Context context, Collection<CalendarDay> days) {
        super(context, days, R.color.mainPink);
    }
}
