/*
 * Handles a dialog cancel by checking enrolling, the flag ProjectCheckTask sets from
 * updateEnrollment. When the flag is true, pendingState becomes 1, the launch intent (or a new
 * one) gets the row position and isJoind 1 and becomes the RESULT_OK data, SignUpSuccessUi swaps
 * the buttons, and a long toast confirms. When it is false, nothing happens.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

final class SignUpCancelListener implements DialogInterface.OnCancelListener {
    SignUpCancelListener(final MyProjectDetailsActivity mydetailactivity) {
        super();
        owner = mydetailactivity;
    }

    public final void onCancel(final DialogInterface dialoginterface) {
        if (owner.enrolling) {
            owner.pendingState = 1;
            owner.launchIntent = owner.launchIntent == null ? new Intent()
                    : owner.launchIntent;
            owner.launchIntent.putExtra("position", owner.position);
            owner.launchIntent.putExtra("isJoind", owner.pendingState);
            owner.setResult(Activity.RESULT_OK, owner.launchIntent);
            owner.runOnUiThread(new SignUpSuccessUi(this));
            Toast.makeText(owner.context, "报名成功", Toast.LENGTH_LONG).show();
        }
    }

    final MyProjectDetailsActivity owner;
}
