/*
 * Covers the main screen and the product details screen: loading the product list, empty and
 * failed loads, paging on scroll, search, the cart icon, the quantity limits, switching language
 * and logging out. Most tests start MainActivity through main(), which returns only after its
 * requests have settled, and then read the screen through Screen.text, which joins the visible
 * texts top to bottom. Cart contents are read back through CartManager and the language through
 * PrefsStore, so state set by one screen can be checked from another.
 */
package om.digitalorbits.omanfoodbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.dispatch.MultiDispatcher;
import app.prefs.PrefsStore;
import app.util.CartManager;
import om.digitalorbits.omanfoodbank.models.Product;

/** The main screen and product details against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends WithBackend {
    /**
     * Starts the main screen with no intent and returns once every request it queued has been
     * answered.
     */
    public static MainActivity main() {
        return Screen.start(MainActivity.class, null);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so only
     * positions on screen can be used here.
     */
    public static View row(MainActivity main, int position, int id) {
        RecyclerView list = main.binding.recyclerView;
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void startShowsTheDonorProductsWithPricesInRials() {
        MainActivity main = main();
        String text = Screen.text(main);
        // Prices are shown with three decimals and the OMR suffix, under the name and description.
        assertTrue(text, text.contains("Rice basket\n10 kg basmati rice\n5.500 OMR"));
        assertTrue(text, text.contains("Dates box"));
        assertEquals(4, main.products.size());
        assertEquals(3, main.volunteeringFields.size());
        assertEquals("+968 2400 0000", main.aboutUs.getPhone());
        // The adapter's loading flag must be off once the first page has been delivered.
        assertFalse(main.productAdapter.loading);
    }

    @Test
    public void anEmptyListShowsNoDataAndAServerDownShowsTheError() {
        // The seed is changed before the screen starts, so the very first load returns an empty
        // product array.
        backend.seed.add("donorProducts", new JsonArray());
        MainActivity main = main();
        assertEquals("No data found", ((TextView) main.findViewById(R.id.messageText)).getText().toString());
        // With the backend stopped, the reload's request fails and the same message view switches
        // to the connection error.
        backend.stop();
        main.reloadData();
        Screen.settle();
        assertEquals("No internet connection", ((TextView) main.findViewById(R.id.messageText)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.messageText).getVisibility());
    }

    @Test
    public void scrollingLoadsTheNextPageAndARepeatedPageStopsPaging() throws Exception {
        MainActivity main = main();
        // A 5000 px scroll reaches the end of the list, which loads page 2 and appends one
        // product, making five.
        main.binding.recyclerView.scrollBy(0, 5000);
        Screen.settle();
        assertEquals(2, main.page);
        assertEquals(5, main.products.size());
        assertEquals("Milk pack", main.products.get(4).getNameEn());
        assertTrue(main.hasMore);
        // Scrolling up a little and then down again gives the list a fresh downward scroll that
        // reaches the end once more.
        main.binding.recyclerView.scrollBy(0, -100);
        main.binding.recyclerView.scrollBy(0, 5000);
        Screen.settle();
        assertEquals(3, main.page);
        // Page 3 adds nothing new, so the count stays at five, paging stops and the progress bar
        // is hidden.
        assertEquals(5, main.products.size());
        assertFalse(main.hasMore);
        assertEquals(View.GONE, main.binding.progressBar.getVisibility());
        main.binding.recyclerView.scrollBy(0, -100);
        main.binding.recyclerView.scrollBy(0, 5000);
        Screen.settle();
        // Once hasMore is false, reaching the end again does not request another page.
        assertEquals(3, main.page);
        main.reloadData();
        // After reloadData, a response handed straight to the dispatcher leaves its single product
        // at index 0.
        new MultiDispatcher(17, main).handleResponse(new JSONObject("{\"data\":{\"donorProducts\":[{\"sid\":\"d5\",\"nameEn\":\"Milk pack\","
                + "\"price\":1000,\"photos\":[],\"created_at\":{},\"updated_at\":{}}]}}"));
        assertEquals("Milk pack", main.products.get(0).getNameEn());
        // Lets the request started by reloadData finish before the test ends.
        Screen.settle();
    }

    @Test
    public void searchShowsTheMatchingProductsInEitherLanguage() {
        MainActivity main = main();
        // Upper-case "DATES" still finds "Dates box", so matching ignores case.
        main.binding.searchInput.setText("DATES");
        // Filtering may finish on another thread, so the test waits for the shown list rather than
        // asserting at once.
        Screen.waitUntil(() -> main.productAdapter.shownProducts.size() == 1);
        assertEquals("Dates box", ((Product) main.productAdapter.shownProducts.get(0)).getNameEn());
        // An Arabic query matches through the Arabic name and leaves only product d1.
        main.binding.searchInput.setText("أرز");
        Screen.waitUntil(() -> main.productAdapter.shownProducts.size() == 1
                && ((Product) main.productAdapter.shownProducts.get(0)).getSid().equals("d1"));
        main.binding.searchInput.setText("caviar");
        Screen.waitUntil(() -> main.productAdapter.shownProducts.isEmpty());
        assertFalse(Screen.text(main).contains("Rice basket"));
        // Clearing the query brings back all four products.
        main.binding.searchInput.setText("");
        Screen.waitUntil(() -> main.productAdapter.shownProducts.size() == 4);
    }

    @Test
    public void theCartIconAddsAndRemovesProducts() {
        MainActivity main = main();
        // Rows 0 and 1 go into the cart, and the first row's icon tag switches to the remove
        // drawable.
        Screen.click(row(main, 0, R.id.addToCartImg));
        Screen.click(row(main, 1, R.id.addToCartImg));
        assertEquals(2, CartManager.getCartItems(main).length());
        assertEquals(R.drawable.removefromcart, row(main, 0, R.id.addToCartImg).getTag());
        // A second tap on row 0 takes it out again, leaving only d2 with a count of 1 and
        // restoring the add icon.
        Screen.click(row(main, 0, R.id.addToCartImg));
        assertEquals(1, CartManager.getCartItems(main).length());
        assertEquals("d2", CartManager.getCartItems(main).optJSONObject(0).optString("sid"));
        assertEquals(1, CartManager.getCartItems(main).optJSONObject(0).optInt("cartCount"));
        assertEquals(R.drawable.addtocart, row(main, 0, R.id.addToCartImg).getTag());
    }

    @Test
    public void aRowOpensItsDetailsWhereTheQuantityStaysBetweenOneAndTheMaximum() {
        MainActivity main = main();
        // The host's clock starts near 0; a device has been up for longer than the 1 s debounce.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // Two taps on the same row start only one details screen, since the second falls inside
        // the one-second debounce.
        Screen.click(row(main, 1, R.id.mainLay));
        Screen.click(row(main, 1, R.id.mainLay));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNull("a second tap within a second is ignored", shadowOf(main).getNextStartedActivity());
        ProductDetailsActivity details = Screen.start(ProductDetailsActivity.class, intent);
        assertTrue(Screen.text(details).contains("Dates box\n3.000 OMR\n5 kg Omani dates"));
        // Four taps on plus still show 3, so the quantity stops at its maximum of 3 for this
        // product.
        for (int i = 0; i < 4; i++) {
            Screen.click(details.findViewById(R.id.plusBtn));
        }
        assertEquals("3", details.binding.countView.getText().toString());
        Screen.click(details.findViewById(R.id.minusBtn));
        assertEquals("2", details.binding.countView.getText().toString());
        // Two taps on minus from 2 leave the quantity at 1, which is its lower bound.
        Screen.click(details.findViewById(R.id.minusBtn));
        Screen.click(details.findViewById(R.id.minusBtn));
        assertEquals(1, details.quantity);
        Screen.click(details.findViewById(R.id.plusBtn));
        // Raising the quantity to 2 and tapping the stock view puts the product in the cart with
        // cartCount 2.
        Screen.click(details.binding.stockView);
        assertEquals(2, CartManager.getCartItems(details).optJSONObject(0).optInt("cartCount"));
        assertTrue(Screen.dialogText().contains("Added to the cart"));
        assertEquals(1, ((android.view.ViewGroup) details.binding.sliderView.getChildAt(0)).getChildCount());
    }

    @Test
    public void theLanguageDialogSwitchesToArabicAndBack() {
        MainActivity main = main();
        Screen.click(main.findViewById(R.id.languageBtn));
        // Picking Arabic stores "ar" under "lang" and finishes the main screen so that a new one
        // starts in Arabic.
        Screen.click(ShadowDialog.getLatestDialog().findViewById(R.id.arabicBtn));
        assertEquals("ar", PrefsStore.get("en", "lang"));
        assertTrue(main.isFinishing());
        MainActivity arabic = (MainActivity) Screen.next(main);
        assertTrue(Screen.text(arabic), Screen.text(arabic).contains("بنك الطعام العماني\nالقائمة\nسلة أرز"));
        // A cart screen started after the switch also shows its empty-cart text in Arabic.
        assertTrue(Screen.text(Screen.start(CartActivity.class, null)).contains("لا توجد بيانات"));
        Screen.click(arabic.findViewById(R.id.languageBtn));
        assertEquals("الإنجليزية\nالعربية", Screen.dialogText());
        Screen.click(ShadowDialog.getLatestDialog().findViewById(R.id.englishBtn));
        MainActivity english = (MainActivity) Screen.next(arabic);
        assertTrue(Screen.text(english).contains("Oman Food Bank\nMenu\nRice basket"));
        // With "ar" stored and PrefsStore.preferences cleared, a freshly started main screen is
        // expected to open in Arabic.
        PrefsStore.put("ar", "lang");
        PrefsStore.preferences = null;
        assertTrue(Screen.text(main()).startsWith("بنك الطعام العماني"));
    }

    @Test
    public void logOutForgetsTheUserButKeepsTheLanguage() {
        // Sets up PrefsStore on the application before any preference is written.
        new PrefsStore(RuntimeEnvironment.getApplication());
        PrefsStore.put("en", "lang");
        Screen.signIn(backend, "u1", "91000001");
        MainActivity main = main();
        // A signed-in user's list includes "Food parcel".
        assertTrue(Screen.text(main).contains("Food parcel"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.logoutBtn).getVisibility());
        Screen.click(main.findViewById(R.id.logoutBtn));
        Screen.click(ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn));
        assertFalse(CartManager.isBeneficiary());
        // The "?" default would come back if logout had removed the key, so "en" shows the
        // language setting outlived the logout.
        assertEquals("en", PrefsStore.get("?", "lang"));
        assertEquals(View.GONE, main.findViewById(R.id.logoutBtn).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.loginBtn).getVisibility());
        assertTrue(Screen.text(main).contains("Rice basket"));
    }
}
