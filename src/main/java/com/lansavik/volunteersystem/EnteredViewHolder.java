/*
 * Caches the six TextViews of one entered-list row, kept as the row view's tag so that
 * EnteredAdapter skips repeated lookups.
 */
package com.lansavik.volunteersystem;

import android.widget.TextView;

final class EnteredViewHolder {
    final EnteredAdapter adapter;
    TextView deleteView;
    TextView genderView;
    TextView nameView;
    TextView phoneView;
    TextView recruitView;
    TextView stateView;

    EnteredViewHolder(EnteredAdapter adapter) {
        this.adapter = adapter;
    }
}
