/*
 * Writes the picked date into the date field as year-month-day and sets the field's tag to
 * "selected".
 */
package app.order;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Locale;

import om.digitalorbits.omanfoodbank.SavingGraceActivity;

public final class SavingGraceDateListener implements DatePickerDialog.OnDateSetListener {

    public final SavingGraceActivity activity;

    public SavingGraceDateListener(SavingGraceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        SavingGraceActivity activity = this.activity;
        activity.binding.dateInput.setTag("selected");
        // DatePicker months start at 0, hence month + 1; month 0 with day 5 gives "-01-05".
        // Locale.ENGLISH keeps the digits Western.
        activity.binding.dateInput.setText(String.format(Locale.ENGLISH, "%4d-%02d-%02d", year, month + 1, day));
    }
}
