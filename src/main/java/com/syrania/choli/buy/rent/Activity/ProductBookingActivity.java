/*
 * Shows a booking calendar for one product and lets the user pick days, treating days that share a
 * group key as one unit. onCreate builds the binding, marks today, starts an authorized booking
 * request for the PRODUCT_ID extra and wires the calendar and click listeners. Day taps reach
 * handleDayClick, which keeps selectedDays in step with the calendar. It also moves whole groups
 * of days between the range holder and the disabled holder, using dayKeys, groups and dayLabels.
 * After such moves refreshDecorators re-adds the decorators so the calendar draws the new day
 * sets. handleDayClick dereferences the holders and today, so onCreate must have run first.
 */
package com.syrania.choli.buy.rent.Activity;

import decorators.DateSelectionHolder;
import decorators.DefaultDecorator;
import decorators.DisabledDatesHolder;
import decorators.RangeDatesHolder;
import decorators.SelectedDayDecorator;

import androidx.core.content.ContextCompat;

import U.EditTextUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.syrania.choli.buy.rent.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import api.ApiClient;
import api.ApiService;

import app.api.MultiTaskRunner;
import util.ErrorReporter;
import app.listeners.BookingClickListener;
import app.listeners.BookingFetchCallback;
import app.vision.ViewFinder;

import bindings.ProductBookingBinding;

import java.lang.reflect.Field;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import v4.BaseActivity;

@SuppressLint("NewApi")

public class ProductBookingActivity extends BaseActivity {

    public ProductBookingBinding binding;
    /**
     * Days the user has picked. Whether it is empty decides if the date row or the scroll hint is
     * shown, and tapping a keyed day clears it.
     */
    public final HashSet<CalendarDay> selectedDays = new HashSet<>();
    /**
     * Maps a day to its group key. A day with an entry is handled as part of a group in
     * handleDayClick rather than as a free pick.
     */
    public final HashMap<CalendarDay, String> dayKeys = new HashMap<>();
    /**
     * Group key to every day sharing it; handleDayClick moves one whole list between rangeDates
     * and disabledDates at a time.
     */
    public final HashMap<String, List<CalendarDay>> groups = new HashMap<>();
    /**
     * Text put into dateInput when a keyed day is tapped; a day without an entry gives an empty
     * field.
     */
    public final HashMap<CalendarDay, String> dayLabels = new HashMap<>();
    /**
     * Holds days drawn as the active group range; handleDayClick edits its days collection
     * directly.
     */
    public RangeDatesHolder rangeDates;
    /**
     * Holds days drawn as disabled; days leave it when their group is tapped and return when the
     * group is tapped again.
     */
    public DisabledDatesHolder disabledDates;
    public DateSelectionHolder dateSelection;
    /**
     * Set once in onCreate and compared with tapped days so today's own decoration can be redrawn
     * after changes.
     */
    public CalendarDay today;
    /**
     * Read from the PRODUCT_ID extra and sent with the booking request; null if the intent has no
     * such extra.
     */
    public String productId;
    public static final int DEFAULT_VALUE = 0;


    @Override
    public final Context getActivityContext() {
        return this;
    }

