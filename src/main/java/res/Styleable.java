package res;

import om.digitalorbits.omanfoodbank.R;

/** The coordinator child attributes, in the order BehaviorLayoutParams reads them. */
public final class Styleable {
    public static final int[] layoutAttrs = {
            R.attr.layout_keyline, R.attr.behaviorRes, R.attr.layout_anchorGravity, R.attr.layout_behavior,
            R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge, R.attr.layout_anchor};
}
