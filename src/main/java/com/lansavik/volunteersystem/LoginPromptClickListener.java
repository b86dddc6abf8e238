package com.lansavik.volunteersystem;

import android.view.View;

/**
 * Login-required handler. All of its work is done by showLoginDialog on the details activity.
 */
final class LoginPromptClickListener implements android.view.View.OnClickListener {
    LoginPromptClickListener(final MyProjectDetailsActivity mydetailactivity) {
        super();
        owner = mydetailactivity;
    }

    public final void onClick(final View view) {
        MyProjectDetailsActivity.showLoginDialog(owner);
    }

    final MyProjectDetailsActivity owner;
}
