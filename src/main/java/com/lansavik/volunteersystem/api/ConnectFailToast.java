/*
 * Runnable that shows a short toast with the connect_service_fail string using the stored Context;
 * run() must execute on a thread with a Looper, such as the main thread.
 */
package com.lansavik.volunteersystem.api;

import android.content.Context;
import android.widget.Toast;

import com.lansavik.volunteersystem.R;

final class ConnectFailToast implements Runnable {
    private final Context context;

    ConnectFailToast(final VolunteerApiClient client, final Context c) {
        context = c;
    }

    public final void run() {
        Toast.makeText(context, context.getString(R.string.connect_service_fail), Toast.LENGTH_SHORT).show();
    }
}
