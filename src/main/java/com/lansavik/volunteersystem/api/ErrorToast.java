/*
 * Runnable that shows a short toast with the message text of an ApiResponse; run() must execute on
 * a thread with a Looper, such as the main thread.
 */
package com.lansavik.volunteersystem.api;

import android.content.Context;
import android.widget.Toast;

import com.lansavik.volunteersystem.model.ApiResponse;

final class ErrorToast implements Runnable {
    private final Context context;

    private final ApiResponse message;

    ErrorToast(final VolunteerApiClient client, final Context c, final ApiResponse result) {
        context = c;
        message = result;
    }

    public final void run() {
         // getMessage() is read when run() executes, not at construction.
         Toast.makeText(context, message.getMessage(),  Toast.LENGTH_SHORT).show();
    }
}
