package app.ui.binding;

import android.webkit.WebView;

/** Holds the payment screen's web view. */
public final class PaymentBinding {
    public final WebView webView;

    public PaymentBinding(final WebView webView) {
        this.webView = webView;
    }
}