    /**
     * Adds a new DefaultDecorator, then each holder that is not null, in the order disabled,
     * range, selection. Callers use it after changing a holder's days so the calendar shows them.
     */
    public final void refreshDecorators() {
        ((MaterialCalendarView) binding.getCalender).addDecorator(new DefaultDecorator());
        if (disabledDates != null) {
            ((MaterialCalendarView) binding.getCalender).addDecorator(disabledDates);
        }
        if (rangeDates != null) {
            ((MaterialCalendarView) binding.getCalender).addDecorator(rangeDates);
        }

        if (dateSelection != null) {
            ((MaterialCalendarView) binding.getCalender).addDecorator(dateSelection);
        }

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the layout root itself becomes the content view below.
        View view = LayoutInflater.from(this).inflate(R.layout.product_booking, null, false);

        // resId always holds the id of the latest lookup, so when a lookup returns null the
        // exception at the end names exactly that view.
        int resId;

        resId = R.id.dateInput;
        TextInputEditText dateInput = (TextInputEditText)ViewFinder.find(view, resId);

        if (dateInput != null) {
            resId = R.id.dateRow;
            TextView dateRow = (TextView)ViewFinder.find(view, resId);

            if (dateRow != null) {
                resId = R.id.getCalender;
                MaterialCalendarView calender = (MaterialCalendarView)ViewFinder.find(view, resId);

                if (calender != null) {
                    resId = R.id.backButton;
                    ImageView backButton = (ImageView)ViewFinder.find(view, resId);

                    if (backButton != null) {
                        resId = R.id.scrollRowText;
                        TextView scrollRowText = (TextView)ViewFinder.find(view, resId);

                        if (scrollRowText != null) {
                                // The root is cast to LinearLayout, so the layout's root element
                                // must be one or this throws ClassCastException.
                                LinearLayout rootView = (LinearLayout) view;
                                binding = new ProductBookingBinding(rootView, dateInput, dateRow, calender, backButton, scrollRowText);
                                setContentView(rootView);
                                // Multiple-selection mode lets the calendar hold several selected
                                // days at once, matching the selectedDays set.
                                calender.setSelectionMode(MaterialCalendarView.SELECTION_MODE_MULTIPLE);
                                ((ImageView) binding.backButton).setOnClickListener(new BookingClickListener(this, 0));

                                Intent intent = getIntent();
                                productId = intent.getStringExtra("PRODUCT_ID");

                                // All three holders start with empty lists; nothing is disabled or
                                // ranged until their days collections are filled.
                                disabledDates = new DisabledDatesHolder(this, new ArrayList<>());
                                rangeDates = new RangeDatesHolder(this, new ArrayList<>());
                                dateSelection = new DateSelectionHolder(this, new ArrayList<>());

                                // Today gets its own bordered decorator; handleDayClick redraws it
                                // the same way when today is deselected.
                                today = CalendarDay.today();
                                ((MaterialCalendarView) binding.getCalender).addDecorator(new SelectedDayDecorator(this, today,getColor(R.color.calender_border), R.drawable.calendar_today_bg));



                                String id = productId;
                                ApiService apiService = ApiClient.getClient().create(ApiService.class);
                                // The token is read from the session store and sent as a Bearer
                                // Authorization value.
                                String token = "Bearer " + sessionStore.get("GENERATED_TOKEN");
                                ErrorReporter.attach(ProductBookingActivity.this);
                                // The request is asynchronous, and BookingFetchCallback receives
                                // the result, so the screen first shows before any booking data
                                // arrives.
                                apiService.getBooking(token, id).enqueue(new BookingFetchCallback(this));

                                int calColor = ContextCompat.getColor(this, R.color.themeColor);
                                ((MaterialCalendarView) binding.getCalender).setArrowColor(calColor);


                                // On API 29 and later the cursor is tinted through EditTextUtils.
                                // Older versions set TextView's private mCursorDrawableRes by
                                // reflection, and any failure is only printed.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    EditTextUtils.applyCursorTint((TextInputEditText) binding.dateInput);
                                } else {
                                    TextInputEditText edtName = (TextInputEditText) binding.dateInput;
                                    try {
                                        Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
                                        field.setAccessible(true);
                                        field.set(edtName, R.drawable.custom_cursor);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }


                                ((TextView) binding.scrollRowText).setOnClickListener(new BookingClickListener(this, 1));
                                ((TextView) binding.dateRow).setOnClickListener(new BookingClickListener(this, 2));
                                ((MaterialCalendarView) binding.getCalender).setOnDateChangedListener(new MultiTaskRunner(21,this));
                                // Returning here skips the missing-view exception below, which is
                                // reached only when some lookup returned null.
                                return;
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its resource name for the exception message.
        String missingId = view.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }




    /**
     * Handles a calendar tap on date. A selected free day is added to selectedDays and shown in
     * the input. Tapping a keyed day instead clears the selection and toggles that day's whole
     * group between disabledDates and rangeDates. For example, if group A holds d1 and d2, both
     * disabled, a tap on d1 moves d1 and d2 into rangeDates and sends any other ranged days to
     * disabledDates. A second tap on d1 moves both back to disabledDates.
     */
    public static void handleDayClick(ProductBookingActivity activity, CalendarDay date, boolean selected) {
        final HashMap<String, List<CalendarDay>> groups = activity.groups;
        final HashSet<CalendarDay> selectedDays = activity.selectedDays;
        final HashMap<CalendarDay, String> dayKeys = activity.dayKeys;

        if (selected) {
            try {
                dayCheck:
                {
                    // Picking a day outside every group, while groups exist, first sends all
                    // currently ranged days back to disabled.
                    if (dayKeys != null && !dayKeys.isEmpty()) {
                        if (!dayKeys.containsKey(date) && activity.rangeDates != null) {
                            HashSet<CalendarDay> rSet = new HashSet<>(activity.rangeDates.days);
                            for (CalendarDay rd : rSet) {
                                activity.rangeDates.days.remove(rd);
                                activity.disabledDates.days.add(rd);
                            }
                            activity.refreshDecorators();

                        }
                    }
                    ((TextView) activity.binding.dateRow).setVisibility(View.VISIBLE);
                    ((TextView) activity.binding.scrollRowText).setVisibility(View.GONE);
                    ((TextInputEditText) activity.binding.dateInput).setText("");
                    // The code treats getMonth() as zero-based, so validMonth adds 1. For example,
                    // month 1 with day 30 becomes February 30, which LocalDate.of rejects.
                    int year = date.getYear();
                    int month = date.getMonth();
                    short dateDay = (short) date.getDay();
                    int validMonth = month + 1;

                    try {
                        LocalDate.of(year, validMonth, dateDay);
                    } catch (DateTimeException e) {
                        Toast.makeText(activity, "Invalid date selected: " + validMonth + "/" + dateDay, Toast.LENGTH_SHORT).show();
                        // Leaving the labelled block skips all selection bookkeeping for an
                        // invalid date; the row was already shown and the input cleared.
                        break dayCheck;
                    }

                    // A repeated pick of an already selected day changes nothing, except for
                    // today. Today is unselected and its border redrawn when groups exist and
                    // today is not keyed.
                    if (selectedDays.contains(date)) {
                        if (activity.today.equals(date)) {
                            if (groups != null && !groups.isEmpty()) {
                                if (!dayKeys.containsKey(activity.today)) {
                                    ((MaterialCalendarView) activity.binding.getCalender).setDateSelected(activity.today, false);
                                    selectedDays.remove(date);
                                    ((MaterialCalendarView) activity.binding.getCalender).addDecorator(new SelectedDayDecorator(activity, date, activity.getColor(R.color.calender_border), R.drawable.calendar_today_bg));
                                    break dayCheck;
                                }
                            }
                            break dayCheck;
                        }
                        break dayCheck;
                    }
                    // A first pick of today while groups exist and today is unkeyed swaps its
                    // border decoration for the plain selected background.
                    if (date.equals(activity.today) && groups != null && !groups.isEmpty() && !dayKeys.containsKey(activity.today)) {
                        ((MaterialCalendarView) activity.binding.getCalender).addDecorator(new SelectedDayDecorator(activity, date, activity.getColor(R.color.transparent_color), R.drawable.custom_bg));
                    }


                    selectedDays.add(date);
                    ((TextView) activity.binding.dateRow).setVisibility(View.VISIBLE);
                    ((TextView) activity.binding.scrollRowText).setVisibility(View.GONE);
                    ((TextInputEditText) activity.binding.dateInput).setEnabled(true);
                    ((TextInputEditText) activity.binding.dateInput).setText("");
                    // The input shows dayKeys' value for the date, which is null for free days, so
                    // free picks leave the field empty.
                    String label = dayKeys.get(date);
                    ((TextInputEditText) activity.binding.dateInput).setText(label != null ? label : "");

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Deselecting a keyed day resets the selection to just that day, keeping it marked.
            if (dayKeys.containsKey(date)) {
                ((MaterialCalendarView) activity.binding.getCalender).clearSelection();
                selectedDays.clear();
                ((MaterialCalendarView) activity.binding.getCalender).setDateSelected(date, true);
            } else {
                // Deselecting today restores its bordered decoration before removing it from the
                // set.
                if (activity.today.equals(date)) {
                    ((MaterialCalendarView) activity.binding.getCalender).addDecorator(new SelectedDayDecorator(activity, activity.today, activity.getColor(R.color.calender_border), R.drawable.calendar_today_bg));
                    selectedDays.remove(activity.today);
                }
                // When nothing is left selected, the date row is hidden, the scroll hint returns
                // and input is disabled.
                if (selectedDays != null && selectedDays.isEmpty()) {
                    ((TextView) activity.binding.dateRow).setVisibility(View.GONE);
                    ((TextView) activity.binding.scrollRowText).setVisibility(View.VISIBLE);
                    ((TextInputEditText) activity.binding.dateInput).setEnabled(false);
                }
            }
        }
        // This runs after either branch: any tap on a keyed day clears the calendar selection and
        // shows that day's label instead of the date row.
        if (dayKeys != null && dayKeys.containsKey(date)) {
            ((MaterialCalendarView) activity.binding.getCalender).clearSelection();
            ((TextView) activity.binding.dateRow).setVisibility(View.GONE);
            ((TextView) activity.binding.scrollRowText).setVisibility(View.VISIBLE);
            ((TextInputEditText) activity.binding.dateInput).setEnabled(false);
            String label = (String) activity.dayLabels.get(date);
            ((TextInputEditText) activity.binding.dateInput).setText(label != null ? label : "");
            String key = (String) dayKeys.get(date);
            List<CalendarDay> groupItems = (List) groups.get(key);
            // A disabled keyed day opens its group. Today's decoration is chosen by whether today
            // is keyed, then every ranged day becomes disabled before this group's days are
            // ranged.
            if (activity.disabledDates.days.contains(date)) {
                if (!dayKeys.containsKey(activity.today)) {
                    ((MaterialCalendarView) activity.binding.getCalender).addDecorator(new SelectedDayDecorator(activity, activity.today, activity.getColor(R.color.calender_border), R.drawable.calendar_today_bg));
                } else {
                    ((MaterialCalendarView) activity.binding.getCalender).addDecorator(new SelectedDayDecorator(activity, activity.today, activity.getColor(R.color.calender_today), R.drawable.custom_bg_today));
                }
                // A copy is iterated because the loop removes from the collection it reads.
                if (activity.rangeDates != null) {
                    HashSet<CalendarDay> copy = new HashSet<>(activity.rangeDates.days);
                    for (CalendarDay item : copy) {
                        activity.rangeDates.days.remove(item);
                        ((MaterialCalendarView) activity.binding.getCalender).clearSelection();
                        activity.disabledDates.days.add(item);
                    }
                }
                // Each group day is also deselected and selectedDays cleared, so only the range
                // decoration marks the group.
                if (groupItems != null) {
                    for (CalendarDay item : groupItems) {
                        activity.disabledDates.days.remove(item);
                        activity.rangeDates.days.add(item);
                        ((MaterialCalendarView) activity.binding.getCalender).clearSelection();
                        if (selectedDays != null) {
                            selectedDays.clear();
                        }
                        ((MaterialCalendarView) activity.binding.getCalender).setDateSelected(item, false);
                    }
                }
            } else if (activity.rangeDates.days.contains(date)) {
                // A keyed day that is already ranged closes its group by sending all its days back
                // to disabled.
                if (groupItems != null) {
                    for (CalendarDay item : groupItems) {
                        activity.disabledDates.days.add(item);
                        activity.rangeDates.days.remove(item);
                    }
                }
                ((TextView) activity.binding.dateRow).setVisibility(View.VISIBLE);
                ((TextView) activity.binding.scrollRowText).setVisibility(View.GONE);
                ((TextInputEditText) activity.binding.dateInput).setText("");
            }

            // Redraws the calendar so the moved days appear under their new holder.
            activity.refreshDecorators();
        }
    }



    @Override
    public final void onBackPressed() {
        finish();
    }
}
