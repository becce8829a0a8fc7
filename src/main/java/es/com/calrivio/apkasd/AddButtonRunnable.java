/*
 * Appends one given button to the activity's appsLayout when run, as a Runnable that can be posted
 * to the UI thread.
 */
package es.com.calrivio.apkasd;

import android.widget.Button;

class AddButtonRunnable implements Runnable {
    final MainActivity activity;
    final Button button;

    AddButtonRunnable(MainActivity mainActivity, Button button) {
        this.activity = mainActivity;
        this.button = button;
    }

    @Override
    public void run() {
        this.activity.appsLayout.addView(this.button);
    }
}
