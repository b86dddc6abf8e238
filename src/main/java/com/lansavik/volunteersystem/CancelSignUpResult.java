/*
 * Applies the result of CancelSignUpThread on the UI thread. The progress dialog is closed if it
 * is showing, and a failure changes nothing else. On success pendingState becomes 0, the launch
 * intent (or a new one) gets the row position and isJoind 0 and becomes the RESULT_OK data, and
 * the cancel button is swapped for the enroll button.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class CancelSignUpResult implements Runnable {
    CancelSignUpResult(final CancelSignUpThread cancelsignupthread, boolean flag) {
        super();
        owner = cancelsignupthread;
        success = flag;
    }

    public final void run() {
        if (owner.owner.progressDialog.isShowing())
            owner.owner.progressDialog.dismiss();
        if (success) {
            owner.owner.pendingState = 0;
            owner.owner.launchIntent = owner.owner.launchIntent == null ? new Intent()
                    : owner.owner.launchIntent;
            owner.owner.launchIntent.putExtra("position", owner.owner.position);
            owner.owner.launchIntent.putExtra("isJoind", owner.owner.pendingState);
            owner.owner.setResult(Activity.RESULT_OK, owner.owner.launchIntent);
            Toast.makeText(owner.owner.getBaseContext(), "成功取消报名", Toast.LENGTH_SHORT).show();
            owner.owner.cancelButton.setVisibility(View.GONE);
            owner.owner.enrollButton.setVisibility(View.VISIBLE);
            // The enroll button's new listener opens dialog 1 again. Setting a listener also makes
            // the button clickable after SignUpSuccessUi disabled it.
            owner.owner.enrollButton
                    .setOnClickListener(new ShowJoinDialogListener(this));
        }
    }

    private final boolean success;

    final CancelSignUpThread owner;
}
