/*
 * Runs under Robolectric, so real Views, Parcels and SharedPreferences work without a device. The
 * comparator test feeds each ViewComparator kind hand-picked items whose fields separate every
 * tie-break. The other tests build BehaviorLayoutParams from synthetic attributes, send
 * BehaviorSavedState through a Parcel, drive PreDrawListener over a coordinator and over a
 * SizeDeterminer, and check SignInPrefs.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PrefetchTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.signin.SignInPrefs;
import app.ui.behavior.BehaviorLayoutParams;
import app.ui.behavior.BehaviorSavedState;
import app.ui.behavior.LayoutBehavior;
import app.ui.behavior.PreDrawListener;
import app.ui.behavior.ViewComparator;
import model.NamedItem;
import om.digitalorbits.omanfoodbank.R;
import request.SizedRequest;
import viewpager.PagerItemInfo;
import viewpager.PagerLayoutParams;
import viewtarget.SizeDeterminer;

/** The comparator kinds, coordinator params and saved state, pre-draw, sign-in prefs. */
@RunWith(RobolectricTestRunner.class)
public class BehaviorTest {
    public final Context context = RuntimeEnvironment.getApplication();

    /**
     * Copies the items first: Arrays.asList is backed by the varargs array, and sorting it in
     * place would reorder that array.
     */
    public static <T> List<T> sorted(int kind, T... items) {
        List<T> list = new ArrayList<>(Arrays.asList(items));
        list.sort(new ViewComparator(kind));
        return list;
    }

    /**
     * Sets z, top, decor flag and position, each a possible sort key, on viewpager params; the
     * kind 9 data further down uses pager.PageLayoutParams instead.
     */
    public View view(float z, int top, boolean decor, int position) {
        View view = new View(context);
        view.setZ(z);
        view.setTop(top);
        PagerLayoutParams params = new PagerLayoutParams();
        params.isDecor = decor;
        params.position = position;
        view.setLayoutParams(params);
        return view;
    }

    public static PrefetchTask task(boolean immediate, int velocity, int distance, RecyclerView view) {
        PrefetchTask task = new PrefetchTask();
        task.immediate = immediate;
        task.viewVelocity = velocity;
        task.distanceToItem = distance;
        task.view = view;
        return task;
    }

    @Test
    public void everyComparatorKindOrdersAsItsCommentSays() {
        // high, mid and low fall together in both z and top, so the kind 0 and kind 5 checks fit
        // either key; only low is decor.
        View high = view(5, 30, false, 2), low = view(1, 10, true, 0), mid = view(3, 20, false, 1);
        assertEquals(Arrays.asList(high, mid, low), sorted(0, low, high, mid));
        // Kind 3 must put the decor view last and the two others in rising position, 1 then 2.
        assertEquals(Arrays.asList(mid, high, low), sorted(3, low, high, mid));
        assertEquals(Arrays.asList(low, mid, high), sorted(5, high, low, mid));
        RecyclerView recycler = new RecyclerView(context);
        // Each task differs in one deciding field: none has no view, now is immediate, near and
        // fast share velocity 5 but differ in distance, and slow has velocity 2.
        PrefetchTask none = task(true, 9, 0, null), slow = task(false, 2, 1, recycler), fast = task(false, 5, 9, recycler),
                near = task(false, 5, 1, recycler), now = task(true, 0, 0, recycler);
        // The expected order puts the immediate task first, higher velocity before lower, the
        // shorter distance first on a tie, and the task without a view last even though it is
        // immediate.
        assertEquals(Arrays.asList(now, near, fast, slow, none), sorted(1, none, slow, fast, near, now));
        PagerItemInfo a = new PagerItemInfo(), b = new PagerItemInfo();
        a.position = 4;
        b.position = 1;
        assertEquals(Arrays.asList(b, a), sorted(2, a, b));
        // Kind 4 puts the shorter array first: length 1 before 3.
        assertEquals(1, sorted(4, new byte[3], new byte[1]).get(0).length);
        assertEquals(Arrays.asList("a", "b"), sorted(6, "b", "a"));
        NamedItem apple = new NamedItem(), banana = new NamedItem();
        apple.name = "apple";
        banana.name = "Banana";
        // String.compareTo would put Banana first, since uppercase letters sort before lowercase,
        // so kind 7 must compare names ignoring case.
        assertEquals(Arrays.asList(apple, banana), sorted(7, banana, apple));
        pager.PageInfo first = new pager.PageInfo(), second = new pager.PageInfo();
        first.position = 2;
        // second keeps the default position 0, so it must come before first at 2.
        assertEquals(Arrays.asList(second, first), sorted(8, first, second));
        View decor = new View(context), page = new View(context);
        pager.PageLayoutParams decorParams = new pager.PageLayoutParams();
        decorParams.isDecor = true;
        decor.setLayoutParams(decorParams);
        page.setLayoutParams(new pager.PageLayoutParams());
        // Only the decor flag differs, so kind 9 must put the non-decor view first.
        assertEquals(Arrays.asList(page, decor), sorted(9, decor, page));
        try {
            java.lang.reflect.Constructor<?> empty = Object.class.getConstructor();
            java.lang.reflect.Constructor<?> three = String.class.getConstructor(byte[].class, int.class, int.class);
            // String's three-argument constructor must come before Object's no-argument one.
            assertEquals(Arrays.asList(three, empty), sorted(42, empty, three));
        } catch (NoSuchMethodException e) {
            // Both constructors exist, so this turns the checked lookup exception into a test
            // failure without a throws clause.
            throw new AssertionError(e);
        }
    }

