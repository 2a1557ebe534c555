/*
 * onCreate builds the main layout binding, wires up the list, pull-to-refresh, search, bottom
 * navigation and menu buttons, and then calls reloadData. reloadData clears products and
 * volunteeringFields, resets paging and queues the about-us request, and loadMore asks for the
 * next page once the list is scrolled down to its end. page, hasMore, dataLoaded and the progress
 * bar's visibility together decide whether another page may be requested. Screens opened from the
 * menu go through resultLauncher, so MainActivityCallbacks receives their results.
 */
package om.digitalorbits.omanfoodbank;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.dispatch.MultiDispatcher;
import app.listing.ProductAdapter;
import app.order.AboutResponseListener;
import app.order.ArabicToEnglishListener;
import app.order.CancelDialogListener;
import app.order.EnglishToArabicListener;
import app.order.LanguageChangeListener;
import app.order.MainActivityCallbacks;
import app.order.MainHeadersRequest;
import app.ui.BaseActivity;
import app.ui.binding.MainLayoutBinding;
import app.util.CartManager;
import om.digitalorbits.omanfoodbank.models.AboutUs;
import om.digitalorbits.omanfoodbank.models.Product;
import om.digitalorbits.omanfoodbank.models.VolunteeringField;
import om.digitalorbits.omanfoodbank.utils.ApplicationController;

/**
 * The product list: about-us and the first page on start, further pages while scrolling, search,
 * and the menu to every other screen.
 */
