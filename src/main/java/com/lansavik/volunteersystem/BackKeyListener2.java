package com.lansavik.volunteersystem;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener2 implements DialogInterface.OnKeyListener {

    final MoreActivity activity;

    BackKeyListener2(MoreActivity act) {
        activity = act;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean consumed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.cityDialog.dismiss();
            activity.cityDialogShowing = false;
            consumed = true;
        }
        return consumed;
    }
}
