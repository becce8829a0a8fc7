/*
 * Click handler for app buttons: shows the progress and dim layers with the copying text, then
 * runs a ButtonActionTask for the clicked button on a new Timer thread 100 ms later.
 */
package es.com.calrivio.apkasd;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Timer;

class ButtonClickListener implements View.OnClickListener {
    final MainActivity activity;
    final String prefix;
    final String suffix;

    ButtonClickListener(MainActivity mainActivity, String pre, String suf) {
        this.activity = mainActivity;
        this.prefix = pre;
        this.suffix = suf;
    }

    @Override
    public void onClick(View view) {
        // Resets any earlier cancel so this copy starts uncancelled.
        if (this.activity.cancelled) {
            this.activity.cancelled = false;
        }
        this.activity.progressLayout.setVisibility(View.VISIBLE);
        this.activity.alphaLayout.setVisibility(View.VISIBLE);
        ((TextView) this.activity.findViewById(R.id.tv_pb)).setText(this.activity.getResources().getString(R.string.tv_copiando));
        ButtonActionTask task = new ButtonActionTask(this, (Button) view);
        // Set before scheduling, since the task cancels this timer.
        task.timer = new Timer();
        task.timer.schedule(task, 100);
    }
}
