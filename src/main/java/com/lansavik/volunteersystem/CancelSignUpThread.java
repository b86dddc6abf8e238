/*
 * Cancels enrollment off the UI thread by calling updateEnrollment with 1, where ProjectCheckTask
 * passes 0. It then posts CancelSignUpResult with the outcome.
 */
package com.lansavik.volunteersystem;

final class CancelSignUpThread extends Thread {
    CancelSignUpThread(final MyProjectDetailsActivity mydetailactivity,
                       final String s1) {
        super();
        owner = mydetailactivity;
        key = s1;
    }

    public final void run() {
        boolean flag = owner.service.updateEnrollment(key, 1, owner);
        owner.runOnUiThread(new CancelSignUpResult(this, flag));
    }

    private final String key;

    final MyProjectDetailsActivity owner;
}
