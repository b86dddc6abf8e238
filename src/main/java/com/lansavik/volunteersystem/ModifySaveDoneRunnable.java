package com.lansavik.volunteersystem;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.lansavik.volunteersystem.model.ManagerInfo;

final class ModifySaveDoneRunnable implements Runnable {

    final ModifySaveThread task;
    private final ManagerInfo profile;
    private final boolean recordOk;
    private final String name;
    private final boolean codeOk;

    ModifySaveDoneRunnable(ModifySaveThread task, ManagerInfo profile, boolean recordOk,
                           String name, boolean codeOk) {
        this.task = task;
        this.profile = profile;
        this.recordOk = recordOk;
        this.name = name;
        this.codeOk = codeOk;
    }

    @Override
    public final void run() {
        if (!task.isStopRequested()) {
            if (task.activity.progressDialog.isShowing()) {
                task.activity.progressDialog.dismiss();
            }
            // A step counts as failed only if it was attempted, using the same conditions as
            // ModifySaveThread. If neither ran, the save succeeds. On failure the screen stays open
            // with the entered values.
            boolean success = true;
            if (profile != null && !recordOk) {
                success = false;
            }
            if (name != null && name.length() > 1 && !codeOk) {
                success = false;
            }
            if (success) {
                // With cityChanged set, the message stays for 1500 ms before ModifyFinishRunnable
                // closes the screen. Otherwise the screen closes now with RESULT_OK.
                if (task.activity.cityChanged) {
                    Toast.makeText(task.activity.context, "修改成功，请耐心等待审批结果",
                            Toast.LENGTH_LONG).show();
                    new Handler().postDelayed(new ModifyFinishRunnable(this), 1500L);
                } else {
                    if (name != null && name.length() > 1) {
                        Intent intent = new Intent();
                        task.activity.setResult(Activity.RESULT_OK, intent);
                    } else {
                        task.activity.setResult(Activity.RESULT_OK);
                    }
                    Toast.makeText(task.activity.context, "修改成功", Toast.LENGTH_SHORT).show();
                    task.activity.finish();
                }
            } else {
                Toast.makeText(task.activity.context, task.activity.getString(R.string.update_fail), Toast.LENGTH_LONG).show();
            }
        }
    }
}
