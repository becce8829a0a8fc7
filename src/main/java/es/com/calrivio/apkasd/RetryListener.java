/*
 * Dialog button handler that asks the activity to request the storage permission again, whichever
 * button was pressed.
 */
package es.com.calrivio.apkasd;

import android.content.DialogInterface;

class RetryListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    RetryListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.requestStoragePermission();
    }
}
