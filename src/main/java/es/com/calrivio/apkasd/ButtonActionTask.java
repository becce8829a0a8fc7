/*
 * Timer task that copies the APK named by a clicked button's tag, choosing the activity's URI copy
 * when outputDocument is set and its folder copy otherwise, then cancels its own Timer.
 */
package es.com.calrivio.apkasd;

import android.widget.Button;

import java.util.Timer;
import java.util.TimerTask;

class ButtonActionTask extends TimerTask {
    final Button button;
    final ButtonClickListener parent;
    /**
     * Must be set before the task is scheduled, since run cancels it.
     */
    Timer timer;

    ButtonActionTask(ButtonClickListener buttonClickListener, Button button) {
        super();
        this.parent = buttonClickListener;
        this.button = button;
    }

    @Override
    public void run() {
        // For example, prefix "a" and suffix ".apk" give "a.apk".
        String output = this.parent.prefix + this.parent.suffix;
        String input = "" + this.button.getTag();
        if (this.parent.activity.outputDocument != null) {
            this.parent.activity.copyApkToUri(input, output);
        } else {
            this.parent.activity.copyApkToFolder(input, output);
        }
        // Its Timer ends with it.
        this.timer.cancel();
    }
}
