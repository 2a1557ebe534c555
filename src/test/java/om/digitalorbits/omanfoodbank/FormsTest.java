/*
 * Drives the volunteer sign-up form and the saving-grace request form through their clicks against
 * the backend the tests start, checking what reaches it. Each Screen.start and Screen.click runs
 * the main thread until the counted request queue is empty, so assertions right after a click see
 * the answer. Screen.dialogText reads the latest dialog and gives "" when none is showing.
 */
package om.digitalorbits.omanfoodbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import om.digitalorbits.omanfoodbank.models.VolunteeringField;

/** Volunteer sign-up and the saving-grace request. */
@RunWith(RobolectricTestRunner.class)
public class FormsTest extends WithBackend {
    @Test
    public void aVolunteerSignsUpForAFieldTheMainScreenLoaded() {
        MainActivity main = Screen.start(MainActivity.class, null);
        Screen.click(main.findViewById(R.id.volunteerBtn));
        RegisterNewVolunteersActivity form = (RegisterNewVolunteersActivity) Screen.next(main);
        // The main screen hands its volunteering fields to the form, and the spinner is expected
        // to hold three of them.
        assertEquals(3, form.fieldSpinner.getCount());
        form.binding.phoneInput.setText("93000001");
        // With only the phone filled in, the form shows an error before anything is sent, so the
        // backend's volunteers list stays empty.
        Screen.click(form.binding.submitView);
        assertEquals("Please fill all the required fields", form.binding.errorView.getText().toString());
        assertTrue(backend.volunteers.isEmpty());
        form.binding.nameInput.setText("Huda");
        form.fieldSpinner.setSelection(1);
        Screen.click(form.binding.submitView);
        assertTrue(Screen.dialogText().startsWith("Thank you, we will contact you soon"));
        // The eight typed digits are stored with "968 " in front.
        assertEquals("968 93000001", backend.volunteers.get(0).get("mobile").getAsString());
        assertEquals("vf2", backend.volunteers.get(0).get("volunteeringField").getAsString());
    }

    @Test
    public void aServerRefusalReachesTheVolunteerForm() {
        ArrayList<VolunteeringField> fields = new ArrayList<>();
        // The form gets a single field, "vf9", through the intent extra instead of the main
        // screen, so submitting sends that id and the answer is shown in a dialog.
        fields.add(new VolunteeringField("vf9", "غير", "Unknown"));
        RegisterNewVolunteersActivity form = Screen.start(RegisterNewVolunteersActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterNewVolunteersActivity.class).putExtra("volunteeringFields", fields));
        form.binding.nameInput.setText("Huda");
        form.binding.phoneInput.setText("93000001");
        Screen.click(form.binding.submitView);
        assertTrue(Screen.dialogText().startsWith("Unknown volunteering field"));
    }

    @Test
    public void aSavingGraceRequestNeedsAPickedDateAndTime() {
        SavingGraceActivity form = Screen.start(SavingGraceActivity.class, null);
        form.binding.nameInput.setText("Hotel Muscat");
        form.binding.mobileInput.setText("24000000");
        form.binding.addressInput.setText("Qurum");
        // Name, mobile and address are filled but neither picker has been used, so sending is
        // stopped with a prompt.
        Screen.click(form.findViewById(R.id.sendBtn));
        assertTrue(Screen.dialogText().startsWith("Please pick the date and the time"));
        // DatePickerDialog months count from zero, so (2027, 0, 5) is 5 January and is shown as
        // "2027-01-05".
        Screen.click(form.binding.dateInput);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2027, 0, 5);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // (9, 5) is written as "09:05", with both hour and minute padded to two digits.
        Screen.click(form.binding.timeInput);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(9, 5);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        assertEquals("2027-01-05", form.binding.dateInput.getText().toString());
        assertEquals("09:05", form.binding.timeInput.getText().toString());
        Screen.click(form.findViewById(R.id.sendBtn));
        assertTrue(Screen.dialogText().startsWith("Your request was received"));
        assertEquals("2027-01-05", backend.savingGraceRequests.get(0).get("date").getAsString());
        assertEquals("Qurum", backend.savingGraceRequests.get(0).get("address").getAsString());
    }

    @Test
    public void theSavingGraceErrorHandlerClosesTheProgressAndShowsTheMessage() {
        SavingGraceActivity form = Screen.start(SavingGraceActivity.class, null);
        // Tagging both inputs "selected" without setting any text gets past the pick check from
        // the previous test, so the send goes ahead with an empty date and the error path runs.
        form.binding.dateInput.setTag("selected");
        form.binding.timeInput.setTag("selected");
        form.binding.nameInput.setText("Hotel Muscat");
        form.binding.mobileInput.setText("24000000");
        form.binding.addressInput.setText("Qurum");
        Screen.click(form.findViewById(R.id.sendBtn));
        assertTrue(Screen.dialogText().startsWith("The date field is required"));
        // After the error arrives, the progress dialog reference has been cleared.
        assertEquals(null, form.progressDialog.dialog);
        // The header image loads off the main thread, so waitUntil keeps settling for up to ten
        // seconds until a drawable appears.
        Screen.waitUntil(() -> ((ImageView) form.binding.headerImage).getDrawable() != null);
        assertTrue(((ImageView) form.binding.headerImage).getDrawable() != null);
    }
}
