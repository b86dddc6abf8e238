/*
 * Main-thread result of a delete or confirm action. On success it shows a toast naming the action
 * (mode 0 is delete, any other is confirm). It then resets page, adapter, items and the hint, and
 * calls loadData to reload from page 1. cancelDialog is cancelled whether or not the action
 * succeeded.
 */
package com.lansavik.volunteersystem;

import android.widget.Toast;

final class RecordActionResult implements Runnable {
    private final boolean result;
    final  RecordActionTask task;
    private final int mode;

    RecordActionResult(RecordActionTask recordActionTask, boolean result, int mode) {
        this.task = recordActionTask;
        this.result = result;
        this.mode = mode;
    }

    public final void run() {
        if (this.result) {
            Toast.makeText(this.task.activity.getBaseContext(), "成功" + (this.mode == 0 ? "删除" : "确认") + "考勤记录！", Toast.LENGTH_SHORT).show();

            // 操作成功重新加载页面内容
            this.task.activity.page = 1;
            // A null adapter makes the next loader pass fetch the summary counts again, so the
            // counts reflect the change.
            this.task.activity.adapter = null;
            if (this.task.activity.items != null) {
                this.task.activity.items.clear();
            }
            this.task.activity.hintView.setText("未确认考勤：");
            this.task.activity.loadData();
        }
        this.task.activity.cancelDialog.cancel();
    }
}
