/*
 * Routes many unrelated Android, Glide and task callbacks through one class: the int kind picks a
 * branch where one method serves several roles, and target holds the object each method casts and
 * acts on. The constructors set that pairing and the methods rely on it, so calling a method whose
 * expected target type differs from the stored one throws ClassCastException. Each role moves data
 * one way. Streams are copied to files with a pooled buffer, a finished task's Bundle becomes a
 * token or an IOException, connection callbacks update a ConfigTaskHolder under its lock, and JSON
 * responses fill an activity's list before its adapter is refreshed.
 */
package app.bridge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.ToolbarWidgetWrapper;
import androidx.appcompat.widget.f1_2;
import androidx.core.graphics.Insets;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.model.ByteArrayLoader;
import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.behavior.SwipeDismissBridge;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.text.ParseException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.CancellationException;

import app.util.CartManager;
import checks.Checks;
import app.order.TransactionDateComparator;
import connection.ConfigTaskHolder;
import connection.ConnectionListener;
import graphics.StyleExtractor;
import internal.InsetsFrameLayout;
import internal.NavigationPresenter;
import manager.RequestTreeNode;
import com.android.volley.Response;
import om.digitalorbits.omanfoodbank.MyWalletActivity;
import om.digitalorbits.omanfoodbank.R;
import om.digitalorbits.omanfoodbank.TrackOrderActivity;
import om.digitalorbits.omanfoodbank.models.OrderStatus;
import om.digitalorbits.omanfoodbank.models.Transaction;

import org.json.JSONArray;
import org.json.JSONObject;

import androidx.core.content.ContextCompat;
import status.ConnectionStatus;
import styles.StyleEntry;
import swipe.SwipeDismissHelper;
import tasks.Task;
import tasks.TaskContinuation;
import tasks.TaskExecutionException;
import tasks.TaskImpl;
import textsupport.TextViewHelper;
import viewcompat.InsetsListener;
import viewcompat.ViewSupport;
import viewcompat.WindowInsetsImpl;
import viewcompat.WindowInsetsWrapper;

/**
 * An instance is usable only through the interface methods whose cast matches its target; any
 * other method fails on its first cast.
 */
public class CallbackAdapter implements ActionBarDrawerToggle.Delegate, f1_2, StyleExtractor, AccessibilityViewCommand, ByteArrayLoader.Converter, Encoder, DataRewinder, RequestTreeNode, ConnectionListener, InsetsListener, TaskContinuation, Response.Listener, ActivityResultCallback {

    // Selects which of the shared callbacks' behaviours applies to the target.
    public int kind;
    /**
     * Final, unlike kind, so every callback on one instance sees the same receiver.
     */
    public final Object target;
    /**
     * No check ties kind to the target type here, so the caller must pass a pair that the switches
     * below expect.
     */
    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The connection callbacks below cast target to this holder without reading kind.
     */
    public CallbackAdapter(ConfigTaskHolder holder){
        super();
        this.kind = 17;
        target = holder;
    }

