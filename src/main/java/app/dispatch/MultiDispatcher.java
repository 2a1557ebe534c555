/*
 * Serves as one object behind many unrelated callback interfaces: the int kind chosen at
 * construction picks the branch that runs, and target holds the object that branch works on. Font
 * helpers rank candidates by weight and italic style with findBestMatch, then copy the font data
 * to a temporary file to build a Typeface, and record family entries by their native handle in a
 * map target. Network cache helpers build sanitized file names and stream downloads into a cache
 * directory under the target context. Volley responses and errors become product and order lists,
 * or alerts, on the activity held in target. Most methods cast target to the type they need, so a
 * kind paired with the wrong target fails with ClassCastException on the first call.
 */
package app.dispatch;

import accessibility.NodeInfo;
import accessibility.NodeProvider;
import accessibility.NodeProviderApi26;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.FontStyle;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;

import base.Component;

import app.bridge.CallbackAdapter;

import app.util.CartManager;

import com.google.android.material.button.MaterialButtonToggleGroup;

import config.Settings;

import data.DataBag;

import factory.Factory;

import fontfile.FontFile;

import fontres.FontFamilyEntry;
import fontres.FontFileEntry;
import fontres.ValuePair;

import fonts.StyleReader;
import fonts.Typefaces;

import gesture.GestureListener;

import inject.Provider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.json.JsonUtils;

import lifecycle.Disposable;

import loader.CompositeLoader;
import loader.DirectLoader;
import loader.Loader;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.SourceFactory;

import menu.MenuCallback;
import menu.MenuModel;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import om.digitalorbits.omanfoodbank.LoginActivity;
import om.digitalorbits.omanfoodbank.MainActivity;
import om.digitalorbits.omanfoodbank.MyOrdersActivity;
import om.digitalorbits.omanfoodbank.PaymentActivity;
import om.digitalorbits.omanfoodbank.R;
import om.digitalorbits.omanfoodbank.RegisterNewVolunteersActivity;
import om.digitalorbits.omanfoodbank.ValidateOtpActivity;
import om.digitalorbits.omanfoodbank.models.Order;
import om.digitalorbits.omanfoodbank.models.OrderStatus;
import om.digitalorbits.omanfoodbank.models.Product;
import om.digitalorbits.omanfoodbank.models.ProductPhoto;

import org.json.JSONArray;
import org.json.JSONObject;

import provider.ValueProvider;

import relay.CallbackRelay;

import source.ContentDataSource;
import source.DataSource;

import state.StateCheck;

import toggle.Toggle;

import util.AppUtils;

import work.Worker;

/**
 * Shared implementation of several callbacks and helpers; {@code kind} selects which behaviour applies
 * and {@code target} holds the object it works on.
 */
