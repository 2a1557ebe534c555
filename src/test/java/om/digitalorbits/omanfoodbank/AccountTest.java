/*
 * Drives sign-in and registration through the Screen helpers against the test backend, whose otps
 * and users maps show what it issued and stored. A form sends a mobile, finishes and opens
 * ValidateOtpActivity. Typing the issued code and pressing verify stores the user in CartManager
 * and finishes with a result. Results between activities are delivered by hand with receiveResult.
 */
package om.digitalorbits.omanfoodbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.util.CartManager;

/** Sign in with an OTP, register. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends WithBackend {
    /**
     * Sets the text directly, without key events.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Callers fill the form first; this presses send, checks that the form finishes and returns
     * the OTP screen it started.
     */
    public ValidateOtpActivity requestOtp(Activity form, int button) {
        Screen.click(form.findViewById(button));
        assertTrue(form.isFinishing());
        return (ValidateOtpActivity) Screen.next(form);
    }

    @Test
    public void theRightOtpSignsInAndTheMainScreenSaysSo() {
        MainActivity main = Screen.start(MainActivity.class, null);
        Screen.click(main.findViewById(R.id.loginBtn));
        // Peeking leaves the started intent in place for Screen.next; the intent is kept for
        // routing the OTP result back to main.
        Intent loginIntent = shadowOf(main).peekNextStartedActivity();
        LoginActivity login = (LoginActivity) Screen.next(main);
        type(login, R.id.mobileInput, "91000001");
        ValidateOtpActivity otp = requestOtp(login, R.id.sendBtn);
        assertTrue(otp.isLogin);
        // The backend's otps map holds the code it issued for this mobile.
        otp.binding.otpInput.setText(backend.otps.get("91000001"));
        Screen.click(otp.binding.verifyButton);
        assertTrue(otp.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());
        assertEquals("u1", CartManager.getUser().getSid());
        // Robolectric does not carry results between activities by itself, so the OTP screen's
        // result is handed to main here.
        shadowOf(main).receiveResult(loginIntent, Activity.RESULT_OK, shadowOf(otp).getResultIntent());
        Screen.settle();
        assertTrue(Screen.dialogText().contains("Logged in successfully"));
        assertTrue(Screen.text(main).contains("Food parcel"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ordersBtn).getVisibility());
    }

    @Test
    public void aWrongOtpShowsTheServersMessageAndStays() {
        LoginActivity login = Screen.start(LoginActivity.class, null);
        type(login, R.id.mobileInput, "91000001");
        ValidateOtpActivity otp = requestOtp(login, R.id.sendBtn);
        String right = backend.otps.get("91000001");
        // Picks a code that differs from the issued one, whatever that is.
        otp.binding.otpInput.setText(right.equals("1111") ? "2222" : "1111");
        Screen.click(otp.binding.verifyButton);
        assertEquals("The OTP is not correct", Screen.dialogText().split("\n")[0]);
        assertFalse(otp.isFinishing());
        // A failed OTP leaves no beneficiary signed in.
        assertFalse(CartManager.isBeneficiary());
    }

    @Test
    public void anUnknownMobileIsRefusedByTheServer() {
        LoginActivity login = Screen.start(LoginActivity.class, null);
        type(login, R.id.mobileInput, "99999999");
        Screen.click(login.findViewById(R.id.sendBtn));
        assertTrue(Screen.dialogText().startsWith("This mobile is not registered"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void resendIsAllowedAfterTheCountdownAndEachWaitIsAMinuteLonger() {
        LoginActivity login = Screen.start(LoginActivity.class, null);
        type(login, R.id.mobileInput, "91000001");
        ValidateOtpActivity otp = requestOtp(login, R.id.sendBtn);
        Button resend = (Button) otp.binding.resendButton;
        // At 30 seconds resend is still disabled with a countdown label, and at 61 seconds it is
        // enabled, so the first wait lies between those two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(resend.isEnabled());
        assertTrue(resend.getText().toString().startsWith("Resend OTP after"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(resend.isEnabled());
        assertEquals("Resend OTP", resend.getText().toString());
        // Clearing the map shows that resend asks the backend for a fresh code.
        backend.otps.clear();
        Screen.click(resend);
        // The second wait is 120000 ms, a minute longer than the first.
        assertEquals(120000, otp.countdownMillis);
        assertTrue(backend.otps.containsKey("91000001"));
        assertTrue(Screen.dialogText().startsWith("We sent a code to 91000001"));
        // After 90 seconds resend is still disabled; after 121 it is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        assertFalse(resend.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(resend.isEnabled());
    }

    @Test
    public void aNewMobileRegistersAndAnEmptyFieldIsRefused() {
        RegisterActivity register = Screen.start(RegisterActivity.class, null);
        type(register, R.id.nameInput, "Salim");
        type(register, R.id.mobileInput, "92000009");
        type(register, R.id.emailInput, "salim@example.om");
        Screen.click(register.findViewById(R.id.sendBtn));
        // With the civil id blank, the form refuses and no user is created.
        assertTrue(Screen.dialogText().startsWith("Please fill all the required fields"));
        assertNull(backend.users.get("92000009"));
        type(register, R.id.civilIdInput, "1234567");
        ValidateOtpActivity otp = requestOtp(register, R.id.sendBtn);
        // The OTP screen opened from registration is not in login mode.
        assertFalse(otp.isLogin);
        otp.binding.otpInput.setText(backend.otps.get("92000009"));
        Screen.click(otp.binding.verifyButton);
        // Registration hands back a result whose isLogin extra is true.
        assertTrue(shadowOf(otp).getResultIntent().getBooleanExtra("isLogin", false));
        // The stored token starts with the Bearer prefix.
        assertEquals("Bearer ", CartManager.getUser().getToken().substring(0, 7));
        assertEquals("Salim", CartManager.getUser().getName());
        // The backend stored the civil id typed on the second attempt.
        assertEquals("1234567", backend.users.get("92000009").get("civilID").getAsString());
    }
}
