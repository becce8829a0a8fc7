package es.com.calrivio.apkasd;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import java.util.Timer;

/**
 * Dialog handler that starts copying all APKs in the background.
 */
class StartCopyListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    StartCopyListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The ad is shown only when loaded, and a failure to show it is ignored.
        if (StartCopyListener.this.activity.interstitialAd != null && StartCopyListener.this.activity.interstitialAd.isLoaded()) {
            try {
                StartCopyListener.this.activity.interstitialAd.show();
            } catch (Exception e) {
            }
        }
        // Cleared first so an earlier cancel cannot suppress the done callback.
        StartCopyListener.this.activity.cancelled = false;
        ((TextView) StartCopyListener.this.activity.findViewById(R.id.tv_pb)).setText(StartCopyListener.this.activity.getResources().getString(R.string.tv_copiando));
        StartCopyListener.this.activity.progressLayout.setVisibility(View.VISIBLE);
        StartCopyListener.this.activity.alphaLayout.setVisibility(View.VISIBLE);
        StartCopyListener.this.activity.cancelButton.setVisibility(View.VISIBLE);
        StartCopyListener.this.activity.copyTimer = new Timer();
        StartCopyListener.this.activity.copyTimerTask = new ProgressTask(this);
        // The copy starts 100 ms later on the Timer thread, after the panel is visible.
        StartCopyListener.this.activity.copyTimer.schedule(StartCopyListener.this.activity.copyTimerTask, 100);
    }
}