    /**
     * Covers every field the first assertions read: 10px size, the given behavior class name,
     * keyline 3, the bottom inset edge and an anchor id reference.
     */
    public AttributeSet attrs(String behavior) {
        return Robolectric.buildAttributeSet().addAttribute(android.R.attr.layout_width, "10px")
                .addAttribute(android.R.attr.layout_height, "10px").addAttribute(R.attr.layout_behavior, behavior)
                .addAttribute(R.attr.layout_keyline, "3").addAttribute(R.attr.layout_insetEdge, "bottom")
                .addAttribute(R.attr.layout_anchor, "@id/mainLay").build();
    }

    @Test
    public void paramsFromXmlBuildTheNamedBehavior() {
        BehaviorLayoutParams full = new BehaviorLayoutParams(context, attrs("app.ui.behavior.LayoutBehavior"));
        // The behavior is built from the class name and keeps a reference back to these same
        // params.
        assertEquals(LayoutBehavior.class, full.behavior.getClass());
        assertSame(full, full.behavior.params);
        assertEquals(3, full.keyline);
        // The value bottom resolves to Gravity.BOTTOM, which is 80.
        assertEquals(80, full.insetEdge);
        assertEquals(R.id.mainLay, full.anchorId);
        assertTrue(full.hasBehavior);
        try {
            // A leading dot is resolved against the app package, as the expected message shows.
            new BehaviorLayoutParams(context, attrs(".NoSuchBehavior"));
            fail();
        } catch (RuntimeException e) {
            assertEquals("Could not inflate Behavior subclass om.digitalorbits.omanfoodbank.NoSuchBehavior", e.getMessage());
        }
        try {
            // A name with no dot at all gets androidx.coordinatorlayout.widget prepended.
            new BehaviorLayoutParams(context, attrs("Nope"));
            fail();
        } catch (RuntimeException e) {
            assertEquals("Could not inflate Behavior subclass androidx.coordinatorlayout.widget.Nope", e.getMessage());
        }
        // Without layout_behavior or layout_anchor, behavior stays null and anchorId falls back to
        // -1.
        BehaviorLayoutParams plain = new BehaviorLayoutParams(context, Robolectric.buildAttributeSet().addAttribute(android.R.attr.layout_width, "10px")
                .addAttribute(android.R.attr.layout_height, "10px").build());
        assertNull(plain.behavior);
        assertEquals(-1, plain.anchorId);
        BehaviorLayoutParams flags = new BehaviorLayoutParams();
        flags.didBlockInteraction = true;
        // Flag 1 reads didBlockInteraction; flags 0 and 2 stay false when only that field is set.
        assertTrue(flags.isFlagSet(1) && !flags.isFlagSet(0) && !flags.isFlagSet(2));
    }

