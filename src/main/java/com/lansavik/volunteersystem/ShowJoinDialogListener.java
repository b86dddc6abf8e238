/*
 * Enroll button listener installed after a successful cancel. It reaches the details activity
 * through CancelSignUpResult and CancelSignUpThread and opens dialog 1.
 */
package com.lansavik.volunteersystem;

import android.view.View;

final class ShowJoinDialogListener implements android.view.View.OnClickListener {
    ShowJoinDialogListener(final CancelSignUpResult cancelsignupresult) {
        super();
        owner = cancelsignupresult;
    }

    public final void onClick(final View view) {
        owner.owner.owner.showDialog(1);
    }

    final CancelSignUpResult owner;
}
