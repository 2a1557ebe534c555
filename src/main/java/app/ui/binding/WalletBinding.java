package app.ui.binding;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Holds the wallet screen's balance line and transaction list. */
public final class WalletBinding {
    public final TextView balanceText;
    public final RecyclerView transactionsView;

    public WalletBinding(final TextView balanceText, final RecyclerView transactionsView) {
        this.balanceText = balanceText;
        this.transactionsView = transactionsView;
    }
}
