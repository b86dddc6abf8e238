/*
 * Closes the project list. When finishOnBack is set, it first returns RESULT_OK with an Intent
 * whose action is the list's action.
 */
package com.lansavik.volunteersystem;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class BackClickListener implements android.view.View.OnClickListener {
    BackClickListener(final MyProjectListActivity myproject) {
        super();
        owner = myproject;
    }

    public final void onClick(final View view) {
        if (owner.finishOnBack)
            owner.setResult(Activity.RESULT_OK, (new Intent()).setAction(owner.action));
        owner.finish();
    }

    final MyProjectListActivity owner;
}
