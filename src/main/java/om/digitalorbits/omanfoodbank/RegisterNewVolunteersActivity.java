/*
 * Signs a volunteer up for one field, using a CountryPickerBinding form and a spinner filled from
 * the "volunteeringFields" extra. Field names are listed in the same order as the fields list, so
 * the spinner's selected position picks the field whose sid is sent. submit checks the inputs,
 * clears the error text, shows progress and posts JSON to the volunteers create endpoint. Success
 * goes to onServerMessage and failure to a MultiDispatcher.
 */
package om.digitalorbits.omanfoodbank;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.android.volley.Request;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.dispatch.MultiDispatcher;
import app.order.HeadersRequest;
import app.prefs.PrefsStore;
import app.ui.BaseActivity;
import app.ui.ProgressDialogHelper;
import app.ui.binding.CountryPickerBinding;
import om.digitalorbits.omanfoodbank.models.VolunteeringField;
import om.digitalorbits.omanfoodbank.utils.ApplicationController;

/** Signs a volunteer up for one of the fields the main screen loaded. */
public class RegisterNewVolunteersActivity extends BaseActivity {
    public final ProgressDialogHelper progressDialog = ProgressDialogHelper.getInstance();
    public CountryPickerBinding binding;
    /**
     * Never null after onCreate. An absent extra becomes an empty list, which leaves the spinner
     * empty and makes every submit stop at the validation check.
     */
    public ArrayList<VolunteeringField> fields;
    public Spinner fieldSpinner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_volunteer);
        binding = new CountryPickerBinding(findViewById(R.id.rootLayout), findViewById(R.id.countryPicker),
                findViewById(R.id.phoneInput), findViewById(R.id.nameInput), findViewById(R.id.emailInput),
                findViewById(R.id.submitView), findViewById(R.id.errorView));
        // Unchecked cast: the extra is trusted to hold VolunteeringField items.
        fields = (ArrayList<VolunteeringField>) getIntent().getSerializableExtra("volunteeringFields");
        if (fields == null) {
            fields = new ArrayList<>();
        }
        boolean arabic = ((String) PrefsStore.get("EN", "lang")).equalsIgnoreCase("AR");
        // Index i of names, and so of the spinner, matches fields.get(i); submit relies on this
        // pairing.
        ArrayList<String> names = new ArrayList<>();
        for (VolunteeringField field : fields) {
            names.add(arabic ? field.getNameAr() : field.getNameEn());
        }
        fieldSpinner = findViewById(R.id.fieldSpinner);
        fieldSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names));
        binding.submitView.setOnClickListener(v -> submit());
    }

    public void submit() {
        String name = binding.nameInput.getText().toString().trim();
        String phone = binding.phoneInput.getText().toString().trim();
        // Email is not required. The empty-fields check also keeps fields.get below from running
        // when the spinner has nothing to select.
        if (name.isEmpty() || phone.isEmpty() || fields.isEmpty()) {
            binding.errorView.setText(R.string.fillAllFields);
            return;
        }
        // Clears any earlier error so that a retry does not keep showing it.
        binding.errorView.setText("");
        progressDialog.showProgress(this, getString(R.string.pleaseWait));
        JSONObject body = new JSONObject();
        try {
            // The mobile is sent as the picker's code, a space, then the number, so "968" and
            // "91234567" become "968 91234567".
            body.put("name", name)
                    .put("mobile", binding.countryPicker.getSelectedCountryCode() + " " + phone)
                    .put("email", binding.emailInput.getText().toString().trim())
                    .put("volunteeringField", fields.get(fieldSpinner.getSelectedItemPosition()).getSid());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        ApplicationController.getInstance().addToRequestQueue(new HeadersRequest(this, Request.Method.POST,
                getString(R.string.apiURL) + "Volunteers/Volunteers/create", body,
                this::onServerMessage, new MultiDispatcher(20, this), 4), "volunteer");
    }
}
