/*
 * Runs under Robolectric with a theme-wrapped context, so the AppCompat, DrawerLayout, Material
 * and Glide objects are real. Each test builds a target, wraps it in a CallbackAdapter, calls one
 * adapter method and asserts the visible effect: drawer state, view offsets, toolbar icon, file
 * bytes, holder fields, padding or exception text. The task helpers reduce a TaskImpl to its token
 * or to a "Class: message" string, so each failure mode is one equality check.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.google.android.material.behavior.SwipeDismissBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.concurrent.CancellationException;

import app.bridge.ActivityDelegate;
import app.bridge.CallbackAdapter;
import connection.ConfigTaskHolder;
import connection.ConnectionListener;
import internal.InsetsFrameLayout;
import internal.NavigationPresenter;
import om.digitalorbits.omanfoodbank.R;
import status.ConnectionStatus;
import swipe.SwipeDismissHelper;
import tasks.TaskExecutionException;
import tasks.TaskImpl;
import textsupport.TextViewHelper;
import viewcompat.ViewSupport;
import viewcompat.WindowInsetsWrapper;

/** CallbackAdapter's library kinds. */
@RunWith(RobolectricTestRunner.class)
public class CallbackAdapterTest {
    /**
     * The app theme supplies the attributes the AppCompat views read; the toggle test expects this
     * same object back.
     */
    public final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void aTextViewIsWrappedAndNullRefused() {
        TextView text = new TextView(context);
        CallbackAdapter adapter = new CallbackAdapter(text);
        // The TextView constructor selects kind 6 and wraps the view in a TextViewHelper.
        assertEquals(6, adapter.kind);
        assertSame(text, ((TextViewHelper) adapter.target).textView);
        try {
            // The cast picks the TextView overload, which must refuse null with this exact
            // message.
            new CallbackAdapter((TextView) null);
            fail();
        } catch (NullPointerException e) {
            assertEquals("textView cannot be null", e.getMessage());
        }
    }

