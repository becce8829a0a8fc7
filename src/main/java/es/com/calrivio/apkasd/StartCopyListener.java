/*
 * Dialog button handler that starts the bulk copy: it shows the interstitial ad if loaded, resets
 * the cancel flag, shows the copying text, panels and cancel button, and schedules a ProgressTask
 * 100 ms later on a new Timer.
 */
package es.com.calrivio.apkasd;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import java.util.Timer;

class StartCopyListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    StartCopyListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A failure while showing the ad is swallowed so the copy still starts.
        if (this.activity.interstitialAd != null && this.activity.interstitialAd.isLoaded()) {
            try {
                this.activity.interstitialAd.show();
            } catch (Exception e) {
            }
        }
        this.activity.cancelled = false;
        ((TextView) this.activity.findViewById(R.id.tv_pb)).setText(this.activity.getResources().getString(R.string.tv_copiando));
        this.activity.progressLayout.setVisibility(View.VISIBLE);
        this.activity.alphaLayout.setVisibility(View.VISIBLE);
        this.activity.cancelButton.setVisibility(View.VISIBLE);
        // Both are stored in the activity's fields, replacing any earlier timer and task.
        this.activity.copyTimer = new Timer();
        this.activity.copyTimerTask = new ProgressTask(this);
        this.activity.copyTimer.schedule(this.activity.copyTimerTask, 100);
    }
}