    /**
     * The null check runs before wrapping, so the stored target is a TextViewHelper around the
     * view and never the view itself.
     */
    public CallbackAdapter(TextView textView){
        this.kind = 6;
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        } else {
            target = new TextViewHelper(textView);
        }
    }

    /**
     * The target becomes a new empty map rather than the activity passed in.
     */
    public CallbackAdapter(ComponentActivity owner){
        super();
        target = new HashMap();
        this.kind = 13;
    }

    /**
     * Both of these methods have empty bodies, so the calls have no effect.
     */
    @Override
    public void j(int i) {
    }

    @Override
    public void k(int i) {
    }

    /**
     * Reads the flag straight from the entry; a target that is not a StyleEntry throws
     * ClassCastException.
     */
    @Override
    public boolean isItalic(Object o) {
        return ((StyleEntry)o).italic;
    }

    /**
     * Kind 5 acts through a SwipeDismissHelper and every other kind through a
     * SwipeDismissBehavior. Returning true reports that the accessibility action was handled.
     */
    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        switch (kind) {
            case 5:
                SwipeDismissHelper helper = (SwipeDismissHelper)target;
                // Dereferences the helper, so a null target fails here with NullPointerException
                // before the static check runs.
                helper.getClass();
                if (SwipeDismissHelper.isDismissible(view)) {
                    // Lock mode 2 blocks dismissal even for a dismissible view.
                    if(helper.getLockMode(view) == 2) {
                        return false;
                    } else {
                        helper.dismiss(view);
                        return true;
                    }
                } else {
                    return false;
                }
            default:
                SwipeDismissBehavior behavior = (SwipeDismissBehavior)target;
                if(!behavior.canSwipeDismissView(view)) {
                    return false;
                } else {
                    boolean rtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                    // For example, direction 0 with a right-to-left layout, or direction 1 with a
                    // left-to-right layout, moves the view left. Every other combination moves it
                    // right.
                    boolean dismissLeft = SwipeDismissBridge.swipeDirection(behavior) == 0 && rtl || SwipeDismissBridge.swipeDirection(behavior) == 1 && !rtl;
                    int width = view.getWidth();
                    if (dismissLeft) {
                        // A 300-pixel-wide view is shifted by -300 when moving left and by +300
                        // otherwise, which puts it fully off its own bounds.
                        width = -width;
                    }
                    view.offsetLeftAndRight(width);
                    // Making the view fully transparent hides it at once, without animation.
                    view.setAlpha(0f);
                    return true;
                }
        }
    }

    /**
     * Like isItalic, this reads a StyleEntry field directly.
     */
    @Override
    public int getWeight(Object o){
        return ((StyleEntry)o).weight;
    }

    @Override
    public Drawable getThemeUpIndicator(){
        Context context = getActionBarThemedContext();
        int value;
        // The array holds one attribute, so index 0 in both reads below refers to
        // homeAsUpIndicator.
        TypedArray attributes = context.obtainStyledAttributes(null, new int[]{R.attr.homeAsUpIndicator});
        Drawable returnDrawable;
        // A resource id is preferred and loaded through ContextCompat; the raw attribute drawable
        // is used only without one. The array is recycled after either read.
        if (attributes.hasValue(0) && (value = attributes.getResourceId(0, 0)) != 0){
            returnDrawable = ContextCompat.getDrawable(context, value);
        } else {
            returnDrawable = attributes.getDrawable(0);
        }

        attributes.recycle();
        return returnDrawable;
    }

    @Override
    public boolean encode(Object o, File file, Options options){
        // The input stream is only read and is never closed here, so the caller keeps ownership of
        // it.
        InputStream input = (InputStream)o;
        ArrayPool pool = (ArrayPool)this.target;
        // A pooled array avoids allocating a new buffer for each file; it must go back to the pool
        // once the copy is done.
        byte[] buffer = (byte[])pool.get(ArrayPool.STANDARD_BUFFER_SIZE_BYTES, byte[].class);
        boolean success = false;
        OutputStream output = null;
        try {
            output = new FileOutputStream(file);
            while(true) {
                // read can return fewer bytes than the buffer holds, so only the first read bytes
                // are written. A return of -1 marks the end of the stream.
                int read = input.read(buffer);
                if(read == -1) {
                    break;
                }

                output.write(buffer, 0, read);
            }

            output.close();
            // Success is set only after close returns, so an error raised while flushing on close
            // also yields false.
            success = true;
        } catch(IOException e) {
            // The method returns false whether or not the failure is logged, and a partly written
            // file may remain.
            if(Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if(output != null) {
                try {
                    // On success the stream is already closed; closing a FileOutputStream again
                    // has no effect.
                    output.close();
                } catch(IOException ignored) {
                }
            }

            // The buffer is returned on every path, including failure, and must not be used after
            // this call.
            pool.put(buffer);
        }

        return success;
    }

    @Override
    public Object convert(byte[] source){
        // ByteArrayInputStream reads the given array without copying it, so later changes to
        // source show through the stream.
        return new ByteArrayInputStream(source);
    }

    /**
     * An in-memory stream holds nothing to release.
     */
    @Override
    public void cleanup(){

    }

    @Override
    public void onActivityResult(Object o){
        // The cast is the only step, so a value of any other type throws ClassCastException.
        ActivityResult result = (ActivityResult)o;
    }

    @Override
    public Context getActionBarThemedContext(){
        // Both getThemeUpIndicator and the toggle delegate read their theme through this context.
        return ((ActivityDelegate)target).getActionBarContext();
    }

    @Override
    public Object onTaskComplete(Task task) throws IOException {
        TaskImpl taskImpl = (TaskImpl)task;
        Object result;
        // The completion state, the exception and the result are read under the task's lock, so
        // they come from one consistent snapshot.
        synchronized(taskImpl.lock){
            Checks.checkState("Task is not yet complete", taskImpl.complete);
            if(taskImpl.canceled) {
                throw new CancellationException("Task is already canceled.");
            } else if(IOException.class.isInstance(taskImpl.exception)) {
                // An IOException is rethrown unchanged; any other failure is wrapped, and
                // cancellation is checked before either.
                throw IOException.class.cast(taskImpl.exception);
            } else if(taskImpl.exception != null) {
                throw new TaskExecutionException(taskImpl.exception);
            }

            result = taskImpl.result;
        }

        Bundle bundle = (Bundle)result;
        // A null result is reported as SERVICE_NOT_AVAILABLE.
        if(bundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }

        String token = bundle.getString("registration_id");
        if(token == null) {
            // When registration_id is missing, the unregistered value is returned in its place as
            // the token.
            token = bundle.getString("unregistered");
            if(token == null) {
                String error = bundle.getString("error");
                // For example, a bundle holding only error "RST" throws INSTANCE_ID_RESET, while
                // error "TIMEOUT" throws an IOException with that text.
                if("RST".equals(error)) {
                    throw new IOException("INSTANCE_ID_RESET");
                }

                if(error != null) {
                    throw new IOException(error);
                }

                String response = String.valueOf(bundle);
                // The capacity 21 is the length of "Unexpected response: ". The new Throwable adds
                // a stack trace to the log.
                Log.w("FirebaseInstanceId", new StringBuilder(response.length() + 21).append("Unexpected response: ").append(response).toString(), new Throwable());
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        }

        return token;
    }

    @Override
    public void onConnected(Bundle bundle){
        // All reads and writes of the holder's fields happen under its lock.
        ConfigTaskHolder holder = (ConfigTaskHolder)target;
        holder.lock.lock();
        try{
            ConfigTaskHolder current = (ConfigTaskHolder)target;
            Bundle hint = current.connectionHint;
            // The first bundle is stored by reference. Later ones are merged into it, with newer
            // values replacing keys that already exist, and a null bundle leaves the stored hint
            // as it was.
            if(hint == null) {
                current.connectionHint = bundle;
            } else {
                if(bundle != null) {
                    hint.putAll(bundle);
                }
            }

            ((ConfigTaskHolder)target).status = ConnectionStatus.SUCCESS;
            // Status is set before updateState, so the update sees the success.
            ConfigTaskHolder.updateState(((ConfigTaskHolder)target));
        }finally{
            holder.lock.unlock();
        }
    }

    @Override
    public Object rewindAndGet(){
        ByteBuffer byteBuffer = (ByteBuffer)this.target;
        ((Buffer)byteBuffer).position(0);
        // The same buffer is returned each time, so every caller shares its position.
        return byteBuffer;
    }

    @Override
    public boolean isNavigationVisible(){
        ActivityDelegate delegate = (ActivityDelegate)this.target;
        // Building the action bar first fills delegate.actionBar; without it the holder could
        // still be null.
        delegate.ensureActionBar();
        boolean shown;
        ActionBarHolder holder = delegate.actionBar;
        // DISPLAY_HOME_AS_UP is bit 4. For example, options 6 (4 | 2) report true and options 2
        // report false. With no action bar the result is false.
        if(holder != null && (holder.decorToolbar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0) {
            shown = true;
        } else {
            shown = false;
        }

        return shown;
    }

    @Override
    public void setActionBarDescription(int resource){
        ActivityDelegate delegate = (ActivityDelegate)target;
        // As in the other toolbar methods, nothing happens when no action bar exists.
        delegate.ensureActionBar();
        ActionBarHolder holder = delegate.actionBar;
        if(holder != null) {
            // Resource 0 clears the description, so the default one is used instead. The toolbar
            // is updated only while the home-as-up display option is set.
            holder.decorToolbar.setNavigationContentDescription(resource);
        }
    }

    @Override
    public void setActionBarUpIndicator(Drawable icon, int resource){
        ActivityDelegate delegate = (ActivityDelegate)target;
        // The action bar is built first so the holder lookup below can succeed.
        delegate.ensureActionBar();
        ActionBarHolder holder = delegate.actionBar;
        if(holder != null) {
            ToolbarWidgetWrapper wrapper = holder.decorToolbar;
            // Without an icon, the default navigation icon is shown. While the home-as-up display
            // option is clear, no navigation icon is shown at all.
            wrapper.setNavigationIcon(icon);
            // The description is then set the same way as in setActionBarDescription.
            wrapper.setNavigationContentDescription(resource);
        }
    }

    @Override
    public Class getDataClass(){
        // Glide uses this type for the streams that convert returns.
        return InputStream.class;
    }

    @Override
    public String toString(){
        switch (kind) {
            case 16:
                // Kind 16 appends the fragment, kind 22 wraps a String target in angle brackets
                // ("abc" becomes "<abc>"), and every other kind uses Object.toString.
                return super.toString() + "{fragment=" + ((SupportRequestManagerFragment) target) + "}";
            case 22:
                return "<" + (String)target + ">";
            default:
                return super.toString();
        }
    }

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View v, WindowInsetsWrapper insets){
        InsetsFrameLayout layout = (InsetsFrameLayout)target;
        // The Rect is created once and then reused for every later inset update.
        if(layout.insets == null) {
            layout.insets = new Rect();
        }

        layout.insets.set(insets.getLeft(), insets.getTop(), insets.getRight(), insets.getBottom());
        NavigationPresenter presenter = layout.presenter;
        // Dereferences the presenter, so a null presenter fails here with NullPointerException.
        presenter.getClass();
        int top = insets.getTop();
        // Top padding is recomputed only when the top inset changes. For example, a top inset of
        // 24 pads the content by 24 only when the header has no children and applyTopInset is set;
        // otherwise the padding is 0.
        if(presenter.topInset != top) {
            presenter.topInset = top;
            int padding = presenter.headerLayout.getChildCount() == 0 && presenter.applyTopInset ? presenter.topInset : 0;
            presenter.contentView.setPadding(0, padding, 0, presenter.contentView.getPaddingBottom());
        }

        // Bottom padding always follows the current bottom inset, and the top padding set above is
        // kept.
        presenter.contentView.setPadding(0, presenter.contentView.getPaddingTop(), 0, insets.getBottom());
        ViewSupport.dispatchInsets(presenter.headerLayout, insets);
        WindowInsetsImpl impl = insets.impl;
        // The layout draws only when there is a non-zero inset and a foreground to paint into it;
        // otherwise it skips drawing.
        boolean willNotDraw = !impl.getInsets().equals(Insets.NONE) && layout.foreground != null ? false : true;
        layout.setWillNotDraw(willNotDraw);
        layout.postInvalidateOnAnimation();
        // The insets are returned consumed, so they are not passed on to other views.
        return impl.consumeInsets();
    }

    @Override
    public void onConnectionFailed(ConnectionStatus status){
        ConfigTaskHolder holder = (ConfigTaskHolder)target;
        holder.lock.lock();
        try{
            ((ConfigTaskHolder)target).status = status;
            ConfigTaskHolder.updateState(((ConfigTaskHolder)target));
        }finally{
        holder.lock.unlock();
        }
    }

    @Override
    public void onConnectionSuspended(int i){
        ConfigTaskHolder holder = (ConfigTaskHolder)target;
        holder.lock.lock();
        try{
            // A call goes to the secondary listener only when the holder is not yet suspended and
            // has a successful pending status. For example, the first suspension after a success
            // is sent there, and a second one then takes the primary path, which clears suspended,
            // pendingStatus and status.
            if(((ConfigTaskHolder)target).suspended || ((ConfigTaskHolder)target).pendingStatus == null || !((ConfigTaskHolder)target).pendingStatus.isSuccess()){
                ((ConfigTaskHolder)target).suspended = false;
                ConfigTaskHolder current = (ConfigTaskHolder)target;
                current.primary.onConnectionSuspended(i);
                current.pendingStatus = null;
                ((ConfigTaskHolder)target).status = null;
                return;
            }

            ((ConfigTaskHolder)target).suspended = true;
            ((ConfigTaskHolder)target).secondary.onSuspended(i);
        }finally{
            holder.lock.unlock();
        }
    }

    @Override
    public void onResponse(Object o){
        // Both branches make the same call; the split by kind happens in handleResponse.
        switch (kind){
            case 23:
                handleResponse((JSONObject) o);
                return;
            default:
                handleResponse((JSONObject) o);
                return;
        }
    }

    /**
     * Kind 23 fills a MyWalletActivity and every other kind a TrackOrderActivity. In both cases
     * the adapter's loading flag is cleared and the adapter refreshed after parsing.
     */
    public void handleResponse(JSONObject res){
        switch (kind){
            case 23:
                Log.d("JSONObjectResponse", "onResponse: " + res );
                // Amounts are stored in thousandths. For example, a walletsBalance of "12500" is
                // shown as 12.500 with the English locale.
                if (!res.equals(null) || !res.equals("")) {
                    ((MyWalletActivity)target).binding.balanceText.setText(((MyWalletActivity)target).getString(R.string.yourCurrentBalance)+ " " + String.format(Locale.ENGLISH,"%.3f",Double.parseDouble(res.optJSONObject("data").optString("walletsBalance")) / 1000) + " " + ((MyWalletActivity)target).getString(R.string.omaniRial));
                    // optJSONObject returns null for a missing key, so a response without data
                    // throws NullPointerException.
                    JSONArray wallets = res.optJSONObject("data").optJSONArray("wallets");
                    JSONArray orders = res.optJSONObject("data").optJSONArray("beneficiaryOrders");

                    try {
                        // Wallet entries are appended as "C" and order totals as "D", each divided
                        // by 1000. They are added to the activity's existing list.
                        for (int x = 0; x < wallets.length(); x++){
                            ((MyWalletActivity)target).transactions.add(new Transaction(String.valueOf(Double.parseDouble(wallets.optJSONObject(x).optString("amount")) / 1000),CartManager.parseDate(wallets.optJSONObject(x).optJSONObject("created_at").optString("date"), "yyyy-MM-dd HH:mm:ss"), "C"));
                        }
                        for (int x = 0; x < orders.length(); x++){
                            ((MyWalletActivity)target).transactions.add(new Transaction(String.valueOf(Double.parseDouble(orders.optJSONObject(x).optString("total")) / 1000),CartManager.parseDate(orders.optJSONObject(x).optJSONObject("created_at").optString("date"), "yyyy-MM-dd HH:mm:ss"), "D"));
                        }
                        // The comparator sorts the list, and the reverse then puts it in the
                        // opposite order.
                        Collections.sort(((MyWalletActivity)target).transactions, new TransactionDateComparator());
                        Collections.reverse(((MyWalletActivity)target).transactions);
                    } catch (ParseException e) {
                        // Only date parse failures are wrapped here; a non-numeric amount throws
                        // NumberFormatException, which is not caught.
                        throw new RuntimeException(e);
                    }
                }
                ((MyWalletActivity)target).adapter.loading = false;
                ((MyWalletActivity)target).adapter.notifyDataSetChanged();

                break;
            default:
                Log.d("JSONObjectResponse", "onResponse: " + res );
                if (!res.equals(null) || !res.equals("")) {
                    JSONArray orders = res.optJSONArray("data");

                    try {
                        // Each element supplies a status sid, Arabic and English names, a color
                        // and its created and updated dates.
                        for (int x = 0; x < orders.length(); x++){
                            ((TrackOrderActivity)target).statuses.add(new OrderStatus(orders.optJSONObject(x).optJSONObject("status").optString("sid"),
                                    orders.optJSONObject(x).optJSONObject("status").optString("nameAr"),
                                    orders.optJSONObject(x).optJSONObject("status").optString("nameEn"),
                                    orders.optJSONObject(x).optJSONObject("status").optString("color"),
                                    CartManager.parseDate(orders.optJSONObject(x).optJSONObject("created_at").optString("date"), "yyyy-MM-dd HH:mm:ss"),
                                    CartManager.parseDate(orders.optJSONObject(x).optJSONObject("updated_at").optString("date"), "yyyy-MM-dd HH:mm:ss")));
                        }

                        // The list is reversed without sorting, so the order depends on the order
                        // of the response.
                        Collections.reverse(((TrackOrderActivity)target).statuses);
                    } catch (ParseException e) {
                        throw new RuntimeException(e);
                    }
                }

                ((TrackOrderActivity)target).adapter.loading = false;
                ((TrackOrderActivity)target).adapter.notifyDataSetChanged();

                // As in the wallet branch, the adapter is refreshed even when nothing was added.
                break;
        }
    }


}
