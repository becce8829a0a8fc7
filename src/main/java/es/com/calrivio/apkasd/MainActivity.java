/*
 * Lists installed packages as buttons and copies an app's APK, either into an APKs folder on
 * external storage or as a new document in a folder tree the user picks. onCreate scans packages
 * on a worker thread, posts each button to the UI thread, and hides the progress views last. All
 * copy entry points go through copyApk, which streams the file and turns any failure into a toast.
 * The volatile cancelled and backBlocked flags are shared between the UI thread and the copying
 * code.
 */
package es.com.calrivio.apkasd;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Timer;

public class MainActivity extends Activity {
    LinearLayout appsLayout;
    View progressLayout;
    View alphaLayout;
    View cancelButton;
    Uri outputDocument;
    InterstitialAd interstitialAd;
    /**
     * Checked before each app in copyApkFiles and before each chunk in copyApk, so a cancel takes
     * effect at the next chunk boundary rather than at once.
     */
    volatile boolean cancelled;
    /**
     * While true, onBackPressed ignores the back key, so the activity stays open.
     */
    volatile boolean backBlocked;
    Timer copyTimer;
    ProgressTask copyTimerTask;
    final ArrayList<ButtonActionTask> apps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        appsLayout = findViewById(R.id.appsLayout);
        progressLayout = findViewById(R.id.progressLayout);
        alphaLayout = findViewById(R.id.alphaLayout);
        cancelButton = findViewById(R.id.cancelButton);
        new Thread(() -> {
            for (var info : getPackageManager().getInstalledPackages(0)) {
                // The empty-string concatenation turns the label into a String. The label and the
                // suffix form the output name, so label Two with version 1.0 gives Two_1.0.apk.
                // The button tag keeps the source APK path that is used as the copy input.
                String label = "" + info.applicationInfo.loadLabel(getPackageManager());
                Button button = new Button(this);
                button.setText(label);
                button.setTag(info.applicationInfo.sourceDir);
                ButtonClickListener listener = new ButtonClickListener(this, label, "_" + info.versionName + ".apk");
                button.setOnClickListener(listener);
                apps.add(new ButtonActionTask(listener, button));
                runOnUiThread(new AddButtonRunnable(this, button));
            }
            runOnUiThread(new HidePanelRunnable(this));
        }).start();
    }

    void requestStoragePermission() {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result counts as a denial and brings up the retry-or-exit dialog.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            alphaLayout.setVisibility(View.INVISIBLE);
        } else {
            new AlertDialog.Builder(this).setMessage(R.string.permission_needed)
                    .setPositiveButton(R.string.retry, new RetryListener(this))
                    .setNegativeButton(R.string.exit, new ExitListener(this)).show();
        }
    }

    public void chooseFolder(View view) {
        startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked. A cancelled pick keeps the previous tree, which is null
        // until one is chosen.
        if (resultCode == RESULT_OK) {
            outputDocument = data.getData();
        }
    }

    public void askCopyAll(View view) {
        new AlertDialog.Builder(this).setMessage(R.string.copy_all)
                .setPositiveButton(android.R.string.yes, new StartCopyListener(this))
                .setNegativeButton(android.R.string.no, new CancelCopyListener(this)).show();
    }

    public void cancelCopy(View view) {
        cancelled = true;
        copyTimer.cancel();
        hidePanel();
    }

    void hidePanel() {
        progressLayout.setVisibility(View.INVISIBLE);
        alphaLayout.setVisibility(View.INVISIBLE);
        cancelButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        if (!backBlocked) {
            super.onBackPressed();
        }
    }

    void copyApkFiles() {
        for (ButtonActionTask app : apps) {
            // Checked between apps. An app already being copied stops at its next chunk inside
            // copyApk.
            if (cancelled) {
                return;
            }
            copyApk("" + app.button.getTag(), app.parent.prefix + app.parent.suffix, outputDocument);
        }
    }

    void copyApkToFolder(String input, String output) {
        // copyApk catches its own errors, so the panel is hidden after both success and failure.
        copyApk(input, output, null);
        runOnUiThread(new HidePanelRunnable(this));
    }

    void copyApkToUri(String input, String output) {
        copyApk(input, output, outputDocument);
        runOnUiThread(new HidePanelRunnable(this));
    }

    private void copyApk(String input, String output, Uri tree) {
        File folder = new File(Environment.getExternalStorageDirectory(), "APKs");
        folder.mkdirs();
        // A null tree writes to APKs/output and replaces any file of that name. Otherwise a
        // document with the APK MIME type is created under the tree's root document. Both streams
        // close when the block exits.
        try (var in = new FileInputStream(input);
             var out = tree == null ? new FileOutputStream(new File(folder, output))
                     : getContentResolver().openOutputStream(DocumentsContract.createDocument(getContentResolver(),
                     DocumentsContract.buildDocumentUriUsingTree(tree, DocumentsContract.getTreeDocumentId(tree)),
                     "application/vnd.android.package-archive", output))) {
            byte[] buffer = new byte[8192];
            // Stops at end of input, where read returns -1, or on cancel, which leaves a partial
            // copy. For example, a 20000-byte APK is written as chunks of 8192, 8192 and 3616
            // bytes.
            for (int n; !cancelled && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // Any failure while opening or copying, including document creation, shows one toast,
            // and whatever was already written is left in place.
            runOnUiThread(() -> Toast.makeText(this, R.string.copy_failed, Toast.LENGTH_SHORT).show());
        }
    }
}