public class MainActivity extends BaseActivity {
    public MainLayoutBinding binding;
    public final ArrayList<Product> products = new ArrayList<>();
    public final ArrayList<VolunteeringField> volunteeringFields = new ArrayList<>();
    public AboutUs aboutUs;
    /**
     * reloadData sets this to false, and loadMore does nothing until it is true again.
     */
    public boolean dataLoaded;
    /**
     * reloadData sets this to true, and loadMore stops asking for pages once it is false.
     */
    public boolean hasMore;
    /**
     * One-based; reloadData resets it to 1 and loadMore increments it before each request, so the
     * first extra page asked for is 2.
     */
    public int page = 1;
    public ProductAdapter productAdapter;
    public MainActivityCallbacks callbacks;
    public ActivityResultLauncher<Intent> resultLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        binding = new MainLayoutBinding(findViewById(R.id.drawerLayout), findViewById(R.id.drawerLayout),
                findViewById(R.id.logoView), findViewById(R.id.rootLayout), findViewById(R.id.titleView),
                findViewById(R.id.headerLayout), findViewById(R.id.navView), findViewById(R.id.toolbar),
                findViewById(R.id.bottomNav), findViewById(R.id.recyclerView), findViewById(R.id.searchInput),
                findViewById(R.id.refreshLayout));
        // Set after construction because loadMore treats a visible progress bar as a page request
        // still under way.
        binding.progressBar = findViewById(R.id.progressBar);
        binding.toolbar.setTitle(R.string.app_name);
        binding.headerLayout.setOnClickListener(v -> binding.drawerLayout.openDrawer(GravityCompat.START));
        callbacks = new MainActivityCallbacks(this);
        // Registered in onCreate, because launchers must exist before the activity starts; every
        // later screen launch reuses this one.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), callbacks);
        productAdapter = new ProductAdapter(this, products, callbacks, new AboutResponseListener(this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(productAdapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 means a downward scroll, and canScrollVertically(1) being false means the
                // bottom is reached, so scrolling back up never triggers a load.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
        binding.refreshLayout.setOnRefreshListener(() -> {
            // The refresh spinner is hidden at once; reloadData then shows its own loading state
            // through the adapter.
            binding.refreshLayout.setRefreshing(false);
            reloadData();
        });
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change starts a new filter pass over the adapter's products, and the
                // filter replaces the shown list when the pass finishes.
                productAdapter.getFilter().filter(s);
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // Only the cart item opens a screen; returning true for every item still marks the tapped
        // item as selected.
        binding.bottomNav.setOnNavigationItemSelectedListener(item -> {
            if (item.getItemId() == R.id.navCart) {
                open(CartActivity.class);
            }
            return true;
        });
        findViewById(R.id.cartBtn).setOnClickListener(v -> open(CartActivity.class));
        findViewById(R.id.ordersBtn).setOnClickListener(v -> open(MyOrdersActivity.class));
        findViewById(R.id.walletBtn).setOnClickListener(v -> open(MyWalletActivity.class));
        findViewById(R.id.loginBtn).setOnClickListener(v -> open(LoginActivity.class));
        findViewById(R.id.registerBtn).setOnClickListener(v -> open(RegisterActivity.class));
        findViewById(R.id.savingGraceBtn).setOnClickListener(v -> open(SavingGraceActivity.class));
        // The list is passed as a Serializable extra holding whatever volunteeringFields contains
        // at the tap; right after reloadData clears it, the list is empty.
        findViewById(R.id.volunteerBtn).setOnClickListener(v -> resultLauncher.launch(
                new Intent(this, RegisterNewVolunteersActivity.class).putExtra("volunteeringFields", volunteeringFields)));
        findViewById(R.id.languageBtn).setOnClickListener(v -> showLanguageDialog());
        findViewById(R.id.logoutBtn).setOnClickListener(v -> showLogoutDialog());
        // Sets the sign-in menu entries from the stored state before any data is loaded.
        CartManager.syncUser(this);
        reloadData();
    }

    public void open(Class<?> screen) {
        // The drawer closes first, so it is shut when the user comes back from the opened screen.
        binding.drawerLayout.closeDrawers();
        resultLauncher.launch(new Intent(this, screen));
    }

    /** Starts the list again from about-us and page 1. */
    public void reloadData() {
        // Clearing both lists and resetting page, hasMore and dataLoaded makes the next loadMore
        // start again from page 2 after a fresh first load.
        products.clear();
        volunteeringFields.clear();
        page = 1;
        hasMore = true;
        dataLoaded = false;
        findViewById(R.id.messageText).setVisibility(View.GONE);
        // The loading flag and the notify make the list show its loading state while the lists are
        // empty.
        productAdapter.loading = true;
        productAdapter.notifyDataSetChanged();
        // Only the about-us request is queued here, under the tag "about".
        ApplicationController.getInstance().addToRequestQueue(new MainHeadersRequest(this,
                getString(R.string.apiURL) + "AboutUs/AboutUs/index", new AboutResponseListener(this), callbacks, 0), "about");
    }

    /** Asks for the next page once the first has loaded, while more may come. */
    public void loadMore() {
        // Each guard blocks one case: the first load not yet finished, no further pages, an empty
        // list, or a page request still showing the progress bar, which keeps repeated scroll
        // events at the bottom from queueing duplicates.
        if (!dataLoaded || !hasMore || products.isEmpty() || binding.progressBar.getVisibility() == View.VISIBLE) {
            return;
        }
        // Incremented before the request, so page 1 leads to a request for "page=2".
        page++;
        binding.progressBar.setVisibility(View.VISIBLE);
        ApplicationController.getInstance().addToRequestQueue(new MainHeadersRequest(this,
                getString(R.string.apiURL) + "Products/Products/index?page=" + page, new MultiDispatcher(17, this), callbacks, 1), "products");
    }

    /**
     * The drawable sits above the text; reloadData hides this message again.
     */
    public void showMessage(String message, int drawable) {
        TextView messageText = findViewById(R.id.messageText);
        messageText.setText(message);
        messageText.setCompoundDrawablesWithIntrinsicBounds(0, drawable, 0, 0);
        messageText.setVisibility(View.VISIBLE);
    }

    /** The saved language takes effect in a new main screen. */
    public void changeLanguage(String lang) {
        // Starting a new MainActivity and finishing this one replaces the screen instead of
        // stacking a second copy; the lang argument is not read here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public void showLanguageDialog() {
        View view = getLayoutInflater().inflate(R.layout.language_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        // Each language button gets its own listener along with the dialog, so the listener can
        // close the dialog.
        view.findViewById(R.id.englishBtn).setOnClickListener(new ArabicToEnglishListener(this, dialog));
        view.findViewById(R.id.arabicBtn).setOnClickListener(new EnglishToArabicListener(this, dialog));
        dialog.show();
    }

    public void showLogoutDialog() {
        View view = getLayoutInflater().inflate(R.layout.confirm_alert_dialog_custom, null);
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this).setView(view).create();
        ((TextView) view.findViewById(R.id.titleTV)).setText(R.string.logout);
        ((TextView) view.findViewById(R.id.messageTV)).setText(R.string.logoutConfirm);
        // Confirming runs LanguageChangeListener with this screen and the dialog, and declining
        // passes the dialog to CancelDialogListener.
        view.findViewById(R.id.yesBtn).setOnClickListener(new LanguageChangeListener(this, dialog));
        view.findViewById(R.id.noBtn).setOnClickListener(new CancelDialogListener(dialog));
        dialog.show();
    }
}
