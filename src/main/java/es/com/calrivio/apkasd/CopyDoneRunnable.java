/*
 * When run, hides the activity's progress, overlay and cancel views by reaching it through the
 * task's owner.
 */
package es.com.calrivio.apkasd;

class CopyDoneRunnable implements Runnable {
    final ProgressTask task;

    CopyDoneRunnable(ProgressTask progressTask) {
        this.task = progressTask;
    }

    @Override
    public void run() {
        this.task.owner.activity.hidePanel();
    }
}
