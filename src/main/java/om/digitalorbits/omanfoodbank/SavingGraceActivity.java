/*
 * Collects a request for surplus food to be picked up: name, mobile, address, date, time and
 * notes, under a header image loaded through GlideImageLoader. The date and time come from picker
 * dialogs whose listeners receive this activity. send only proceeds when both inputs carry the tag
 * "selected", which this class never sets itself. The request is posted as JSON; success goes to
 * onServerMessage, and the image loader is passed as the error handler.
 */
package om.digitalorbits.omanfoodbank;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;

import com.android.volley.Request;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;

import app.order.HeadersRequest;
import app.order.SavingGraceDateListener;
import app.order.SavingGraceTimeListener;
import app.ui.BaseActivity;
import app.ui.GlideImageLoader;
import app.ui.ProgressDialogHelper;
import app.ui.binding.SavingGraceBinding;
import app.util.CartManager;
import om.digitalorbits.omanfoodbank.utils.ApplicationController;

/** Asks for surplus food to be collected at a picked date and time. */
public class SavingGraceActivity extends BaseActivity {
    public final ProgressDialogHelper progressDialog = ProgressDialogHelper.getInstance();
    public SavingGraceBinding binding;
    /**
     * The same object loads the header image and is given to the request in send in its
     * error-handler position.
     */
    public GlideImageLoader imageLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saving_grace);
        binding = new SavingGraceBinding(findViewById(R.id.headerImage), findViewById(R.id.nameInput),
                findViewById(R.id.mobileInput), findViewById(R.id.addressInput), findViewById(R.id.dateInput),
                findViewById(R.id.timeInput), findViewById(R.id.notesInput));
        imageLoader = new GlideImageLoader(this);
        imageLoader.loadImage(binding.headerImage, getString(R.string.apiURL) + "files/saving-grace.png");
        // Captured once in onCreate, so both pickers open at the moment the screen was created.
        // For example, if the screen opened at 10:15 and the time is tapped at 10:40, the picker
        // starts at 10:15.
        Calendar now = Calendar.getInstance();
        binding.dateInput.setOnClickListener(v -> new DatePickerDialog(this, new SavingGraceDateListener(this),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show());
        // The final true makes the time picker use the 24-hour view.
        binding.timeInput.setOnClickListener(v -> new TimePickerDialog(this, new SavingGraceTimeListener(this),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show());
        findViewById(R.id.sendBtn).setOnClickListener(v -> send());
    }

    public void send() {
        // The date and time check runs before the text check, so a missing date or time is
        // reported first, even when name is blank too.
        if (!"selected".equals(binding.dateInput.getTag()) || !"selected".equals(binding.timeInput.getTag())) {
            CartManager.showAlert(this, getString(R.string.selectDateTime), getString(R.string.okBtn));
            return;
        }
        String name = binding.nameInput.getText().toString().trim();
        String mobile = binding.mobileInput.getText().toString().trim();
        String address = binding.addressInput.getText().toString().trim();
        // Notes are optional; only name, mobile and address must be non-empty after trimming.
        if (name.isEmpty() || mobile.isEmpty() || address.isEmpty()) {
            CartManager.showAlert(this, getString(R.string.fillAllFields), getString(R.string.okBtn));
            return;
        }
        progressDialog.showProgress(this, getString(R.string.pleaseWait));
        JSONObject body = new JSONObject();
        try {
            // Date and time are sent exactly as the inputs display them, untrimmed, in whatever
            // format the picker listeners wrote.
            body.put("name", name).put("mobile", mobile).put("address", address)
                    .put("date", binding.dateInput.getText().toString()).put("time", binding.timeInput.getText().toString())
                    .put("notes", binding.notesInput.getText().toString().trim());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        ApplicationController.getInstance().addToRequestQueue(new HeadersRequest(this, Request.Method.POST,
                getString(R.string.apiURL) + "SavingGrace/SavingGraceRequests/create", body,
                this::onServerMessage, imageLoader, 5), "savingGrace");
    }
}
