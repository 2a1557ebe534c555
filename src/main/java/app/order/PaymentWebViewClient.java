/*
 * Drives the payment WebView. It shows a progress dialog while each page loads, hides it when the
 * page finishes, and reports every page start to the activity. It also decides which URLs the
 * WebView loads itself: web URLs load in place, intent URLs load only their browser fallback, and
 * other schemes are blocked.
 */
package app.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URISyntaxException;

import app.ui.ProgressDialogHelper;
import om.digitalorbits.omanfoodbank.PaymentActivity;
import om.digitalorbits.omanfoodbank.R;

public final class PaymentWebViewClient extends WebViewClient {
    public final PaymentActivity activity;
    public final ProgressDialogHelper progressHelper;
    public final Context context;

    public PaymentWebViewClient(PaymentActivity paymentActivity, Context context) {
        super();
        activity = paymentActivity;
        this.context = context;
        progressHelper = ProgressDialogHelper.getInstance();
    }

    public final void hideProgress(WebView view, String url) {
        super.onPageFinished(view, url);
        progressHelper.dismissProgress();
    }

    public final void showProgress(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        progressHelper.showProgress(context, context.getString(R.string.pleaseWait));
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        hideProgress(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        showProgress(view, url, favicon);
        // The activity sees each URL at page start, before the cookie step.
        activity.onPaymentPage(url);
        // The cookie for the checkout URL, taken from a string resource, is read and written back
        // as it is.
        String cookie = CookieManager.getInstance().getCookie(activity.getString(R.string.thawaniCheckoutUrl));
        CookieManager.getInstance().setCookie(activity.getString(R.string.thawaniCheckoutUrl), cookie);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        try {
            // A failure in stopLoading is only logged, so the steps below still run.
            view.stopLoading();
        } catch (Exception e) {
            Log.d("Exception", "onReceivedError: " + e);
        }
        // After a load error the view goes back one page when it can.
        if (view.canGoBack())
            view.goBack();
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri.parse(url);
        Log.d("OverrideUrl", "shouldOverrideUrlLoading: " + url + " /////end");
        // Returning false lets the WebView load http and https URLs itself; any https URL also
        // matches the http prefix.
        if ((url.startsWith("http")) || (url.startsWith("https")))
            return false;
        if (url.startsWith("intent"))
            try {
                // The target app is never launched; only a browser_fallback_url, when present, is
                // loaded here.
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                if (fallbackUrl != null)
                    activity.binding.webView.loadUrl(fallbackUrl);
                return true;
            } catch (URISyntaxException e) {
            }
        // Anything else is blocked, including an intent URL that fails to parse.
        return true;
    }
}
