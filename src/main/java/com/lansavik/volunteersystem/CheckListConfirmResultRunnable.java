/*
 * Handles a confirmCheck result on the UI thread and closes the cancel dialog. On success it
 * restarts the list from page 1, with no adapter, cleared items and a reset hint, so loadData
 * fetches the counts and the first page again. On failure it only closes the dialog.
 */
package com.lansavik.volunteersystem;

final class CheckListConfirmResultRunnable implements Runnable {
    final CheckListConfirmRunnable task;
    private final boolean success;
    
    CheckListConfirmResultRunnable(final CheckListConfirmRunnable checkListConfirmRunnable, final boolean success) {
        super();
        this.task = checkListConfirmRunnable;
        this.success = success;
    }
    
    @Override
    public final void run() {
        this.task.activity.cancelDialog.cancel();
        if (this.success) {
            this.task.activity.page = 1;
            this.task.activity.adapter = null;
            if (this.task.activity.items != null) {
                this.task.activity.items.clear();
            }
            this.task.activity.hintView.setText("已确认考勤：");
            this.task.activity.loadData();
        }
    }
}
