/*
 * Robolectric tests drive MainActivity against two installed packages. Two's source is a build
 * output file, and Slow's source is a named pipe, so a copy of Slow blocks until the test writes
 * to the pipe or closes it. The package scan and the copies post their UI work back to the main
 * thread, so checks go through waitFor, which sleeps and idles the main looper until a condition
 * holds. The tests cover the launch and permission prompts, single copies, and copy-all with
 * cancel and back blocking.
 */
package es.com.calrivio.apkasd;

import static android.content.DialogInterface.*;
import static android.view.View.INVISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.*;
import android.os.*;
import android.provider.DocumentsContract;
import java.io.*;
import java.nio.file.*;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The path is relative to the working directory and must already exist. The single-copy test
     * compares its bytes with the copy.
     */
    static final String APK = "target/app.ap_";
    final Application app = RuntimeEnvironment.getApplication();
    final File out = new File(Environment.getExternalStorageDirectory(), "APKs");
    final File slow = new File(app.getFilesDir(), "slow.apk");
    /**
     * The name is label, underscore, version name and .apk, matching how the activity builds
     * output names.
     */
    final File two = new File(out, "Two_1.0.apk");
    MainActivity activity;

    // Installs Slow, whose APK is a pipe, and Two, after this app; starts it.
    void start(boolean granted) throws Exception {
        for (String label : new String[]{"Slow", "Two"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = label;
            info.versionName = "1.0";
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.sourceDir = label.equals("Two") ? APK : slow.getPath();
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // Needs a host that has mkfifo. Waiting makes sure the pipe exists before the activity is
        // built. The exit status is not checked.
        new ProcessBuilder("mkfifo", slow.getPath()).start().waitFor();
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup() takes the activity through its start-up callbacks. Once the progress layout is
        // hidden, every package button has been added.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.progressLayout.getVisibility() == INVISIBLE);
    }

    static void waitFor(BooleanSupplier done) throws Exception {
        // Runs up to 1000 rounds of a 10 ms sleep plus a looper idle, about ten seconds. The final
        // assert fails the test on timeout.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    void tapTwo() throws Exception {
        // Buttons are tagged with their source path, so this finds Two.
        activity.appsLayout.findViewWithTag(APK).performClick();
        waitFor(() -> activity.progressLayout.getVisibility() == INVISIBLE);
    }

    void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void copyAll(int button) {
        // Child 1 opens the copy-all confirmation, and child 0 opens the folder picker.
        activity.appsLayout.getChildAt(1).performClick();
        click(button);
    }

    @Test
    public void startFromTheLauncherListsTheAppsAndAsksForStorage() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        start(false);
        assertTrue(app instanceof MyApplication);
        assertEquals("Slow", ((android.widget.Button) activity.appsLayout.findViewWithTag(slow.getPath())).getText());
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        click(BUTTON_POSITIVE);
        // Retry asked again, so the latest request is a new array.
        assertNotSame(asked, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(INVISIBLE, activity.alphaLayout.getVisibility());
        // Granting opens no dialog, so this presses Exit on the earlier denial dialog, which
        // finishes the activity.
        click(BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void copyOneApkToTheOutputFolderThenToAChosenOne() throws Exception {
        start(true);
        tapTwo();
        assertArrayEquals(Files.readAllBytes(Paths.get(APK)), Files.readAllBytes(two.toPath()));
        two.delete();
        activity.appsLayout.getChildAt(0).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // No provider serves this folder here, so the copy fails.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(DocumentsContract.buildTreeDocumentUri("x", "root")));
        tapTwo();
        assertEquals(app.getString(R.string.copy_failed), ShadowToast.getTextOfLatestToast());
        // The failed copy was aimed at the tree, so nothing appears in the APKs folder.
        assertFalse(two.exists());
    }

    @Test
    public void copyAllWhenAcceptedIgnoringBackUntilDoneOrCancelled() throws Exception {
        start(true);
        // Declining starts nothing, so no timer exists.
        copyAll(BUTTON_NEGATIVE);
        assertNull(activity.copyTimer);
        // The test holds the pipe open, so the copy waits in Slow for its bytes.
        RandomAccessFile pipe = new RandomAccessFile(slow, "rw");
        File slowCopy = new File(out, "Slow_1.0.apk");
        copyAll(BUTTON_POSITIVE);
        // Slow is copied first. Its output file appears as soon as it is opened, before any bytes
        // arrive.
        waitFor(slowCopy::exists);
        // Cancels while the copy is blocked on the pipe. Closing the pipe then ends that read, and
        // Two is skipped because cancelled is already set.
        activity.cancelButton.performClick();
        assertEquals(INVISIBLE, activity.alphaLayout.getVisibility());
        pipe.close();
        waitFor(() -> !activity.backBlocked);
        assertFalse(two.exists());
        pipe = new RandomAccessFile(slow, "rw");
        copyAll(BUTTON_POSITIVE);
        waitFor(() -> activity.backBlocked);
        // Back is ignored while the copy runs.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        pipe.write(1);
        // The one written byte reaches the copy. Closing the pipe then ends Slow, and Two is
        // copied before the cancel button hides.
        waitFor(() -> slowCopy.length() == 1);
        pipe.close();
        waitFor(() -> activity.cancelButton.getVisibility() == INVISIBLE);
        assertTrue(two.exists());
    }
}
