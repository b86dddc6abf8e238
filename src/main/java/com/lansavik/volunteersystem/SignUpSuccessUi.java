/*
 * Shows the cancel button, wired to dialog 2 through ShowSignUpDialogListener. It also hides the
 * enroll button and makes it unclickable until CancelSignUpResult gives it a listener again.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class SignUpSuccessUi implements Runnable {
    SignUpSuccessUi(final SignUpCancelListener signupcancellistener) {
        super();
        owner = signupcancellistener;
    }

    public final void run() {
        owner.owner.cancelButton.setVisibility(View.VISIBLE);
        owner.owner.cancelButton
                .setOnClickListener(new ShowSignUpDialogListener(this));
        owner.owner.enrollButton.setVisibility(View.GONE);
        owner.owner.enrollButton.setClickable(false);
    }

    final SignUpCancelListener owner;
}
