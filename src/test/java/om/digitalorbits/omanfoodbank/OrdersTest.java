/*
 * Signs seeded users in through Screen.signIn, which registers a token with the backend and stores
 * the matching user in PrefsStore, then walks from My Orders into order details and tracking and
 * opens the wallet. Each screen fetches from the backend when it starts, and Screen.next opens the
 * screen the previous one asked for, carrying its intent. The last test calls
 * CartManager.parseDate directly to pin down the twelve-hour date format these screens show.
 */
package om.digitalorbits.omanfoodbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.CartManager;
import om.digitalorbits.omanfoodbank.models.Transaction;

/** My orders, order details, track order, my wallet. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends WithBackend {
    @Test
    public void ordersShowTheirLatestStatusAndOpenWithProductsStatusesAndTracking() {
        Screen.signIn(backend, "u1", "91000001");
        MyOrdersActivity orders = Screen.start(MyOrdersActivity.class, null);
        assertEquals(2, orders.orders.size());
        String text = Screen.text(orders);
        // Each order row shows its id, date, latest status, amount with three decimals and the
        // currency on separate lines.
        assertTrue(text, text.contains("o1\n2026-01-10 12:30 PM\nDelivered\n10.000\nOMR"));
        assertTrue(text, text.contains("o2\n2026-02-10 11:00 AM\nNew\n3.500\nOMR"));
        View first = orders.binding.itemsView.findViewHolderForAdapterPosition(0).itemView;
        // The first row's status text is expected in exactly the ARGB colour 0xFF2E7D32.
        assertEquals(0xFF2E7D32, ((TextView) first.findViewById(R.id.orderStatusTV)).getCurrentTextColor());
        Screen.click(first.findViewById(R.id.cardViewLay));
        OrderDetailsActivity details = (OrderDetailsActivity) Screen.next(orders);
        text = Screen.text(details);
        // The details screen lists the order's products and a status history of three entries.
        assertTrue(text, text.contains("Food parcel") && text.contains("Monthly parcel") && text.contains("New\n2026-01-10 12:30 PM"));
        assertEquals(3, ((androidx.recyclerview.widget.RecyclerView) details.findViewById(R.id.statusList)).getAdapter().getItemCount());
        Screen.click(details.findViewById(R.id.trackBtn));
        TrackOrderActivity track = (TrackOrderActivity) Screen.next(details);
        // Tracking lists the statuses newest first, so Delivered is at index 0 and New at index 2.
        assertEquals(3, track.statuses.size());
        assertEquals("Delivered", track.statuses.get(0).getNameEn());
        assertEquals("New", track.statuses.get(2).getNameEn());
        text = Screen.text(track);
        assertTrue(text, text.contains("Delivered\n2026-01-12 03:00 PM") && text.contains("New\n2026-01-10 12:30 PM"));
    }

    @Test
    public void aUserWithoutOrdersSeesTheEmptyState() {
        Screen.signIn(backend, "u2", "91000002");
        MyOrdersActivity orders = Screen.start(MyOrdersActivity.class, null);
        assertEquals("No data found", orders.binding.subtitleView.getText().toString());
        assertEquals(View.VISIBLE, orders.binding.subtitleView.getVisibility());
    }

    @Test
    public void aStaleSessionIsToldToLogInAgain() {
        Screen.signIn(backend, "u1", "91000001");
        // The app still holds the token locally, but the backend no longer accepts it, so the
        // first request on My Orders ends in the log-in prompt.
        backend.tokens.clear();
        Screen.start(MyOrdersActivity.class, null);
        assertTrue(Screen.dialogText().startsWith("Please log in again"));
    }

    @Test
    public void theWalletShowsTheBalanceAndItsMovementsNewestFirst() {
        Screen.signIn(backend, "u1", "91000001");
        MyWalletActivity wallet = Screen.start(MyWalletActivity.class, null);
        assertEquals("Your current balance: 25.000 OMR", wallet.binding.balanceText.getText().toString());
        assertEquals(3, wallet.transactions.size());
        Transaction newest = wallet.transactions.get(0);
        assertEquals("C", newest.getType());
        // Amounts are kept as strings such as "15.0" and shown as "15.000 OMR", with type C
        // labelled Credited on and D labelled Debited on.
        assertEquals("15.0", newest.getAmount());
        assertEquals("D", wallet.transactions.get(1).getType());
        assertEquals("10.0", wallet.transactions.get(1).getAmount());
        assertEquals("C", wallet.transactions.get(2).getType());
        String text = Screen.text(wallet);
        assertTrue(text, text.contains("15.000 OMR\nCredited on\n2026-02-05 09:00 AM\n10.000 OMR\nDebited on\n2026-01-10 12:30 PM"));
    }

    @Test
    public void serverDatesAreShownAsDayAndTwelveHourTime() throws Exception {
        // Extra fraction digits after the seconds still give the formatted result, hour 00 becomes
        // 12 AM and hour 12 stays 12 PM.
        assertEquals("2026-01-12 03:00 PM", CartManager.parseDate("2026-01-12 15:00:00.000000", "yyyy-MM-dd HH:mm:ss"));
        assertEquals("2026-01-12 12:05 AM", CartManager.parseDate("2026-01-12 00:05:00", "yyyy-MM-dd HH:mm:ss"));
        assertEquals("2026-05-01 12:30 PM", CartManager.parseDate("2026-05-01 12:30:00", "yyyy-MM-dd HH:mm:ss"));
    }
}
