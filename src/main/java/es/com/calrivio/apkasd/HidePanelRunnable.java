/*
 * Hides the progress panel and then, depending on storage permission, either hides the dim layer
 * or calls requestStoragePermission while leaving the dim layer shown.
 */
package es.com.calrivio.apkasd;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

class HidePanelRunnable implements Runnable {
    final MainActivity activity;

    HidePanelRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        this.activity.progressLayout.setVisibility(View.INVISIBLE);
        // Below API 23 (M) no runtime request is needed; from M on, only a PERMISSION_GRANTED
        // result for WRITE_EXTERNAL_STORAGE hides the layer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || androidx.core.content.a_2.a(this.activity.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            this.activity.alphaLayout.setVisibility(View.INVISIBLE);
        } else {
            this.activity.requestStoragePermission();
        }
    }
}
