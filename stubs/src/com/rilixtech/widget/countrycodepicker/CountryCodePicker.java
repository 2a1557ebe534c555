package com.rilixtech.widget.countrycodepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

/**
 * Stand-in for the country code picker library (not served here): a spinner of Gulf dialling
 * codes, Oman first.
 */
public class CountryCodePicker extends Spinner {
    public static final String[] CODES = {"+968", "+971", "+966", "+965", "+974", "+973"};

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, CODES));
    }

    /** The selected code without its plus sign, e.g. "968". */
    public String getSelectedCountryCode() {
        return getSelectedItem().toString().substring(1);
    }
}
