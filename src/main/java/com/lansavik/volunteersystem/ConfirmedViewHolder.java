/*
 * Holds the six TextViews of one confirmed-list row, so RecruitConfirmedAdapter looks them up once
 * per inflated view and reuses them.
 */
package com.lansavik.volunteersystem;

import android.widget.TextView;

final class ConfirmedViewHolder {
    final RecruitConfirmedAdapter adapter;
    TextView deleteView;
    TextView genderView;
    TextView nameView;
    TextView phoneView;
    TextView recruitView;
    TextView stateView;

    ConfirmedViewHolder(RecruitConfirmedAdapter adapter) {
        this.adapter = adapter;
    }
}
