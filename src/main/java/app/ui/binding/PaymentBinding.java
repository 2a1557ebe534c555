package app.ui.binding;

import android.view.View;

/** Holds the payment screen's web view, kept as a View; callers cast it to WebView. */
public final class PaymentBinding {
    public final View webView;

    public PaymentBinding(final View webView) {
        this.webView = webView;
    }
}
