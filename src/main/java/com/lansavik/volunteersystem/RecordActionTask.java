package com.lansavik.volunteersystem;

/**
 *  确认或删除考勤记录
 */
final class RecordActionTask implements Runnable {
    private final String projectId;
    private final int mode;
    final CheckListIndefinitiveActivity activity;
    private final String logId;

    RecordActionTask(CheckListIndefinitiveActivity checkListIndefinitiveActivity, int mode, String logId, String projectId) {
        this.activity = checkListIndefinitiveActivity;
        this.mode = mode;
        this.logId = logId;
        this.projectId = projectId;
    }

    /**
     * Runs off the main thread. Mode 0 calls deleteCheck and is reported as a deletion; any other
     * mode calls confirmCheck with 1 and is reported as a confirmation.
     */
    public final void run() {
        // 操作结果：mode 为 0 时删除考勤记录，否则确认考勤
        boolean result;
        if (this.mode == 0) {
            result = this.activity.userManager.deleteCheck(this.logId, VolunteerApplication.teamId, this.projectId, this.activity.context);
        } else {
            result = this.activity.userManager.confirmCheck(this.logId, VolunteerApplication.teamId, this.projectId, 1, this.activity.context);
        }

        // 使用主线程线程显示异步加载结果
        this.activity.runOnUiThread(new RecordActionResult(this, result, this.mode));
    }
}
