/*
 * Builds the wallet screen on the shared list layout. A WalletBinding wraps the title and items
 * views, an OrderDetailsAdapter is set over the transactions list, and a single GET to the wallets
 * endpoint is queued under the tag "wallet". The response goes to a CallbackAdapter made with this
 * activity, and failures go to onRequestError.
 */
package om.digitalorbits.omanfoodbank;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;

import java.util.ArrayList;

import app.bridge.CallbackAdapter;
import app.listing.OrderDetailsAdapter;
import app.order.HeadersRequest;
import app.ui.BaseActivity;
import app.ui.binding.WalletBinding;
import app.util.CartManager;
import om.digitalorbits.omanfoodbank.models.Transaction;
import om.digitalorbits.omanfoodbank.models.User;
import om.digitalorbits.omanfoodbank.utils.ApplicationController;

/** The wallet balance and its credits and debits, newest first. */
public class MyWalletActivity extends BaseActivity {
    public WalletBinding binding;
    public User session;
    /**
     * Final, so the adapter always receives this one list instance.
     */
    public final ArrayList<Transaction> transactions = new ArrayList<>();
    public OrderDetailsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // The binding takes the two views directly, so its transactionsView is the layout's
        // itemsView.
        binding = new WalletBinding(findViewById(R.id.titleView), findViewById(R.id.itemsView));
        session = CartManager.getUser();
        adapter = new OrderDetailsAdapter(this, transactions);
        binding.transactionsView.setLayoutManager(new LinearLayoutManager(this));
        binding.transactionsView.setAdapter(adapter);
        ApplicationController.getInstance().addToRequestQueue(new HeadersRequest(this, Request.Method.GET,
                getString(R.string.apiURL) + "Beneficiaries/Wallets/index", null,
                new CallbackAdapter(23, this), this::onRequestError, 2), "wallet");
    }
}
