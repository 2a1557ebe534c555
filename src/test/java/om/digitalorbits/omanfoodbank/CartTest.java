/*
 * Covers the cart screen, donor checkout through the payment page, and beneficiary checkout from
 * the wallet, all against the test backend. Products are added through CartManager before
 * CartActivity starts, so the screen loads them from storage. Results between activities are
 * delivered by hand with receiveResult. Payment pages are fetched over HTTP to see where they
 * lead, and the web view client is told which URL was reached.
 */
package om.digitalorbits.omanfoodbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

import app.RecordingCanvas;
import app.order.PaymentWebViewClient;
import app.prefs.PrefsStore;
import app.util.CartManager;
import om.digitalorbits.omanfoodbank.models.Product;
import om.digitalorbits.omanfoodbank.utils.SwipeHolder;

/** The cart, donor checkout, payment and beneficiary checkout. */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends WithBackend {
    /**
     * The name fills both name fields, the price is text, and max and count set the item's limit
     * and starting amount before it is stored.
     */
    public static void put(String sid, String name, String price, int max, int count) {
        Product product = new Product(sid, name, name, price, "", "", "", "", new ArrayList<>(), max, count, new ArrayList<>());
        CartManager.addProduct(RuntimeEnvironment.getApplication(), product);
    }

    /**
     * The row must be laid out, or the holder lookup returns null.
     */
    public static View row(CartActivity cart, int position, int id) {
        RecyclerView list = cart.findViewById(R.id.cartList);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    public static String total(CartActivity cart) {
        return ((TextView) cart.findViewById(R.id.totalText)).getText().toString();
    }

    @Test
    public void plusAndMinusKeepCountsInRangeAndDeleteAsksFirst() {
        // One of each, priced 5.5 and 3.0, for a total of 8.500.
        put("d1", "Rice basket", "5.5", 5, 1);
        put("d2", "Dates box", "3.0", 3, 1);
        CartActivity cart = Screen.start(CartActivity.class, null);
        assertTrue(Screen.text(cart).contains("Rice basket") && Screen.text(cart).contains("5.500 OMR"));
        assertEquals("Total: 8.500 OMR", total(cart));
        // Three presses on the dates row stop at its maximum of 3, giving a total of 5.5 + 3 × 3.0
        // = 14.500.
        for (int i = 0; i < 3; i++) {
            Screen.click(row(cart, 1, R.id.plusTV));
        }
        assertEquals("3", ((TextView) row(cart, 1, R.id.countTV)).getText().toString());
        assertEquals("Total: 14.500 OMR", total(cart));
        // The new count is saved to storage, not only shown.
        assertEquals(3, CartManager.getCartItems(cart).optJSONObject(1).optInt("cartCount"));
        // Two minus presses bring the count back to 1 and the total back to 8.500.
        Screen.click(row(cart, 1, R.id.minusTV));
        Screen.click(row(cart, 1, R.id.minusTV));
        assertEquals("Total: 8.500 OMR", total(cart));
        // A minus at count 1 asks before removing, and answering no keeps both rows.
        Screen.click(row(cart, 1, R.id.minusTV));
        assertTrue(Screen.dialogText().contains("Remove this item from the cart?"));
        Screen.click(ShadowDialog.getLatestDialog().findViewById(R.id.noBtn));
        assertEquals(2, cart.cartProducts.size());
        // Delete also asks first; yes removes the rice, leaving the dates first in storage and a
        // total of 3.000.
        Screen.click(row(cart, 0, R.id.deleteImg));
        Screen.click(ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn));
        assertEquals(1, cart.cartProducts.size());
        assertEquals("d2", CartManager.getCartItems(cart).optJSONObject(0).optString("sid"));
        assertEquals("Total: 3.000 OMR", total(cart));
        Screen.click(row(cart, 0, R.id.deleteImg));
        Screen.click(ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn));
        // An empty cart shows the empty label, hides the order button and leaves storage empty.
        assertEquals("No data found", ((TextView) cart.findViewById(R.id.emptyText)).getText().toString());
        assertEquals(View.GONE, cart.findViewById(R.id.orderBtn).getVisibility());
        assertEquals(0, CartManager.getCartItems(cart).length());
    }

    @Test
    public void aRowSwipesOpenPastAThirdAndBackBelowIt() {
        put("d1", "Rice basket", "5.5", 5, 1);
        put("d2", "Dates box", "3.0", 3, 1);
        CartActivity cart = Screen.start(CartActivity.class, null);
        RecyclerView list = cart.findViewById(R.id.cartList);
        // The row view itself is the SwipeHolder, and the hidden part's width is the distance the
        // swipe below covers.
        SwipeHolder holder = (SwipeHolder) list.findViewHolderForAdapterPosition(0).itemView;
        int width = holder.hideContentHolder.getWidth();
        assertTrue(width > 0);
        // From 300 the first move goes to 200, and the second moves a further width to the left.
        swipe(list, holder, 300, 200, 200 - width);
        // The content is scrolled by the full width, with swiped still false.
        assertEquals(width, holder.contentView.getScrollX());
        assertFalse(holder.swiped);
        // The far right column now shows the grey hidden part, while the left edge still shows
        // white content.
        assertEquals(0xFF757575, pixel(holder, holder.getWidth() - 2));
        assertEquals(Color.WHITE, pixel(holder, 2));
        SwipeHolder other = (SwipeHolder) list.findViewHolderForAdapterPosition(1).itemView;
        // A 5-pixel drag leaves the other row closed with nothing of its hidden part showing.
        swipe(list, other, 300, 200, 195);
        assertEquals(0, other.contentView.getScrollX());
        assertEquals(0, other.hideContentHolder.getShowPixel());
        assertEquals(Color.WHITE, pixel(other, other.getWidth() - 2));
    }

    /** The colour the row draws on top at column x. */
    public static int pixel(View row, int x) {
        RecordingCanvas canvas = new RecordingCanvas();
        // The last fill over x is what the row shows on top there.
        row.draw(canvas);
        return canvas.colourAt(x);
    }

    public static void swipe(RecyclerView list, View row, float fromX, float slopX, float toX) {
        // getTop is relative to the list, so y is the row's middle in the list's coordinates,
        // where the events are dispatched.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, slopX, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, toX, y, 0));
        // Half a second of main looper time lets posted scrolling run before the caller checks it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Returns the next started activity, which is null when the sheet refuses the order.
     */
    public Intent donorOrder(CartActivity cart, boolean family, String familyName) {
        Screen.click(cart.findViewById(R.id.orderBtn));
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.mobileInput)).setText("91234567");
        if (family) {
            Screen.click(sheet.findViewById(R.id.checkImg));
            assertEquals(View.VISIBLE, sheet.findViewById(R.id.familyLayout).getVisibility());
            ((EditText) sheet.findViewById(R.id.familyNameInput)).setText(familyName);
            ((EditText) sheet.findViewById(R.id.familyMobileInput)).setText("95555555");
            ((EditText) sheet.findViewById(R.id.notesInput)).setText("after 5 pm");
        }
        Screen.click(sheet.findViewById(R.id.placeOrderBtn));
        // getNextStartedActivity consumes the intent, so each call sees only what this order
        // started.
        return shadowOf(cart).getNextStartedActivity();
    }

    @Test
    public void aDonorOrderWithOrWithoutFamilyOpensThePaymentPage() {
        put("d1", "Rice basket", "5.5", 5, 2);
        CartActivity cart = Screen.start(CartActivity.class, null);
        Intent payment = donorOrder(cart, false, "");
        // The intent carries the page on the local backend, plus a cancel URL used as the check
        // URL.
        assertTrue(payment.getStringExtra("urlSource").startsWith("http://127.0.0.1:8089/pay/p"));
        assertTrue(payment.getStringExtra("checkPaymentUrl").endsWith("/cancel"));
        assertEquals(1, backend.payments.size());
        // 2 × 5.5 is stored as 11000, in thousandths.
        assertEquals(11000, backend.payments.values().iterator().next().get("total").getAsLong());
        // The mobile is stored with the 968 prefix and a space.
        assertEquals("968 91234567", backend.payments.values().iterator().next().get("mobile").getAsString());
        // Ticking family with an empty name starts nothing, asks for the name and creates no
        // payment.
        assertEquals(null, donorOrder(cart, true, ""));
        assertTrue(Screen.dialogText().startsWith("Please enter the family name"));
        assertEquals(1, backend.payments.size());
        donorOrder(cart, true, "Al Said");
        assertEquals(2, backend.payments.size());
        // The family order carries the family mobile, with the same prefix, and the notes.
        assertTrue(backend.payments.values().stream().anyMatch(p -> p.get("familyContact").getAsString().equals("968 95555555")
                && p.get("notes").getAsString().equals("after 5 pm")));
    }

    public static String fetch(String url) throws Exception {
        // HttpURLConnection follows redirects by default, so getURL gives where the fetch ended;
        // that URL comes first, then a newline and the body.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return connection.getURL() + "\n" + new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Opens the payment page, goes to the page it leads to and hands the status back to the cart. */
    public static void pay(CartActivity cart, Intent paymentIntent, String reached) {
        PaymentActivity payment = Screen.start(PaymentActivity.class, paymentIntent);
        // The host's cookie store refuses to set a missing cookie, which a device ignores.
        android.webkit.CookieManager.getInstance().setCookie(payment.getString(R.string.thawaniCheckoutUrl), "session=1");
        WebView webView = (WebView) payment.binding.webView;
        // The web view first loads the page URL from the intent.
        assertEquals(paymentIntent.getStringExtra("urlSource"), shadowOf(webView).getLastLoadedUrl());
        ((PaymentWebViewClient) shadowOf(webView).getWebViewClient()).onPageStarted(webView, reached, null);
        Intent statusIntent = shadowOf(payment).peekNextStartedActivity();
        Activity status = Screen.next(payment);
        // The status screen asks in a dialog, and yes finishes it with a result.
        Screen.click(ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn));
        assertTrue(status.isFinishing());
        // The result goes from status to payment and then from payment to cart, with a settle
        // after each so posted work runs.
        shadowOf(payment).receiveResult(statusIntent, shadowOf(status).getResultCode(), shadowOf(status).getResultIntent());
        Screen.settle();
        assertTrue(payment.isFinishing());
        shadowOf(cart).receiveResult(paymentIntent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        Screen.settle();
    }

    @Test
    public void anUnpaidPaymentKeepsTheCartAndAPaidOneClosesItEmpty() throws Exception {
        put("d1", "Rice basket", "5.5", 5, 1);
        CartActivity cart = Screen.start(CartActivity.class, null);
        Intent paymentIntent = donorOrder(cart, false, "");
        String page = fetch(paymentIntent.getStringExtra("urlSource"));
        // Before marking, the page shows 5.500 due and unpaid.
        assertTrue(page, page.contains("Amount due: 5.500 OMR") && page.contains("Unpaid"));
        // Reaching the cancel URL keeps the cart open with its item.
        pay(cart, paymentIntent, paymentIntent.getStringExtra("checkPaymentUrl"));
        assertFalse(cart.isFinishing());
        assertEquals(1, CartManager.getCartItems(cart).length());

        // Back on a fresh payment screen gives a result that leaves the cart open.
        PaymentActivity back = Screen.start(PaymentActivity.class, paymentIntent);
        back.onBackPressed();
        shadowOf(cart).receiveResult(paymentIntent, shadowOf(back).getResultCode(), null);
        assertFalse(cart.isFinishing());

        // The payment id is the last path segment of the page URL.
        String id = paymentIntent.getStringExtra("urlSource").substring(paymentIntent.getStringExtra("urlSource").lastIndexOf('/') + 1);
        // A test endpoint on the backend marks that payment paid, after which the page redirects
        // to a URL ending in /paid.
        HttpURLConnection mark = (HttpURLConnection) new URL("http://127.0.0.1:8089/test/pay/" + id).openConnection();
        mark.setRequestMethod("POST");
        assertEquals(200, mark.getResponseCode());
        String paidUrl = fetch(paymentIntent.getStringExtra("urlSource")).split("\n")[0];
        assertTrue(paidUrl.endsWith("/paid"));
        // Reaching the paid URL closes the cart with isPaymentDone and empties storage.
        pay(cart, paymentIntent, paidUrl);
        assertTrue(cart.isFinishing());
        assertTrue(shadowOf(cart).getResultIntent().getBooleanExtra("isPaymentDone", false));
        assertEquals(0, CartManager.getCartItems(cart).length());
    }

    @Test
    public void thePaymentPageKeepsWebLinksAndFollowsOnlyAnIntentsFallback() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("urlSource", "http://127.0.0.1:8089/pay/p1").putExtra("checkPaymentUrl", "http://127.0.0.1:8089/pay/p1/cancel");
        PaymentActivity payment = Screen.start(PaymentActivity.class, intent);
        WebView webView = (WebView) payment.binding.webView;
        PaymentWebViewClient client = (PaymentWebViewClient) shadowOf(webView).getWebViewClient();
        // An https page stays in the web view, since false means the load is not overridden.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://bank.example/3ds"));
        // A tel: link is taken over and nothing new loads, so the last loaded URL is still the
        // page.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:24000000"));
        assertEquals("http://127.0.0.1:8089/pay/p1", shadowOf(webView).getLastLoadedUrl());
        // An intent URL is handled by loading its decoded browser_fallback_url in the web view.
        assertTrue(client.shouldOverrideUrlLoading(webView, "intent://pay#Intent;scheme=bank;S.browser_fallback_url=http%3A%2F%2F127.0.0.1%3A8089%2Fpay%2Fp1%2Fcancel;end"));
        assertEquals("http://127.0.0.1:8089/pay/p1/cancel", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aShortWalletIsToldAndAnAmpleOnePaysTheOrder() {
        Screen.signIn(backend, "u2", "91000002");
        put("b1", "Food parcel", "10.0", 2, 1);
        CartActivity cart = Screen.start(CartActivity.class, null);
        Screen.click(cart.findViewById(R.id.orderBtn));
        // Pressing order alone refuses with the 2.000 balance against the 10.000 cart, before any
        // confirmation.
        assertEquals("Insufficient wallet balance. Your balance is 2.000 OMR", Screen.dialogText().split("\n")[0]);

        Screen.signIn(backend, "u1", "91000001");
        // Empties the stored cart so only the second user's item is ordered.
        PrefsStore.put("[]", "cart");
        // 2 × 0.5 = 1.000 against 25.000 leaves 24.000, as the dialog states.
        put("b2", "Bread", "0.5", 5, 2);
        cart = Screen.start(CartActivity.class, null);
        Screen.click(cart.findViewById(R.id.orderBtn));
        assertEquals("Your balance is 25.000 OMR and will remain 24.000 OMR, continue?", Screen.dialogText().split("\n")[0]);
        // Confirming pays from the wallet: the status is paid, the cart empties, the orders grow
        // to 3 and the balance is 24000 thousandths.
        Screen.click(ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn));
        Intent status = shadowOf(cart).getNextStartedActivity();
        assertEquals("paid", status.getStringExtra("status"));
        assertEquals(0, CartManager.getCartItems(cart).length());
        assertEquals(3, backend.users.get("91000001").getAsJsonArray("orders").size());
        assertEquals(24000, backend.balance(backend.users.get("91000001")));
    }
}
