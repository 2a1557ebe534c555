/*
 * Holds one form's views, a country code picker, three text inputs and two text views, in final
 * fields, so callers reach them without looking each up by id.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

public final class CountryPickerBinding {
    public final CountryCodePicker countryPicker;
    public final EditText phoneInput;
    public final EditText nameInput;
    public final EditText emailInput;
    public final TextView submitView;
    public final TextView errorView;

    public CountryPickerBinding(
        final ConstraintLayout root, final CountryCodePicker countryPicker,
        final EditText phoneInput, final EditText nameInput, final EditText emailInput,
        final TextView submitView, final TextView errorView
    ) {
        // Each view is stored exactly as passed, with no lookup or null check of its own.
        this.countryPicker = countryPicker;
        this.phoneInput = phoneInput;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.submitView = submitView;
        this.errorView = errorView;
    }
}
