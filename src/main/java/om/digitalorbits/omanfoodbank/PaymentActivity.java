package om.digitalorbits.omanfoodbank;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.dispatch.MultiDispatcher;
import app.order.PaymentWebViewClient;
import app.ui.BaseActivity;
import app.ui.binding.PaymentBinding;

/**
 * The payment page in a web view. Reaching the cancel page or a paid page opens the status screen,
 * whose answer this screen hands back to the cart.
 */
public class PaymentActivity extends BaseActivity {
    public PaymentBinding binding;
    public String urlSource;
    public String checkPaymentUrl;
    public ActivityResultLauncher<Intent> resultLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        binding = new PaymentBinding(findViewById(R.id.webView));
        urlSource = getIntent().getStringExtra("urlSource");
        checkPaymentUrl = getIntent().getStringExtra("checkPaymentUrl");
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiDispatcher(0, this));
        WebView webView = binding.webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PaymentWebViewClient(this, this));
        webView.loadUrl(urlSource);
    }

    /** Called for every page the web view starts. */
    public void onPaymentPage(String url) {
        String status;
        if (url.startsWith(checkPaymentUrl)) {
            status = "cancel";
        } else if (url.startsWith(getString(R.string.thawaniCheckoutUrl)) && url.endsWith("/paid")) {
            status = "paid";
        } else {
            return;
        }
        resultLauncher.launch(new Intent(this, PaymentStatusActivity.class).putExtra("status", status));
    }
}
