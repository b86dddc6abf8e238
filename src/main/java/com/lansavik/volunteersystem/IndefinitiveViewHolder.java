/*
 * Caches the seven TextViews of one unconfirmed-record row; it is stored as the row view's tag so
 * recycled views skip findViewById.
 */
package com.lansavik.volunteersystem;

import android.widget.TextView;

final class IndefinitiveViewHolder {
    TextView confirmText;
    TextView dateText;
    TextView deleteText;
    TextView loginText;
    TextView logoffText;
    TextView nameText;
    TextView titleText;
    final IndefinitiveRecordAdapter adapter;

    IndefinitiveViewHolder(IndefinitiveRecordAdapter indefinitiveRecordAdapter) {
        this.adapter = indefinitiveRecordAdapter;
    }
}