    @Test
    public void swipeDismissClosesADrawerUnlessLockedAndSlidesAViewOut() {
        DrawerLayout drawers = new DrawerLayout(context);
        View drawer = new View(context);
        drawers.addView(new View(context));
        // Child 0 is content with default params; the drawer gets START gravity and is opened
        // without animation.
        drawers.addView(drawer, new DrawerLayout.LayoutParams(100, 100, Gravity.START));
        drawers.openDrawer(drawer, false);
        CallbackAdapter dismiss = new CallbackAdapter(5, new SwipeDismissHelper(drawers));
        // While the drawer is locked open, perform must refuse and return false.
        drawers.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN, drawer);
        assertFalse(dismiss.perform(drawer, null));
        drawers.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, drawer);
        // Once unlocked, the same call closes the drawer and returns true.
        assertTrue(dismiss.perform(drawer, null));
        assertFalse(drawers.isDrawerOpen(drawer));
        // The content child has no gravity, so it is not dismissed as a drawer.
        assertFalse(dismiss.perform(drawers.getChildAt(0), null));

        SwipeDismissBehavior<View> behavior = new SwipeDismissBehavior<>();
        View card = new View(context);
        card.layout(0, 0, 300, 50);
        // Dismissing end to start moves the 300px card by its full width to left -300 and fades it
        // to alpha 0.
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START);
        assertTrue(new CallbackAdapter(0, behavior).perform(card, null));
        assertEquals(-300, card.getLeft());
        assertEquals(0f, card.getAlpha(), 0);
        // Dismissing start to end moves the shifted card 300px the other way, back to left 0.
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
        new CallbackAdapter(0, behavior).perform(card, null);
        assertEquals(0, card.getLeft());
    }

    @Test
    public void theUpIndicatorAndNavigationIconFollowTheHomeAsUpOption() {
        Toolbar toolbar = new Toolbar(context);
        toolbar.setLayoutParams(new android.view.ViewGroup.LayoutParams(-1, -2));
        // Kind 0 over this delegate exposes the up-indicator and description methods checked
        // below.
        ActivityDelegate delegate = new ActivityDelegate(toolbar);
        CallbackAdapter toggle = new CallbackAdapter(0, delegate);
        assertNotNull(toggle.getThemeUpIndicator());
        assertSame(context, toggle.getActionBarThemedContext());
        DrawerArrowDrawable arrow = new DrawerArrowDrawable(context);
        // Without DISPLAY_HOME_AS_UP the navigation stays hidden and the icon is not applied.
        toggle.setActionBarUpIndicator(arrow, R.string.menu);
        assertFalse(toggle.isNavigationVisible());
        assertNull(toolbar.getNavigationIcon());
        // With the option on, the same call sets the arrow icon and the R.string.menu description.
        delegate.actionBar.decorToolbar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP);
        toggle.setActionBarUpIndicator(arrow, R.string.menu);
        assertTrue(toggle.isNavigationVisible());
        assertSame(arrow, toolbar.getNavigationIcon());
        assertEquals("Menu", toolbar.getNavigationContentDescription());
        // Replaces the navigation content description.
        toggle.setActionBarDescription(R.string.cart);
        assertEquals("Cart", toolbar.getNavigationContentDescription());
    }

    @Test
    public void streamsAreEncodedToFilesAndBytesRewound() throws IOException {
        CallbackAdapter encoder = new CallbackAdapter(0, new LruArrayPool());
        // 70000 bytes ending in 9, so a copy that stops early or drops a partial buffer fails the
        // array comparison.
        byte[] data = new byte[70000];
        data[69999] = 9;
        File file = new File(context.getCacheDir(), "out");
        assertTrue(encoder.encode(new ByteArrayInputStream(data), file, null));
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
        // The cache directory cannot be opened as a file for writing, so encode returns false.
        assertFalse(encoder.encode(new ByteArrayInputStream(data), context.getCacheDir(), null));
        // convert wraps the bytes in a stream that starts at the first byte, 4.
        InputStream stream = (InputStream) encoder.convert(new byte[]{4, 5});
        assertEquals(4, stream.read());
        assertEquals(InputStream.class, encoder.getDataClass());
        ByteBuffer buffer = ByteBuffer.wrap(new byte[8]);
        // At position 6 of 8; rewindAndGet must return the same buffer moved back to 0.
        buffer.position(6);
        assertSame(buffer, new CallbackAdapter(0, buffer).rewindAndGet());
        assertEquals(0, buffer.position());
    }

    public static Object token(TaskImpl task) throws IOException {
        return new CallbackAdapter(0, null).onTaskComplete(task);
    }

    /**
     * A completed task with the given result and exception; canceled stays false unless a test
     * sets it.
     */
    public static TaskImpl done(Object result, Exception exception) {
        TaskImpl task = new TaskImpl();
        task.complete = true;
        task.result = result;
        task.exception = exception;
        return task;
    }

    /**
     * Turns any thrown exception into "SimpleName: message", so tests compare one string.
     */
    public static String failure(TaskImpl task) {
        try {
            token(task);
            return "no failure";
        } catch (Exception e) {
            return e.getClass().getSimpleName() + ": " + e.getMessage();
        }
    }

    public static Bundle bundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    @Test
    public void aTaskGivesItsTokenOrTheMatchingFailure() throws IOException {
        assertEquals("IllegalStateException: Task is not yet complete", failure(new TaskImpl()));
        TaskImpl canceled = done(null, new IOException("x"));
        // Cancellation outranks the stored IOException: the failure is CancellationException.
        canceled.canceled = true;
        assertEquals("CancellationException: Task is already canceled.", failure(canceled));
        IOException io = new IOException("io");
        try {
            // An IOException is rethrown as the same instance, while any other exception is
            // wrapped in TaskExecutionException.
            token(done(null, io));
            fail();
        } catch (IOException e) {
            assertSame(io, e);
        }
        assertTrue(failure(done(null, new IllegalArgumentException("bad"))).startsWith("TaskExecutionException"));
        // A null result and a bundle with none of the known keys both report
        // SERVICE_NOT_AVAILABLE.
        assertEquals("IOException: SERVICE_NOT_AVAILABLE", failure(done(null, null)));
        // registration_id and unregistered both yield their string value as the token.
        assertEquals("t1", token(done(bundle("registration_id", "t1"), null)));
        assertEquals("gone", token(done(bundle("unregistered", "gone"), null)));
        // The error RST maps to INSTANCE_ID_RESET, while TIMEOUT passes through unchanged.
        assertEquals("IOException: INSTANCE_ID_RESET", failure(done(bundle("error", "RST"), null)));
        assertEquals("IOException: TIMEOUT", failure(done(bundle("error", "TIMEOUT"), null)));
        assertEquals("IOException: SERVICE_NOT_AVAILABLE", failure(done(new Bundle(), null)));
    }

    @Test
    public void connectionCallbacksUpdateTheSharedHolder() {
        int[] told = {0, 0};
        ConnectionListener primary = new ConnectionListener() {
            public void onConnected(Bundle hint) {
            }

            public void onConnectionFailed(ConnectionStatus status) {
            }

            public void onConnectionSuspended(int cause) {
                told[0] = cause;
            }
        };
        ConfigTaskHolder holder = new ConfigTaskHolder(primary, cause -> told[1] = cause);
        CallbackAdapter callbacks = new CallbackAdapter(holder);
        Bundle first = bundle("a", "1");
        callbacks.onConnected(first);
        // A later hint is merged into the first bundle instead of replacing it, and a null hint
        // leaves that bundle in place.
        callbacks.onConnected(bundle("b", "2"));
        callbacks.onConnected(null);
        assertSame(first, holder.connectionHint);
        assertEquals("2", first.getString("b"));
        assertSame(ConnectionStatus.SUCCESS, holder.status);
        ConnectionStatus failed = new ConnectionStatus(7);
        callbacks.onConnectionFailed(failed);
        assertSame(failed, holder.status);
        // Four updates: three connect calls plus one failure.
        assertEquals(4, holder.updates);
        // With a pending status set, the first suspension marks the holder suspended and reaches
        // the secondary callback.
        holder.pendingStatus = ConnectionStatus.SUCCESS;
        callbacks.onConnectionSuspended(3);
        assertTrue(holder.suspended);
        assertEquals(3, told[1]);
        // The next suspension reaches the primary listener and clears the suspended flag, the
        // status and the pending status.
        callbacks.onConnectionSuspended(5);
        assertEquals(5, told[0]);
        assertFalse(holder.suspended);
        assertNull(holder.status);
        assertNull(holder.pendingStatus);
    }

    @Test
    public void windowInsetsPadTheNavigationContentAndAreConsumed() {
        InsetsFrameLayout layout = new InsetsFrameLayout(context);
        LinearLayout header = new LinearLayout(context);
        View content = new View(context);
        layout.presenter = new NavigationPresenter(header, content);
        layout.foreground = new DrawerArrowDrawable(context);
        WindowInsetsWrapper[] seen = {null};
        // The header's listener records what it receives and hands the same insets back.
        ViewSupport.tags.put(header, (v, insets) -> seen[0] = insets);
        WindowInsetsWrapper insets = new WindowInsetsWrapper(Insets.of(1, 2, 3, 4));
        // Insets of left 1, top 2, right 3 and bottom 4: the layout stores them, the content takes
        // top 2 and bottom 4 as padding, the adapter returns consumed insets, and with a
        // foreground set the layout draws.
        WindowInsetsWrapper rest = new CallbackAdapter(0, layout).onApplyWindowInsets(layout, insets);
        assertEquals(new Rect(1, 2, 3, 4), layout.insets);
        assertEquals(2, content.getPaddingTop());
        assertEquals(4, content.getPaddingBottom());
        assertSame(insets, seen[0]);
        assertEquals(Insets.NONE, rest.impl.getInsets());
        assertFalse(layout.willNotDraw());
        // With a child in the header and no foreground, the content no longer takes the top inset
        // of 5, and the layout skips drawing again.
        header.addView(new View(context));
        layout.foreground = null;
        new CallbackAdapter(0, layout).onApplyWindowInsets(layout, new WindowInsetsWrapper(Insets.of(0, 5, 0, 6)));
        assertEquals(0, content.getPaddingTop());
        assertTrue(layout.willNotDraw());
    }

    @Test
    public void toStringKinds() {
        // Kind 22 wraps its string in angle brackets, kind 16 appends the fragment in braces, and
        // kind 0 with a null target falls back to Object.toString.
        assertEquals("<glide>", new CallbackAdapter(22, "glide").toString());
        SupportRequestManagerFragment fragment = new SupportRequestManagerFragment();
        assertTrue(new CallbackAdapter(16, fragment).toString().endsWith("{fragment=" + fragment + "}"));
        assertTrue(new CallbackAdapter(0, null).toString().startsWith("app.bridge.CallbackAdapter@"));
    }
}
