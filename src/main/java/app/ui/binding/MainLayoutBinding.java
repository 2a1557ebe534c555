package app.ui.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.x_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.infideap.drawerbehavior.AdvanceDrawerLayout;

import nav.BottomNav;

/**
 * Holds the views of the main screen layout. Every field is final and is set once by the
 * constructor.
 */
public final class MainLayoutBinding {
    public final AdvanceDrawerLayout drawerLayout;
    public final ImageView logoView;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final RelativeLayout headerLayout;
    /**
     * mediaController and toolbar keep their types as given. Nothing in this class reads or
     * configures them.
     */
    public final android.support.v4.media.b_2 mediaController;
    public final x_2 toolbar;
    public final BottomNav bottomNav;
    public final RecyclerView recyclerView;
    public final EditText searchInput;
    public final SwipeRefreshLayout refreshLayout;

    public MainLayoutBinding(
        final AdvanceDrawerLayout drawerLayout, final AdvanceDrawerLayout root,
        final ImageView logoView, final ConstraintLayout rootLayout,
        final TextView titleView, final RelativeLayout headerLayout,
        final android.support.v4.media.b_2 mediaController,
        final x_2 toolbar, final BottomNav bottomNav,
        final RecyclerView recyclerView, final EditText searchInput,
        final SwipeRefreshLayout refreshLayout
    ) {
        // This field takes the root argument. The separate drawerLayout argument is not stored, so
        // callers must pass the drawer as root for this field to reference it.
        this.drawerLayout = root;
        this.logoView = logoView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.headerLayout = headerLayout;
        this.mediaController = mediaController;
        this.toolbar = toolbar;
        this.bottomNav = bottomNav;
        this.recyclerView = recyclerView;
        this.searchInput = searchInput;
        this.refreshLayout = refreshLayout;
    }
}
