/*
 * Holds the four TextViews of one to-sign-in row and is kept as that row view's tag for reuse.
 */
package com.lansavik.volunteersystem;

import android.widget.TextView;

final class LoginViewHolder {
    TextView dateText;
    TextView nameText;
    TextView processText;
    TextView titleText;
    final LoginRecordAdapter adapter;

    LoginViewHolder(LoginRecordAdapter loginRecordAdapter) {
        this.adapter = loginRecordAdapter;
    }
}
