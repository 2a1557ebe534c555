/*
 * onCreate loads the stored cart once into cartProducts, which the adapter, updateTotal and
 * placeOrder then share. Each total recalculation writes that list back to the "cart" preference,
 * so edits made in the list become the stored cart. Removal goes through a confirm dialog whose
 * yes button hands the position to CartItemDeleteListener. placeOrder branches on the stored
 * sign-in flag: beneficiaries first fetch their wallet balance, while everyone else fills in the
 * order sheet.
 */
package om.digitalorbits.omanfoodbank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Locale;

import app.listing.CartAdapter;
import app.order.CartItemChangeListener;
import app.order.CartItemDeleteListener;
import app.order.CheckToggleListener;
import app.order.DismissDialogListener;
import app.order.DismissSheetListener;
import app.order.OrderRequest;
import app.order.PaymentResponseHandler;
import app.order.PlaceOrderClickListener;
import app.order.SwipeTouchListener;
import app.order.WalletBalanceCallback;
import app.prefs.PrefsStore;
import app.ui.BaseActivity;
import app.ui.ProgressDialogHelper;
import app.util.CartManager;
import om.digitalorbits.omanfoodbank.models.Product;
import om.digitalorbits.omanfoodbank.models.User;
import om.digitalorbits.omanfoodbank.utils.ApplicationController;

/**
 * The stored cart with its counts and total. Donors order through the order sheet and pay online;
 * signed-in beneficiaries pay from their wallet.
 */
public class CartActivity extends BaseActivity {
    public final ProgressDialogHelper progressDialog = ProgressDialogHelper.getInstance();
    public ActivityResultLauncher<Intent> resultLauncher;
    public ArrayList<Product> cartProducts;
    public CartAdapter cartAdapter;
    public User user;
    /**
     * Written only by updateTotal, as the sum of price times cartCount over cartProducts.
     */
    public double totalAmount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        // Null when nobody is signed in, since getUser returns null unless the sign-in flag is
        // set.
        user = CartManager.getUser();
        // Gson rebuilds Product objects from the stored array; an unreadable cart string falls
        // back to "[]" in getCartItems, so the list is empty rather than null.
        cartProducts = new Gson().fromJson(CartManager.getCartItems(this).toString(), new TypeToken<ArrayList<Product>>() {
        }.getType());
        // Must be registered here in onCreate, because an activity result launcher has to be
        // registered before the activity starts.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new WalletBalanceCallback(this));
        cartAdapter = new CartAdapter(this, cartProducts, new WalletBalanceCallback(this), new CartItemChangeListener(this), new PaymentResponseHandler(this, 0));
        RecyclerView list = findViewById(R.id.cartList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        list.setAdapter(cartAdapter);
        list.addOnItemTouchListener(new SwipeTouchListener(this, list, layoutManager));
        findViewById(R.id.orderBtn).setOnClickListener(v -> placeOrder());
        // Also stores cartProducts again in Gson's form, so the stored cart matches the loaded
        // list from the start.
        updateTotal();
        // With nothing in the cart, the message replaces the list and the order button is hidden.
        if (cartProducts.isEmpty()) {
            showEmptyState(getString(R.string.noDataFound), R.drawable.ic_no_data);
        }
    }

    /** Sums price times count, keeps the counts in the stored cart and shows the total. */
    public void updateTotal() {
        // Reset before summing so repeated calls do not add onto the old total; price "1.500" with
        // count 2 plus "0.250" with count 4 gives 3.0 + 1.0 = 4.0, shown as "4.000". A price that
        // is not a number makes parseDouble throw.
        totalAmount = 0;
        for (Product product : cartProducts) {
            totalAmount += Double.parseDouble(product.getPrice()) * product.getCartCount();
        }
        // Saving here keeps count changes made in the list; the total after it is formatted with
        // three decimals and a dot separator through Locale.ENGLISH.
        PrefsStore.put(new Gson().toJson(cartProducts), "cart");
        ((TextView) findViewById(R.id.totalText)).setText(getString(R.string.total) + ": "
                + String.format(Locale.ENGLISH, "%.3f", totalAmount) + " " + getString(R.string.omaniRial));
    }

    /** Asks before the item at position leaves the cart. */
    public void removeItem(int position) {
        // Reuses the shared confirm layout with its title hidden, so only the message and the two
        // buttons show.
        View view = getLayoutInflater().inflate(R.layout.confirm_alert_dialog_custom, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.titleTV).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.messageTV)).setText(R.string.removeItem);
        // The delete listener gets both the position and the dialog, so it can act on that item
        // and close the dialog.
        view.findViewById(R.id.yesBtn).setOnClickListener(new CartItemDeleteListener(this, position, dialog));
        view.findViewById(R.id.noBtn).setOnClickListener(new DismissDialogListener(dialog));
        dialog.show();
    }

    /**
     * The drawable is placed above the text, and hiding the order button keeps an empty cart from
     * being ordered.
     */
    public void showEmptyState(String message, int drawable) {
        TextView emptyText = findViewById(R.id.emptyText);
        emptyText.setText(message);
        emptyText.setCompoundDrawablesWithIntrinsicBounds(0, drawable, 0, 0);
        emptyText.setVisibility(View.VISIBLE);
        findViewById(R.id.orderBtn).setVisibility(View.GONE);
    }

    public void placeOrder() {
        // An empty cart places no order and opens neither the wallet request nor the sheet.
        if (cartProducts.isEmpty()) {
            return;
        }
        // For beneficiaries, a progress dialog covers a GET of the wallet, queued under the tag
        // "walletBalance", with one callback serving as both the success and the error listener.
        if (CartManager.isBeneficiary()) {
            progressDialog.showProgress(this, getString(R.string.pleaseWait));
            WalletBalanceCallback callback = new WalletBalanceCallback(this);
            ApplicationController.getInstance().addToRequestQueue(new OrderRequest(this, Request.Method.GET,
                    getString(R.string.apiURL) + "Beneficiaries/Wallets/index", null, callback, callback, 1), "walletBalance");
            return;
        }
        // Donors and guests fill in the bottom sheet instead of being charged from a wallet.
        BottomSheetDialog sheet = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.order_sheet, null);
        sheet.setContentView(view);
        ImageView check = view.findViewById(R.id.checkImg);
        // The check image starts out unchecked, with its tag holding the unchecked image's
        // resource id; the toggle listener also gets the family section it controls.
        check.setTag(R.drawable.uncheck);
        check.setOnClickListener(new CheckToggleListener(check, view.findViewById(R.id.familyLayout)));
        // The place-order listener receives every input of the sheet and the sheet itself, so it
        // can read the fields and close the sheet.
        view.findViewById(R.id.placeOrderBtn).setOnClickListener(new PlaceOrderClickListener(this,
                view.findViewById(R.id.mobileInput), view.findViewById(R.id.mobilePicker), check,
                view.findViewById(R.id.familyNameInput), view.findViewById(R.id.familyMobileInput),
                view.findViewById(R.id.familyPicker), view.findViewById(R.id.notesInput), sheet));
        view.findViewById(R.id.closeBtn).setOnClickListener(new DismissSheetListener(sheet));
        sheet.show();
    }
}
