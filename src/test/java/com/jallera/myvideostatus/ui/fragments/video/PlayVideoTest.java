/*
 * Drives the PlayVideo screen with the AppServer stub serving related videos and video files.
 * open() starts it with the extras a listing row sends and runs the main looper. The helpers click
 * and idle, register a fake installed package, and name the file a saved video uses: "Video
 * Status/<title>.mp4" under external storage. The tests cover the title and related list,
 * switching videos, back in full screen, pausing a restored player before sharing, the app and
 * network checks for WhatsApp, downloading then sharing to Instagram, a failed download, and the
 * storage-permission answer. Where a test creates an empty saved file first, sharing goes ahead
 * without a download.
 */
package com.jallera.myvideostatus.ui.fragments.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.all.video.status.newlatest.R;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.jallera.testing.AppServer;
import com.jallera.testing.Wait;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlayVideoTest {
    @Rule
    public final AppServer server = new AppServer();
    private PlayVideo activity;

    private void open(String id, String title) {
        Intent intent = new Intent().putExtra("ID", id).putExtra("TITLE", title).putExtra("IMG", "img")
                .putExtra("query", "love status").putExtra("flag", "1");
        activity = Robolectric.buildActivity(PlayVideo.class, intent).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // Registers the package with Robolectric's package manager so the activity's installed-app
        // check finds it.
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    private static File saved(String title) {
        return new File(Environment.getExternalStorageDirectory(), "Video Status/" + title + ".mp4");
    }

    private static String title(View view) {
        return ((TextView) view.findViewById(R.id.txtTitle)).getText().toString();
    }

    private String snackbar() {
        return ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    private YouTubePlayer player() {
        // Reads the activity's private youTubePlayer field, the player it currently controls.
        return ReflectionHelpers.getField(activity, "youTubePlayer");
    }

    @Test
    public void playsTheVideoListsRelatedOnesAndSwitchesToOne() throws Exception {
        open("lv001", "Love/status for whatsapp");
        // The title passed in was "Love/status for whatsapp"; the screen shows it with the slash
        // turned into a space.
        assertEquals("Love status for whatsapp", title(activity.getWindow().getDecorView()));
        RecyclerView related = (RecyclerView) activity.findViewById(R.id.rvRelatedVideo);
        Wait.until(() -> related.getAdapter().getItemCount() == 3 && related.findViewHolderForAdapterPosition(0) != null);

        // The related list is shuffled and holds the current video too: tap a row of another one,
        // the first or, a screen width along, the second.
        View row = related.findViewHolderForAdapterPosition(0).itemView;
        if (title(row).equals("Love status for whatsapp")) {
            // Scrolling by one list width brings the second row into view so that its holder
            // exists.
            related.scrollBy(related.getWidth(), 0);
            row = related.findViewHolderForAdapterPosition(1).itemView;
        }
        String title = title(row);
        row.performClick();
        // Tapping a related row switches the video in place; the title changes in the same
        // activity.
        assertEquals(title, title(activity.getWindow().getDecorView()));

        // The video to share follows the switch: its file is shared at once.
        File file = saved(title);
        // An empty file under the switched video's title is enough for the share to find it and
        // skip downloading.
        file.getParentFile().mkdirs();
        file.createNewFile();
        click(R.id.btnMore);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Back leaves full screen first, and closes the screen only after that.
        player().setFullscreen(true);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRestoredPlayerIsTheOnePausedForASharing() throws Exception {
        open("lv001", "Love status for whatsapp");
        // A separate player loaded with the same id is handed in as restored (third argument
        // true), so the pause below can only come from the activity using this instance.
        YouTubePlayer restored = new YouTubePlayerFragment.Player();
        restored.loadVideo("lv001");
        activity.onInitializationSuccess(null, restored, true);
        File file = saved("Love status for whatsapp");
        file.getParentFile().mkdirs();
        file.createNewFile();
        click(R.id.btnMore);
        // Sharing pauses playback; the restored instance is checked, not the one set up at open.
        assertFalse(restored.isPlaying());
    }

    @Test
    public void sharesOnlyWhenTheAppIsThereAndTheNetworkIsUp() {
        open("lv001", "Love status for whatsapp");
        click(R.id.btnWhatsapp);
        // Without com.whatsapp installed, the tap only shows this snackbar.
        assertEquals("WhatsApp is not installed...", snackbar());

        install("com.whatsapp");
        // With the app installed but no active network, the tap shows "No Internet !!" and starts
        // nothing.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(R.id.btnWhatsapp);
        // The snackbar text can appear only after posted work runs, so this waits instead of
        // reading it at once.
        Wait.until(() -> "No Internet !!".equals(snackbar()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void downloadsTheVideoThenSharesItToInstagram() {
        open("lv001", "Love status for whatsapp");
        install("com.instagram.android");
        // No saved file yet, so the Instagram tap has to download the video from the stub server
        // first.
        assertFalse(saved("Love status for whatsapp").exists());
        click(R.id.btnInsta);
        // The download runs off the main thread; waiting until a started activity is recorded
        // covers both the download and the share.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.instagram.android", share.getPackage());
        File file = saved("Love status for whatsapp");
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The saved file has the same length as the served stub file, so the whole video was
        // written.
        assertEquals(new File("stubs/server/data/videos/files/lv001.mp4").length(), file.length());
        // The fragment tagged showSpeed is gone once the download has finished.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("showSpeed"));
    }

    @Test
    public void aFailedDownloadClosesTheDialogAndSaysSo() {
        // The stub server has no video file for "nosuch", so the download fails.
        open("nosuch", "Missing video");
        click(R.id.btnMore);
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Download failed, please try again", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("showSpeed"));
        // The failure leaves no file under the title and starts no share.
        assertFalse(saved("Missing video").exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theStorageAnswerSharesOnAGrantAndExplainsADenial() throws Exception {
        open("lv001", "Love status for whatsapp");
        File file = saved("Love status for whatsapp");
        file.getParentFile().mkdirs();
        file.createNewFile();
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // A grant for WRITE_EXTERNAL_STORAGE with request code 101 shares the already-saved file
        // straight to com.whatsapp.
        activity.onRequestPermissionsResult(101, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("com.whatsapp", shadowOf(activity).getNextStartedActivity().getPackage());

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[0], true);
        // A denial while a rationale should be shown opens a dialog that explains it.
        activity.onRequestPermissionsResult(101, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[0], false);
        // A denial with no rationale to show ends with a toast instead of a dialog.
        activity.onRequestPermissionsResult(101, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Unable to get Permission", ShadowToast.getTextOfLatestToast());
    }
}
