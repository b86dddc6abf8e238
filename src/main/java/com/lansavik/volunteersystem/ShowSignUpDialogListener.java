/*
 * Cancel button listener installed after a successful sign-up. It reaches the details activity
 * through SignUpSuccessUi and SignUpCancelListener and opens dialog 2.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class ShowSignUpDialogListener implements android.view.View.OnClickListener {
    ShowSignUpDialogListener(final SignUpSuccessUi signupsuccessui) {
        super();
        owner = signupsuccessui;
    }

    public final void onClick(final View view) {
        owner.owner.owner.showDialog(2);
    }

    final SignUpSuccessUi owner;
}
