/*
 * Runs off the UI thread. It copies the help-request form into an EventInfo, calls
 * dataService.callForHelp and posts the boolean to CallForHelpResultRunnable on the UI thread.
 */
package com.lansavik.volunteersystem;

import com.lansavik.volunteersystem.model.EventInfo;

final class CallForHelpSubmitRunnable implements Runnable {
    final CallForHelpActivity activity;

    CallForHelpSubmitRunnable(final CallForHelpActivity callForHelpActivity) {
        this.activity = callForHelpActivity;
    }

    @Override
    public final void run() {
        final EventInfo event = new EventInfo();
        event.setTitle(this.activity.applicantValue.getText().toString());
        event.setSubtitle(this.activity.phoneValue.getText().toString());
        // The trimmed count must be a decimal integer, so " 3 " gives 3. Integer.valueOf throws
        // NumberFormatException for an empty or non-numeric value, and run does not catch it.
        event.setCount(Integer
                .valueOf(
                        this.activity.volunteerNumberValue.getText().toString()
                                .trim()).intValue());
        // Location gets the date, a space and the time plus ":00", so a time of 08:30 ends in
        // 08:30:00.
        event.setLocation(this.activity.serviceDateValue.getText().toString()
                + " " + this.activity.serviceTimeValue.getText().toString() + ":00");
        // Only the text before the first space is kept; text with no space is kept whole.
        event.setStartDate(this.activity.tohValue.getText().toString().split(
                " ")[0]);
        event.setPlace(this.activity.whereValue.getText().toString());
        event.setEndDate("4028818811a15abe0111a1a517480004");
        event.setStatus(this.activity.detailValue.getText().toString());
        event.setNote(this.activity.whatValue.getText().toString());
        event.setRemark(this.activity.noteValue.getText().toString());
        final boolean saved = this.activity.dataService.callForHelp(event,
                this.activity);
        this.activity.runOnUiThread(new CallForHelpResultRunnable(this,
                saved));
    }
}