public class MultiDispatcher
        implements MenuCallback,
        ValueProvider,
        Factory,
        LoaderFactory,
        SourceFactory,
        StateCheck,
        Disposable,
        Provider,
        Response.Listener,
        Response.ErrorListener,
        ActivityResultCallback {

    /**
     * Object each method casts to its own expected type: an activity, map, toggle, toolbar,
     * content resolver, gesture detector or value pair, depending on which constructor built this
     * dispatcher.
     */
    public final Object target;
    /**
     * Selects the branch in methods that switch on it (9 in createFetcher, 16 and 20 in
     * onErrorResponse, 17 in handleResponse). It is not final, so a later assignment changes how
     * later callbacks behave.
     */
    public int kind;

    /**
     * Stores the pair unchecked, and the caller must match the target type to what the kind's
     * methods cast it to.
     */
    public MultiDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }


    /**
     * Creates its own target from the kind. Tracing the nested conditional: kind 5 gets a node
     * provider (the API 26 variant on SDK 26 and up), 7 a HashMap, 9 a CallbackRelay wired back to
     * this, and any other kind a ConcurrentHashMap. The map kinds are what putAllValues, wrapMap
     * and buildTypeface cast target to.
     */
    public MultiDispatcher(int kind) {
        this.kind = kind;
        target = kind != 5 ? kind != 7 ? kind != 9 ? new ConcurrentHashMap() :  new CallbackRelay(15,this)  : new HashMap() :  (Build.VERSION.SDK_INT >= 26 ? new NodeProviderApi26(this ) : new NodeProvider(this));
    }


    public MultiDispatcher(MaterialButtonToggleGroup materialButtonToggleGroup){
        // Delegates with kind 13 and the toggle group as target.
        this(13,materialButtonToggleGroup);
    }

    // Picks the value whose weight and italic style are closest to the requested style.
    public static Object findBestMatch(Object[] vals, int targetStyle, StyleReader transform) {
        // Stays null for an empty array, so an empty input returns null.
        Object bestVal = null;

        // Maps the Typeface style bits to a weight: without the BOLD bit the target is 400
        // (normal), with it 700 (bold).
        int targetWeight = (targetStyle & Typeface.BOLD) == 0 ? FontStyle.FONT_WEIGHT_NORMAL : FontStyle.FONT_WEIGHT_BOLD;
        boolean targetItalic = (targetStyle & Typeface.ITALIC) != 0;

        int bestScore = Integer.MAX_VALUE;
        for (Object val : vals) {
            // Weight distance counts double and an italic mismatch adds 1. For a BOLD request, a
            // 400 upright entry scores 600 and a 700 italic entry scores 1, so the bold italic one
            // wins. A weight gap always outranks italic mismatch, because any weight difference of
            // 1 or more already costs at least 2.
            int score = Math.abs(transform.getWeight(val) - targetWeight) * 2;
            score += transform.isItalic(val) == targetItalic ? 0 : 1;

            // The strict comparison keeps the earlier value when scores tie, so array order breaks
            // ties.
            if (bestVal == null || bestScore > score) {
                bestVal = val;
                bestScore = score;
            }
        }
        return bestVal;
    }

    public  MultiDispatcher(Context context, GestureListener gestureListener){
        // Kind 4 wraps a GestureDetector. The null handler argument leaves the detector to use the
        // calling thread's looper.
        kind = 4;
        this.target= new GestureDetector(context,gestureListener,null);
    }

    // Builds a cache file name from the key, hashing keys that would make the name too long.
    public static String cacheFileName(String key, CacheSpec fileCacheSpec, boolean temporary) {
        // Temporary files get ".temp" before the normal extension, so a temp name never matches
        // the name of a finished file for the same key.
        String extension = fileCacheSpec.extension;
        if (temporary) {
            extension = ".temp" + extension;
        }
        // Strips every run of non-word characters, so a key like "a/b?c=1" becomes "abc1".
        // Different keys can therefore collapse to the same name.
        String sanitizedCat = key.replaceAll("\\W+", "");
        // The limit shrinks as the extension grows. A 10-character extension leaves 232 characters
        // for the key part, before the fixed prefix is added.
        int maxFileNameLength = 242 - extension.length();
        if (sanitizedCat.length() > maxFileNameLength) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                StringBuilder hexString = new StringBuilder();
                // The hash input uses the platform default charset. Each digest byte becomes two
                // lowercase hex digits, giving a 32-character name for MD5.
                for (byte digestByte : messageDigest.digest(sanitizedCat.getBytes())) {
                    hexString.append(String.format("%02x", digestByte));
                }
                sanitizedCat = hexString.toString();
            } catch (NoSuchAlgorithmException e) {
                // Without MD5 the name is cut to the limit instead, so two long keys sharing that
                // prefix map to the same file.
                sanitizedCat = sanitizedCat.substring(0, maxFileNameLength);
            }
        }
        return "lottie_cache_" + sanitizedCat + extension;
    }

    @Override
    public final Loader createFetcher(LoaderRegistry registry) {
        // Kind 9 builds a composite loader around the CallbackRelay that the kind-only constructor
        // created for that kind. Every other kind loads directly through this object.
        switch (kind){
            case 9:
                return new CompositeLoader(1, (CallbackRelay) target);
            default:

                return new DirectLoader(this);


        }

    }
    @Override
    public final Object createWorker() {
        // Requires a ValuePair whose first element is a Component and whose second is a Settings.
        ValuePair pair = (ValuePair) target;
        return new Worker((Component) pair.first, (Settings) pair.second);
    }

    public final DataBag wrapMap() {
        // Wraps the target map (a HashMap or ConcurrentHashMap from the kind-only constructor) and
        // runs DataBag's validation before handing the bag out.
        DataBag bag = new DataBag((Map) target);
        DataBag.validate(bag);
        return bag;
    }


    @Override
    public final boolean isEnabled() {
        // Reports the current state of the Toggle held as target.
        return ((Toggle) target).isOn();
    }

    @Override
    public final void onClose() {
    }

    public NodeInfo getLoader(int id) {
        return null;
    }

    public Typeface buildTypeface(Context context, FontFamilyEntry familyEntry, Resources resources, int style) {
        // A CallbackRelay of kind 5 supplies the weight and italic reads that findBestMatch needs
        // for font file entries.
        CallbackRelay styleReader = new CallbackRelay(5,this);
        FontFileEntry fileEntry = (FontFileEntry) findBestMatch(familyEntry.entries, style, styleReader);
        if (fileEntry == null) {
            return null;
        }
        // A null family entry means the family had no entries at all. Otherwise the chosen file's
        // resource is turned into a Typeface through the shared implementation.
        Typeface typeface = Typefaces.impl.createFromResource(context, resources, fileEntry.resourceId, fileEntry.fileName, style);
        if (typeface != null) {
            // The cache key is built with 0 in the fourth slot, and only a successful load is
            // cached.
            String cacheKey = Typefaces.cacheKey(resources, fileEntry.resourceId, fileEntry.fileName, 0, style);
            Typefaces.cache.put(cacheKey, typeface);
        }
        long nativeInstance = 0;
        if (typeface != null) {
            try {
                // Reads the private native handle by reflection. If the field is missing or cannot
                // be accessed, the error is logged, the handle stays 0 and the typeface is still
                // returned.
                Field declaredField = Typeface.class.getDeclaredField("native_instance");
                declaredField.setAccessible(true);
                nativeInstance = ((Number) declaredField.get(typeface)).longValue();
            } catch (NoSuchFieldException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
            } catch (IllegalAccessException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
            }
        }
        if (nativeInstance != 0) {
            ((ConcurrentHashMap) target).put(Long.valueOf(nativeInstance), familyEntry);
        }
        return typeface;
    }

    public Typeface buildTypefaceFromFiles(Context context, FontFile[] fontFiles, int style) {
        // An empty array returns null before any stream is opened.
        if (fontFiles.length < 1) {
            return null;
        }
        FontFile fontFile = selectBestItem(style, fontFiles);
        InputStream inputStream = null;
        try {
            // Opens the chosen font through the content resolver. An IOException is swallowed and
            // the method falls through to return null.
            inputStream = context.getContentResolver().openInputStream(fontFile.uri);
            return createFromStream(context, inputStream);
        } catch (IOException e) {
        } finally {
            // Runs on every path, including when opening failed and the stream is still null.
            AppUtils.closeQuietly(inputStream);
        }
        return null;
    }


    public FontFile selectBestItem(int style, FontFile[] items) {
        // Uses a CallbackAdapter of kind 2 as the style reader for FontFile items.
        return (FontFile) findBestMatch(items, style, new  CallbackAdapter(2, this));
    }

    public Typeface createFromStream(Context context, InputStream inputStream) {
        // Typeface can only load from a file path here, so the stream is copied to a temporary
        // file first.
        File outFile = AppUtils.createTempFile(context);
        if (outFile == null) {
            return null;
        }
        try {
            if (!AppUtils.copyStreamToFile(outFile, inputStream)) {
                return null;
            }
            // The typeface is created before the finally block deletes the file. A failed copy or
            // a RuntimeException while loading yields null.
            return Typeface.createFromFile(outFile.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            // Deletes the temporary file on every path, so no copies pile up in the cache
            // directory.
            outFile.delete();
        }
    }

    public Typeface createFromResource(Context context, Resources resources, int resourceId, String fileName, int style) {
        File outFile = AppUtils.createTempFile(context);
        if (outFile == null) {
            return null;
        }
        try {
            // Works the same way as createFromStream, but copies the raw resource identified by
            // resourceId into the temporary file.
            if (!AppUtils.copyResourceToFile(outFile, resources, resourceId)) {
                return null;
            }
            return Typeface.createFromFile(outFile.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            outFile.delete();
        }
    }

    @Override
    public final void onActivityResult(Object obj) {

        ActivityResult result = (ActivityResult) obj;
        // Only RESULT_OK forwards the isPaymentDone flag (false if absent) and closes the
        // PaymentActivity. Any other result leaves it open.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = new Intent();
            // Reads the flag from the returned data intent and forwards it in a fresh intent, so
            // only that extra reaches the caller.
            intent.putExtra("isPaymentDone", result.getData().getBooleanExtra("isPaymentDone", false));
            PaymentActivity paymentActivity = (PaymentActivity) target;
            paymentActivity.setResult(Activity.RESULT_OK, intent);
            paymentActivity.finish();
        }

    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Kind 20 is the volunteer registration screen and kind 16 the login screen; every other
        // kind is cast to ValidateOtpActivity. The progress dialog is always hidden, and a null
        // message shows nothing.
        switch (kind){
            case 20: { //RegisterNewVolunteersActivity
                    RegisterNewVolunteersActivity registerNewVolunteersActivity = (RegisterNewVolunteersActivity) target;
                    // The dialog is dismissed before the message is built, so it never stays
                    // visible behind the alert.
                    registerNewVolunteersActivity.progressDialog.dismissProgress();
                    String message = AppUtils.errorMessage(registerNewVolunteersActivity, error);
                    if (message != null) {
                        CartManager.showAlert(registerNewVolunteersActivity, message, registerNewVolunteersActivity.getString(R.string.okBtn));
                    }
                }
                break;
            case 16: {  //LoginActivity

                LoginActivity loginActivity = (LoginActivity) target;
                loginActivity.progressDialog.dismissProgress();
                String message = AppUtils.errorMessage(loginActivity, error);
                if (message != null) {
                    CartManager.showAlert(loginActivity, message, loginActivity.getString(R.string.okBtn));
                }
            }
            break;
            default: //  ValidateOtpActivity
                ValidateOtpActivity validateOtpActivity = (ValidateOtpActivity) target;
                validateOtpActivity.progressDialog.dismissProgress();
                String message = AppUtils.errorMessage(validateOtpActivity, error);
                if (message != null) {
                    CartManager.showAlert(validateOtpActivity, message, validateOtpActivity.getString(R.string.okBtn));
                }
        }
    }

    @Override
    public final void onPrepareMenu(MenuModel menu) {
        // Target must be the Toolbar.
        Toolbar toolbar = (Toolbar) target;
        // Providers are asked to prepare the menu only while the overflow menu is closed, so an
        // open overflow is left unchanged.
        if (!toolbar.isOverflowMenuShowing()) {
            for (MenuCallback menuProvider : menu.providers) {
                menuProvider.onPrepareMenu(menu);
            }
        }
        toolbar.getClass();

    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        ((Toolbar) target).getClass();
        return false;
    }

    public NodeInfo getHolder(int id) {
        return null;
    }

    public final void handleResponse(JSONObject response) {

        switch (kind) {
            case 17: {// MainActivity
                MainActivity mainActivity = ( MainActivity) target;
                Log.d("JSONObjectResponse", "onResponse: " + response);
                if (!response.equals(null) || !response.equals("")) {
                    boolean isBeneficiary = CartManager.isBeneficiary();
                    // The signed-in role decides which product array under data is read.
                    String key = isBeneficiary ? "beneficiaryProducts" : "donorProducts";
                    JSONObject dataObject = response.optJSONObject("data");
                    JSONArray items = dataObject.optJSONArray(key);
                    // A last item whose sid equals the last loaded product's sid is taken as a
                    // repeated page: nothing is appended and paging stops. An empty list takes the
                    // page as it is.
                    if (items.length() > 0) {
                        JSONObject lastItem = items.optJSONObject(items.length() - 1);
                        if (!mainActivity.products.isEmpty() && lastItem.optString("sid").equalsIgnoreCase(mainActivity.products.get(mainActivity.products.size() - 1).getSid())) {
                            mainActivity.hasMore = false;
                        } else {
                            for (int i = 0; i < items.length(); i++) {
                                ArrayList<ProductPhoto> photos = new ArrayList<>();
                                ArrayList<String> photoUrls = new ArrayList<>();
                                for (int j = 0; j < items.optJSONObject(i).optJSONArray("photos").length(); j++) {
                                    photos.add(new ProductPhoto(JsonUtils.getNestedString(items, i, "photos", j, "sid"), JsonUtils.getNestedString(items, i, "photos", j, "product"), JsonUtils.getNestedString(items, i, "photos", j, "file"), JsonUtils.getNestedString(items, i, "photos", j, "full_path")));
                                    photoUrls.add(items.optJSONObject(i).optJSONArray("photos").optJSONObject(j).optString("full_path"));
                                }
                                // Price is divided by 1000 before it becomes text, so "2500" is
                                // stored as "2.5". Each photo's full_path is kept both inside its
                                // ProductPhoto and in the plain URL list.
                                mainActivity.products.add(new Product(items.optJSONObject(i).optString("sid"), items.optJSONObject(i).optString("nameAr"), items.optJSONObject(i).optString("nameEn"), String.valueOf(Double.parseDouble(items.optJSONObject(i).optString("price")) / 1000.0d), items.optJSONObject(i).optString("descriptionAr"), items.optJSONObject(i).optString("descriptionEn"), items.optJSONObject(i).optJSONObject("created_at").optString("date"), items.optJSONObject(i).optJSONObject("updated_at").optString("date"), photos, items.optJSONObject(i).optInt("maxQuantity"), 1, photoUrls));
                            }
                            mainActivity.hasMore = true;
                        }
                    } else {
                        mainActivity.hasMore = false;
                        // The no-data message appears only when the very first page is empty. An
                        // empty later page just stops paging.
                        int page = mainActivity.page;
                        if (page == 1) {
                            mainActivity.showMessage(mainActivity.getString(R.string.noDataFound), R.drawable.ic_no_data);
                        }
                    }
                }
                // Runs for every response, so the loading flag is cleared and the progress bar
                // hidden even when nothing was added.
                mainActivity.productAdapter.loading = false;
                // Redraws the list with whatever products the activity now holds.
                mainActivity.productAdapter.notifyDataSetChanged();
                mainActivity.binding.progressBar.setVisibility(View.GONE);
            }break;

            default: {//MyOrdersActivity

                // Every kind except 17 treats target as the orders screen.
                MyOrdersActivity ordersActivity = (MyOrdersActivity) target;
                Log.d("JSONObjectResponse", "onResponse: " + response);
                if (!response.equals(null) || !response.equals("")) {
                    JSONArray items = response.optJSONArray("data");
                    try {
                        if (items.length() > 0) {
                            for (int i = 0; i < items.length(); i++) {
                                ArrayList<Product> orderProducts = new ArrayList<>();
                                ArrayList<OrderStatus> statuses = new ArrayList<>();
                                for (int j = 0; j < items.optJSONObject(i).optJSONArray("products").length(); j++) {
                                    // Each order line combines the nested product fields with the
                                    // line's own amount, also divided by 1000, and its quantity.
                                    orderProducts.add(new Product(items.optJSONObject(i).optJSONArray("products").optJSONObject(j).optJSONObject("product").optString("sid"), items.optJSONObject(i).optJSONArray("products").optJSONObject(j).optJSONObject("product").optString("nameAr"), items.optJSONObject(i).optJSONArray("products").optJSONObject(j).optJSONObject("product").optString("nameEn"), String.valueOf(Double.parseDouble(items.optJSONObject(i).optJSONArray("products").optJSONObject(j).optJSONObject("product").optString("price")) / 1000.0d), items.optJSONObject(i).optJSONArray("products").optJSONObject(j).optJSONObject("product").optString("descriptionAr"), items.optJSONObject(i).optJSONArray("products").optJSONObject(j).optJSONObject("product").optString("descriptionEn"), items.optJSONObject(i).optJSONArray("products").optJSONObject(j).optJSONObject("product").optJSONObject("created_at").optString("date"), items.optJSONObject(i).optJSONArray("products").optJSONObject(j).optJSONObject("product").optJSONObject("updated_at").optString("date"), String.valueOf(Double.parseDouble(items.optJSONObject(i).optJSONArray("products").optJSONObject(j).optString("amount")) / 1000.0d), items.optJSONObject(i).optJSONArray("products").optJSONObject(j).optString("quantity")));
                                }
                                for (int k = 0; k < items.optJSONObject(i).optJSONArray("logStatus").length(); k++) {
                                    // Status timestamps are parsed with the "yyyy-MM-dd HH:mm:ss"
                                    // pattern, and a malformed date escapes as the ParseException
                                    // caught below.
                                    statuses.add(new OrderStatus(items.optJSONObject(i).optJSONArray("logStatus").optJSONObject(k).optJSONObject("status").optString("sid"), items.optJSONObject(i).optJSONArray("logStatus").optJSONObject(k).optJSONObject("status").optString("nameAr"), items.optJSONObject(i).optJSONArray("logStatus").optJSONObject(k).optJSONObject("status").optString("nameEn"), items.optJSONObject(i).optJSONArray("logStatus").optJSONObject(k).optJSONObject("status").optString("color"), CartManager.parseDate(items.optJSONObject(i).optJSONArray("logStatus").optJSONObject(k).optJSONObject("created_at").optString("date"), "yyyy-MM-dd HH:mm:ss"), CartManager.parseDate(items.optJSONObject(i).optJSONArray("logStatus").optJSONObject(k).optJSONObject("updated_at").optString("date"), "yyyy-MM-dd HH:mm:ss")));
                                }
                                // Order total is scaled by 1000 like prices. The order is added
                                // after its products and status history are complete.
                                ordersActivity.orders.add(new Order(items.optJSONObject(i).optString("sid"), String.valueOf(Double.parseDouble(items.optJSONObject(i).optString("total")) / 1000.0d), CartManager.parseDate(items.optJSONObject(i).optJSONObject("created_at").optString("date"), "yyyy-MM-dd HH:mm:ss"), CartManager.parseDate(items.optJSONObject(i).optJSONObject("updated_at").optString("date"), "yyyy-MM-dd HH:mm:ss"), orderProducts, statuses));
                            }
                        } else {
                            ordersActivity.showEmptyState(ordersActivity.getString(R.string.noDataFound), R.drawable.ic_no_data);
                        }
                    } catch (ParseException e) {
                        // Rewraps the checked parse failure as unchecked, so it propagates out of
                        // the Volley callback.
                        throw new RuntimeException(e);
                    }
                }
                // Always clears the adapter's loading flag and redraws, even when the response
                // added no orders.
                ordersActivity.adapter.loading = false;
                ordersActivity.adapter.notifyDataSetChanged();
            }
        }

    }

    public final File getNetworkCacheDir() {
        // Target must be a ValueHolder whose value is a Context. The directory sits under that
        // context's cache directory.
        File file = new File(((Context) ((ValueHolder) target).value).getCacheDir(), "lottie_network_cache");
        // A plain file with the directory's name would block mkdirs, so it is deleted first.
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public boolean onMessage(int viewId, int action, Bundle bundle) {
        return false;
    }

    // Copies the entries into the target map, boxing primitive arrays and rejecting unsupported types.
    public final void putAllValues(HashMap values) {
        Object converted;
        for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            // A null value is stored as a null mapping rather than skipped.
            if (value == null) {
                ((Map) target).put(key, null);
            } else {
                Class<?> cls = value.getClass();
                // Exact class checks: boxed scalars, String, and arrays of them are stored
                // unchanged, while everything else goes through the primitive array branches
                // below.
                if (cls != Boolean.class && cls != Byte.class && cls != Integer.class && cls != Long.class && cls != Float.class && cls != Double.class && cls != String.class && cls != Boolean[].class && cls != Byte[].class && cls != Integer[].class && cls != Long[].class && cls != Float[].class && cls != Double[].class && cls != String[].class) {
                    // Primitive arrays are copied element by element into boxed arrays, so
                    // int[]{1, 2} is stored as Integer[]{1, 2}.
                    Class<boolean[]> booleanArrayClass = boolean[].class;
                    int i = 0;
                    if (cls == booleanArrayClass) {
                        boolean[] booleans = (boolean[]) value;
                        Boolean[] boxedBooleans = new Boolean[booleans.length];
                        while (i < booleans.length) {
                            boxedBooleans[i] = Boolean.valueOf(booleans[i]);
                            i++;
                        }
                        converted = boxedBooleans;
                    } else if (cls == byte[].class) {
                        byte[] bytes = (byte[]) value;
                        Byte[] boxedBytes = new Byte[bytes.length];
                        while (i < bytes.length) {
                            boxedBytes[i] = Byte.valueOf(bytes[i]);
                            i++;
                        }
                        converted = boxedBytes;
                    } else if (cls == int[].class) {
                        int[] ints = (int[]) value;
                        Integer[] boxedInts = new Integer[ints.length];
                        while (i < ints.length) {
                            boxedInts[i] = Integer.valueOf(ints[i]);
                            i++;
                        }
                        converted = boxedInts;
                    } else if (cls == long[].class) {
                        long[] longs = (long[]) value;
                        Long[] boxedLongs = new Long[longs.length];
                        while (i < longs.length) {
                            boxedLongs[i] = Long.valueOf(longs[i]);
                            i++;
                        }
                        converted = boxedLongs;
                    } else if (cls == float[].class) {
                        float[] floats = (float[]) value;
                        Float[] boxedFloats = new Float[floats.length];
                        while (i < floats.length) {
                            boxedFloats[i] = Float.valueOf(floats[i]);
                            i++;
                        }
                        converted = boxedFloats;
                    } else if (cls == double[].class) {
                        double[] doubles = (double[]) value;
                        Double[] boxedDoubles = new Double[doubles.length];
                        while (i < doubles.length) {
                            boxedDoubles[i] = Double.valueOf(doubles[i]);
                            i++;
                        }
                        converted = boxedDoubles;
                    } else {
                        // Any other type, such as char[] or a List, aborts with
                        // IllegalArgumentException. Entries processed before it are already stored
                        // in the target map.
                        throw new IllegalArgumentException(String.format("Key %s has invalid type %s", key, cls));
                    }
                    ((Map) target).put(key, converted);
                } else {
                    ((Map) target).put(key, value);
                }
            }
        }
    }

    public final File writeCacheFile(String key, InputStream inputStream, CacheSpec cacheSpec) throws IOException {
        // Downloads always go to the temporary name, so a partly written file never takes the
        // final name.
        File file = new File(getNetworkCacheDir(), cacheFileName(key, cacheSpec, true));
        try {
            OutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.flush();
            } finally {
                // The output is closed even if reading or writing throws, and the outer finally
                // closes the input on every path.
                fileOutputStream.close();
            }
        } finally {
            inputStream.close();
        }
        // Returns the temporary file, still under its temporary name.
        return file;
    }
    @Override
    public final void onResponse(Object response) {

        // Both branches call handleResponse, which itself switches on kind to choose the activity
        // that is updated.
        switch (kind) {
            case 17:
                this.handleResponse((JSONObject) response);
                return;

            default:
                this.handleResponse((JSONObject) response);
        }
    }

    @Override
    public final DataSource createContentSource(Uri uri) {
        // Target must be a ContentResolver, which reads the given uri.
        return new ContentDataSource((ContentResolver) this.target, uri, 1);
    }

    public MultiDispatcher(com.onesignal.k_2 target) {
        // Fixes kind at 15 and stores the given object as target.
        kind = 15;
        this.target = target;
    }
}
