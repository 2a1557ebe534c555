/*
 * Carries one child's coordinator settings on top of its margins: keyline, anchor id and gravity,
 * inset edge, dodged edges and an optional behavior. The attribute-set constructor reads these
 * from Styleable.layoutAttrs, builds the named behavior by reflection, and then tells that
 * behavior it is attached.
 */
package app.ui.behavior;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayoutBridge;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import res.Styleable;

public final class BehaviorLayoutParams extends ViewGroup.MarginLayoutParams
{
    public boolean hasBehavior = false;

    public int keyline = 0;

    public int anchorGravity = 0;

    public int anchorId = -1;

    public int behaviorResId = -1;

    public int insetEdge = 0;

    public int dodgeInsetEdges = 0;

    public int insetLeft;

    public int insetTop;

    public View anchorView;

    public LayoutBehavior behavior;

    public boolean didBlockInteraction;

    public boolean isNestedScrollAccepted;

    public boolean isInsetAttached;

    public final Rect tempRect = new Rect();

    public View dependencyView;

    public BehaviorLayoutParams() {
        // A default child wraps its content in both directions.
        super(WRAP_CONTENT, WRAP_CONTENT);
    }

    /**
     * Only width, height and margins come from the source; keyline, anchor, insets and behavior
     * keep their field defaults.
     */
    public BehaviorLayoutParams(BehaviorLayoutParams behaviorLayoutParams) {
        super(behaviorLayoutParams);
    }

    public BehaviorLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(
                attributeSet,
                Styleable.layoutAttrs
        );
        // Each index points into Styleable.layoutAttrs, and the second argument is the value kept
        // when that attribute is absent, such as -1 for no anchor.
        keyline = obtainStyledAttributes.getInteger(0, 0);
        behaviorResId = obtainStyledAttributes.getResourceId(1, -1);
        anchorGravity = obtainStyledAttributes.getInteger(2, 0);
        anchorId = obtainStyledAttributes.getResourceId(6, -1);
        insetEdge = obtainStyledAttributes.getInt(5, 0);
        dodgeInsetEdges = obtainStyledAttributes.getInt(4, 0);
        // This is true whenever the attribute is present, even with empty text; in that case
        // behavior stays null.
        hasBehavior = obtainStyledAttributes.hasValue(3);
        if (hasBehavior) {
            String name = obtainStyledAttributes.getString(3);
            LayoutBehavior parsed;
            if (TextUtils.isEmpty(name)) {
                parsed = null;
            } else {
                // Expand relative class names, then instantiate through a per-thread constructor cache
                if (name.startsWith(".")) {
                    // A leading dot means a class in the app's package, so ".Foo" in package a.b
                    // becomes a.b.Foo, while a bare Foo gets WIDGET_PACKAGE_NAME and a dot in
                    // front unless that constant is empty.
                    name = context.getPackageName() + name;
                } else if (name.indexOf('.') < 0) {
                    String packageName = CoordinatorLayoutBridge.WIDGET_PACKAGE_NAME;
                    if (!TextUtils.isEmpty(packageName)) {
                        name = packageName + "." + name;
                    }
                }
                try {
                    ThreadLocal constructors = CoordinatorLayoutBridge.CONSTRUCTORS;
                    // The map is created lazily for each thread and keyed by the expanded name, so
                    // each class is resolved once per thread.
                    Map map = (Map) constructors.get();
                    if (map == null) {
                        map = new HashMap<>();
                        constructors.set(map);
                    }
                    Constructor constructor = (Constructor) map.get(name);
                    if (constructor == null) {
                        // Passing false loads the class without running its static initializers;
                        // they run at newInstance.
                        constructor = Class.forName(name, false, context.getClassLoader())
                                .getConstructor(CoordinatorLayoutBridge.CONSTRUCTOR_PARAMS);
                        constructor.setAccessible(true);
                        map.put(name, constructor);
                    }
                    parsed = (LayoutBehavior) constructor.newInstance(context, attributeSet);
                } catch (Exception exception) {
                    // Any failure, from an unknown class to a throwing constructor, surfaces as a
                    // RuntimeException naming the class.
                    throw new RuntimeException("Could not inflate Behavior subclass " + name, exception);
                }
            }
            behavior = parsed;
        }
        // Recycling returns the array to its pool, so it must come after the last read.
        obtainStyledAttributes.recycle();
        final LayoutBehavior behavior = this.behavior;
        if (behavior != null) {
            // The behavior is told only after every field is set, so it sees the final values.
            behavior.onAttachedToLayoutParams(this);
        }
    }

    public BehaviorLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public BehaviorLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    /**
     * 0 reads isNestedScrollAccepted, 1 reads didBlockInteraction, and any other flag is false.
     */
    public final boolean isFlagSet(int flag) {
        if (flag == 0) {
            return isNestedScrollAccepted;
        }
        if (flag != 1) {
            return false;
        }
        return didBlockInteraction;
    }
}
