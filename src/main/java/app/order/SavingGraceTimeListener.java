/*
 * Writes the picked time into the time field as zero-padded hours and minutes and sets the field's
 * tag to "selected".
 */
package app.order;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Locale;

import om.digitalorbits.omanfoodbank.SavingGraceActivity;

public final class SavingGraceTimeListener implements TimePickerDialog.OnTimeSetListener {

    public final SavingGraceActivity activity;

    public SavingGraceTimeListener(SavingGraceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hour, int minute) {
        SavingGraceActivity activity = this.activity;
        activity.binding.timeInput.setTag("selected");
        // Hours arrive in 0-23 form, e.g. 9 and 5 give "09:05"; Locale.ENGLISH keeps the digits
        // Western.
        activity.binding.timeInput.setText(String.format(Locale.ENGLISH, "%02d:%02d", hour, minute));
    }
}
