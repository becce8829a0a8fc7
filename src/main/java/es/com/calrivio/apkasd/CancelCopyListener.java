/*
 * Dialog button handler that shows the activity's interstitial ad if one exists and has loaded;
 * any exception from showing it is ignored, and nothing else happens.
 */
package es.com.calrivio.apkasd;

import android.content.DialogInterface;

class CancelCopyListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    CancelCopyListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.activity.interstitialAd != null && this.activity.interstitialAd.isLoaded()) {
            try {
                this.activity.interstitialAd.show();
            } catch (Exception e) {
            }
        }
    }
}
