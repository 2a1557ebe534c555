/*
 * Handles the place-order button of the cart's bottom sheet. It reads the contact fields and
 * checks the family fields when the check image is set. It then closes the sheet and, if online,
 * posts a donor order with each cart line's product sid and quantity. The reply goes to
 * PaymentResponseHandler, which opens the payment screen; errors go to BeneficiaryOrderCallback's
 * error handler.
 */
package app.order;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import om.digitalorbits.omanfoodbank.CartActivity;
import om.digitalorbits.omanfoodbank.R;
import om.digitalorbits.omanfoodbank.utils.ApplicationController;

import app.util.CartManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlaceOrderClickListener implements View.OnClickListener {

        public final CartActivity activity;
        public final EditText mobileInput;
        public final CountryCodePicker mobileCountryPicker;
        /**
         * Its tag holds the drawable id it currently shows; that id is compared with
         * R.drawable.check to decide whether family details are required.
         */
        public final ImageView checkView;
        public final EditText familyNameInput;
        public final EditText familyMobileInput;
        public final CountryCodePicker familyCountryPicker;
        public final EditText notesInput;
        public final BottomSheetDialog dialog;

        public PlaceOrderClickListener(CartActivity activity, EditText mobileInput, CountryCodePicker mobileCountryPicker, ImageView checkView, EditText familyNameInput, EditText familyMobileInput, CountryCodePicker familyCountryPicker, EditText notesInput, BottomSheetDialog dialog) {
            this.activity = activity;
            this.mobileInput = mobileInput;
            this.mobileCountryPicker = mobileCountryPicker;
            this.checkView = checkView;
            this.familyNameInput = familyNameInput;
            this.familyMobileInput = familyMobileInput;
            this.familyCountryPicker = familyCountryPicker;
            this.notesInput = notesInput;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            String familyContact = "";
            String notes = "";
            // The mobile number is optional: empty input sends "", otherwise it becomes code, a
            // space and the number, e.g. "1" and "5550100" give "1 5550100".
            String mobile = mobileInput.getText().length() != 0 ? mobileCountryPicker.getSelectedCountryCode() + " " + mobileInput.getText() : "";

            String familyName = "";
            // The family details are only required when the check image is shown
            if (((int) checkView.getTag()) == R.drawable.check) {
                if (familyNameInput.getText().length() == 0) {
                    CartManager.showAlert(activity, activity.getString(R.string.enterFamilyName), activity.getString(R.string.okBtn));
                    // Returning here keeps the sheet open, so the user can fill in the missing
                    // field without losing the other input.
                    return;
                }
                familyName = familyNameInput.getText().toString();

                if (familyMobileInput.getText().length() == 0) {
                    CartManager.showAlert(activity, activity.getString(R.string.enterFamilyMobile), activity.getString(R.string.okBtn));
                    return;
                }
                // Uses the same code-space-number format as the user's own mobile number.
                familyContact = familyCountryPicker.getSelectedCountryCode() + " " + familyMobileInput.getText();

                // Notes are only collected in this branch; without the check they stay "" even if
                // typed.
                notes = "";
                if (notesInput.getText().length() > 0) {
                    notes = notesInput.getText().toString();
                }
            }
            // The sheet closes only after validation passes.
            dialog.dismiss();

            if (CartManager.isNetworkAvailable(activity)) {
                activity.progressDialog.showProgress(activity, activity.getString(R.string.pleaseWait));

                JSONObject jsonBody = new JSONObject();
                try {
                    jsonBody.put("mobile", mobile);
                    jsonBody.put("familyName", familyName);
                    jsonBody.put("familyContact", familyContact);
                    jsonBody.put("notes", notes);

                    JSONArray products = new JSONArray();

                    // Unlike the beneficiary order, no prices or total are sent, only each
                    // product's sid and quantity.
                    for (int i = 0; i < activity.cartProducts.size(); i++) {
                        JSONObject item = new JSONObject();
                        item.put("product", activity.cartProducts.get(i).getSid());
                        item.put("quantity", activity.cartProducts.get(i).getCartCount());
                        products.put(item);
                    }
                    jsonBody.put("products", products);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("jsonBody", "paymentGate: " + jsonBody.toString());

                // Mode 0 sends no user credentials. A success opens the payment screen, and a
                // failure shows the error alert.
                OrderRequest jsonObjectRequest = new OrderRequest(
                        activity,
                        Request.Method.POST,
                        activity.getString(R.string.apiURL) + "Donors/DonorOrders/create",
                        jsonBody,
                        new PaymentResponseHandler(activity, 0),
                        new BeneficiaryOrderCallback(activity),
                        0);
                // Sets a 30-second timeout with Volley's default retries and backoff.
                jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                ApplicationController.getInstance().addToRequestQueue(jsonObjectRequest, "paymentGate");
            } else {
                // The sheet is already dismissed, so after the offline alert the user must open it
                // again.
                CartManager.showAlert(activity, activity.getString(R.string.no_internet), activity.getString(R.string.okBtn));
            }
        }
    }
