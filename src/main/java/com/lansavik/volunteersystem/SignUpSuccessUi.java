package com.lansavik.volunteersystem;

final class SignUpSuccessUi implements Runnable {
    SignUpSuccessUi(final SignUpCancelListener signupcancellistener) {
        super();
        owner = signupcancellistener;
    }

    /**
     * Swaps the enroll button for the cancel button, which then opens dialog 2.
     */
    public final void run() {
        owner.owner.cancelButton.setVisibility(0);
        owner.owner.cancelButton
                .setOnClickListener(new ShowSignUpDialogListener(this));
        owner.owner.enrollButton.setVisibility(8);
        owner.owner.enrollButton.setClickable(false);
    }

    final SignUpCancelListener owner;
}
