package bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/**
 * View binding of the booking screen (product_booking): the booking-details input (also read as
 * detailsInput), the "save dates" and "delete booking" rows, the calendar (also read as
 * calendarView) and back.
 */
public final class ProductBookingBinding {
    public final LinearLayout rootView;
    public final TextInputEditText dateInput;
    public final TextInputEditText detailsInput;
    public final TextView dateRow;
    public final MaterialCalendarView getCalender;
    public final MaterialCalendarView calendarView;
    public final ImageView backButton;
    public final TextView scrollRowText;

    public ProductBookingBinding(LinearLayout rootView, TextInputEditText dateInput, TextView dateRow,
            MaterialCalendarView getCalender, ImageView backButton, TextView scrollRowText) {
        this.rootView = rootView;
        this.dateInput = dateInput;
        this.detailsInput = dateInput;
        this.dateRow = dateRow;
        this.getCalender = getCalender;
        this.calendarView = getCalender;
        this.backButton = backButton;
        this.scrollRowText = scrollRowText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
