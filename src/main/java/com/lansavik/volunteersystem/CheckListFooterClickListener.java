package com.lansavik.volunteersystem;

import android.view.View;

final class CheckListFooterClickListener implements View.OnClickListener {
    final CheckListCancelListener owner;

    CheckListFooterClickListener(
            final CheckListCancelListener checkListCancelListener) {
        super();
        this.owner = checkListCancelListener;
    }

    @Override
    public final void onClick(final View v) {
        // Loads the next page; the previous successful load already advanced the page number, and
        // a failed page is loaded again.
        this.owner.activity.loadData();
    }
}
