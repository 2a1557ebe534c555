/*
 * Handles the JSON reply that fills the main screen. It copies the about-us texts and social links
 * into the activity, builds Product objects from the product list that matches the user's role,
 * and adds the volunteering fields. It then marks the data as loaded. New entries are appended to
 * the activity's products and volunteeringFields lists, which nothing here clears, so a second
 * reply adds its entries again. After that block the adapter's loading flag is cleared and the
 * list refreshed. The item click callback does nothing.
 */
package app.order;

import com.android.volley.Response;
import android.util.Log;

import java.util.ArrayList;

import app.json.JsonUtils;
import app.listing.OnItemClickListener;
import app.util.CartManager;
import om.digitalorbits.omanfoodbank.MainActivity;
import om.digitalorbits.omanfoodbank.R;
import om.digitalorbits.omanfoodbank.models.AboutUs;
import om.digitalorbits.omanfoodbank.models.Product;
import om.digitalorbits.omanfoodbank.models.ProductPhoto;
import om.digitalorbits.omanfoodbank.models.VolunteeringField;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AboutResponseListener
  implements OnItemClickListener, Response.Listener {
  public final MainActivity activity;

  public AboutResponseListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(Product product) {
  }

  @Override
  public final void onResponse(Object object) {
    JSONObject response = (JSONObject) object;
    Log.d("JSONObjectResponse", "onResponse: " + response);
    int i;
    JSONArray products;
    JSONArray fields;
    if (!response.equals(null) || !response.equals("")) {
      // All seven AboutUs values come from the "data" object; optString gives an empty string for
      // any key that is missing.
      activity.aboutUs = new AboutUs(response.optJSONObject("data").optString("aboutAr"),
              response.optJSONObject("data").optString("aboutEn"),
              response.optJSONObject("data").optString("phone"),
              response.optJSONObject("data").optString("twitter"),
              response.optJSONObject("data").optString("instagram"),
              response.optJSONObject("data").optString("facebook"),
              response.optJSONObject("data").optString("whatsapp"));
      // Beneficiaries get beneficiaryProducts and everyone else gets donorProducts; both branches
      // read the same volunteeringFields array.
      if (CartManager.isBeneficiary()) {
        products = response.optJSONObject("data").optJSONArray("beneficiaryProducts");
        fields = response.optJSONObject("data").optJSONArray("volunteeringFields");
      } else {
        products = response.optJSONObject("data").optJSONArray("donorProducts");
        fields = response.optJSONObject("data").optJSONArray("volunteeringFields");
      }
      if (products.length() > 0) {
        for (i = 0; i < products.length(); i++) {
          // Each product starts with fresh photo lists, so photos never carry over from the
          // previous product.
          ArrayList<ProductPhoto> photos = new ArrayList<>();
          ArrayList<String> photoUrls = new ArrayList<>();
          for (int j = 0; j < products.optJSONObject(i).optJSONArray("photos").length(); j++) {
            photos.add(new ProductPhoto(JsonUtils.getNestedString(products, i, "photos", j, "sid"),
                    JsonUtils.getNestedString(products, i, "photos", j, "product"),
                    JsonUtils.getNestedString(products, i, "photos", j, "file"),
                    JsonUtils.getNestedString(products, i, "photos", j, "full_path")));
            // photoUrls keeps only the full_path of each photo, in the same order as the photos
            // list.
            photoUrls.add(products.optJSONObject(i).optJSONArray("photos").optJSONObject(j).optString("full_path"));
          }
          // The price is divided by 1000 and stored as text: "2500" becomes 2.5 and then "2.5". A
          // price that is not a number makes parseDouble throw. The constant 1 is passed after
          // maxQuantity.
          activity.products.add(new Product(products.optJSONObject(i).optString("sid"),
                  products.optJSONObject(i).optString("nameAr"),
                  products.optJSONObject(i).optString("nameEn"),
                  String.valueOf(Double.parseDouble(products.optJSONObject(i).optString("price")) / 1000.0D),
                  products.optJSONObject(i).optString("descriptionAr"),
                  products.optJSONObject(i).optString("descriptionEn"),
                  products.optJSONObject(i).optJSONObject("created_at").optString("date"),
                  products.optJSONObject(i).optJSONObject("updated_at").optString("date"),
                      photos,
                  products.optJSONObject(i).optInt("maxQuantity"), 1, photoUrls));
        }
      } else {
        // An empty product list shows the no-data message, but the volunteering fields are still
        // read below.
        activity.showMessage(activity.getString(R.string.noDataFound), R.drawable.ic_no_data);
      }

      for (i = 0; i < fields.length(); i++) {
        activity.volunteeringFields.add(new VolunteeringField(fields.optJSONObject(i).optString("sid"),
                fields.optJSONObject(i).optString("nameAr"),
                fields.optJSONObject(i).optString("nameEn")));
      }
      // Set only after both lists have been filled from this reply.
      activity.dataLoaded = true;
    }
    // The flag is cleared before notifyDataSetChanged so the refresh sees it false.
    activity.productAdapter.loading = false;
    activity.productAdapter.notifyDataSetChanged();
  }
}
