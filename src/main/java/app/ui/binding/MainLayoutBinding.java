/*
 * Keeps references to the main screen's views, from the drawer, toolbar and bottom navigation to
 * the list, search input and refresh layout, so callers use them without looking each up by id.
 * The constructor stores each view as passed, with no lookup or check.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.infideap.drawerbehavior.AdvanceDrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainLayoutBinding {
    public final AdvanceDrawerLayout drawerLayout;
    public final ImageView logoView;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final RelativeLayout headerLayout;
    public final View mediaController;
    public final Toolbar toolbar;
    public final BottomNavigationView bottomNav;
    /** Shown while a further page of products loads. */
    public ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final EditText searchInput;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * progressBar is neither a parameter nor final, so it stays null until some caller assigns it.
     */
    public MainLayoutBinding(
        final AdvanceDrawerLayout drawerLayout, final AdvanceDrawerLayout root,
        final ImageView logoView, final ConstraintLayout rootLayout,
        final TextView titleView, final RelativeLayout headerLayout,
        final View mediaController,
        final Toolbar toolbar, final BottomNavigationView bottomNav,
        final RecyclerView recyclerView, final EditText searchInput,
        final SwipeRefreshLayout refreshLayout
    ) {
        // The drawerLayout field is filled from the root argument, not from the drawerLayout
        // parameter.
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
