/*
 * Sends the user to LoginActivity with its action set explicitly, then dismisses the login dialog
 * and finishes the details activity, so going back from login does not return to this screen.
 */
package com.lansavik.volunteersystem;

import android.content.Intent;
import android.view.View;

final class LoginRedirectListener implements android.view.View.OnClickListener {
    LoginRedirectListener(final MyProjectDetailsActivity mydetailactivity) {
        super();
        owner = mydetailactivity;
    }

    public final void onClick(final View view) {
        Intent intent = new Intent(owner, LoginActivity.class);
        intent.setAction("com.lansavik.volunteersystem.LoginActivity");
        owner.startActivity(intent);
        owner.loginDialog.dismiss();
        owner.finish();
    }

    final MyProjectDetailsActivity owner;
}