    @Test
    public void savedChildStatesSurviveAParcel() {
        // Written by hand in the order the CREATOR reads: a null super state, a child count of 0,
        // an empty id array and an empty state array.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(null, 0);
        parcel.writeInt(0);
        parcel.writeIntArray(new int[0]);
        parcel.writeParcelableArray(new Parcelable[0], 0);
        parcel.setDataPosition(0);
        BehaviorSavedState state = BehaviorSavedState.CREATOR.createFromParcel(parcel);
        assertEquals(0, state.childStates.size());
        state.childStates = new SparseArray();
        // Key 7 goes in before key 3, but SparseArray keeps its keys sorted, so after the round
        // trip keyAt gives 3 then 7.
        state.childStates.append(7, new android.os.Bundle());
        state.childStates.append(3, View.BaseSavedState.EMPTY_STATE);
        Parcel out = Parcel.obtain();
        state.writeToParcel(out, 0);
        out.setDataPosition(0);
        BehaviorSavedState back = ((Parcelable.ClassLoaderCreator<BehaviorSavedState>) BehaviorSavedState.CREATOR)
                .createFromParcel(out, getClass().getClassLoader());
        assertEquals(2, back.childStates.size());
        assertEquals(3, back.childStates.keyAt(0));
        assertEquals(7, back.childStates.keyAt(1));
    }

    /**
     * Depends only on the view with id 1 and counts each change of it, returning false to report
     * that the child was not moved.
     */
    public static class Follower extends CoordinatorLayout.Behavior<View> {
        public int changes;

        @Override
        public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
            return dependency.getId() == 1;
        }

        @Override
        public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
            changes++;
            return false;
        }
    }

    @Test
    public void preDrawRefreshesTheCoordinatorAndReportsASizeOnce() {
        CoordinatorLayout layout = new CoordinatorLayout(context);
        View anchor = new View(context);
        anchor.setId(1);
        View child = new View(context);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(10, 10);
        Follower follower = new Follower();
        params.setBehavior(follower);
        layout.addView(anchor, new CoordinatorLayout.LayoutParams(20, 20));
        layout.addView(child, params);
        // Measures and lays out at exactly 100x100 so both children have real bounds before the
        // pre-draw check.
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 100, 100);
        // Reset because the first layout pass may already have reported the dependency.
        follower.changes = 0;
        // Moving the anchor 30px down changes its bounds, so one pre-draw must report exactly one
        // change.
        anchor.offsetTopAndBottom(30);
        assertTrue(new PreDrawListener(layout).onPreDraw());
        assertEquals(1, follower.changes);

        View target = new View(context);
        // Width 0 and height 50 give a target width of 0, so no size is reported yet.
        target.layout(0, 0, 0, 50);
        SizeDeterminer determiner = new SizeDeterminer(target);
        SizedRequest request = new SizedRequest();
        determiner.callbacks.add(request);
        PreDrawListener listener = new PreDrawListener(determiner);
        determiner.preDrawListener = listener;
        assertTrue(listener.onPreDraw());
        assertEquals(0, request.width);
        // Now 80x50 with no padding, so the callback receives 80 and 50; afterwards the determiner
        // holds no callbacks and no listener, so the size is reported once.
        target.layout(0, 0, 80, 50);
        listener.onPreDraw();
        assertEquals(80, request.width);
        assertEquals(50, request.height);
        assertTrue(determiner.callbacks.isEmpty());
        assertNull(determiner.preDrawListener);
    }

    @Test
    public void signInPrefsAreOneSharedHolder() {
        SignInPrefs prefs = SignInPrefs.getInstance(context);
        assertSame(prefs, SignInPrefs.getInstance(context));
        prefs.preferences.edit().putString("k", "v").commit();
        // The value appears in the preferences file of that name opened in private mode (0), which
        // shows the file the holder wraps.
        assertEquals("v", context.getSharedPreferences("com.google.android.gms.signin", 0).getString("k", null));
        try {
            // Even with an instance already cached, a null context throws NullPointerException.
            SignInPrefs.getInstance(null);
            fail();
        } catch (NullPointerException expected) {
        }
    }
}
