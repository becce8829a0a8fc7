/*
 * Timer task that runs the activity's copyApkFiles off the UI thread with backBlocked true for its
 * duration, then posts a CopyDoneRunnable to the UI thread unless the copy was cancelled.
 */
package es.com.calrivio.apkasd;

import java.util.TimerTask;

class ProgressTask extends TimerTask {
    final StartCopyListener owner;

    ProgressTask(StartCopyListener startCopyListener) {
        super();
        this.owner = startCopyListener;
    }

    @Override
    public void run() {
        this.owner.activity.backBlocked = true;
        this.owner.activity.copyApkFiles();
        this.owner.activity.backBlocked = false;
        if (!this.owner.activity.cancelled) {
            this.owner.activity.runOnUiThread(new CopyDoneRunnable(this));
        }
    }
}
