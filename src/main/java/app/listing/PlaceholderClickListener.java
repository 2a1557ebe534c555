/*
 * Click listener that each loaded slider page gets from the placeholder adapter; it keeps that
 * adapter and reaches its callback on click.
 */
package app.listing;

import android.view.View;

public final class PlaceholderClickListener implements View.OnClickListener {
    public final PlaceholderAdapter adapter;

    public PlaceholderClickListener(PlaceholderAdapter adapter, int position) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.callback.getClass();
    }
}
