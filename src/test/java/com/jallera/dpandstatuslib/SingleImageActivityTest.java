/*
 * Robolectric tests of SingleImageActivity opened from the category grid and served by AppServer.
 * CountingApp replaces the interstitial with a counter. One test checks that the pager shows the
 * tapped image, that the like button and its heart follow the page in view, how many interstitials
 * a page change asks for, and that download and share send real image files. The other checks that
 * a WhatsApp share still completes after a garbage collection while its image loads from the
 * second host, and that a save into a blocked folder shows a toast.
 */
package com.jallera.dpandstatuslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.all.video.status.newlatest.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jallera.dpandstatuslib.database.FavouriteDatabase;
import com.jallera.testing.AppServer;
import com.jallera.testing.TestApplication;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = SingleImageActivityTest.CountingApp.class)
public class SingleImageActivityTest {
    @Rule
    public final AppServer server = new AppServer();

    /** Counts the app's interstitial requests. */
    public static class CountingApp extends TestApplication {
        /**
         * The number of showInterstitialAd calls; no ad is ever shown.
         */
        int asks;

        @Override
        public void showInterstitialAd() {
            asks++;
        }
    }

    /** The page in view is added first; Fresco never decodes here, so read what it was asked for. */
    public static void assertPageInView(ViewPager pager, String url) {
        // The controller's text includes "uri=<address>,". The regex keeps what lies between
        // "uri=" and the next comma, for example the address ending in images/3/img2.png.
        String controller = ((SimpleDraweeView) pager.getChildAt(0).findViewById(R.id.imgSingle)).getController().toString();
        assertEquals(url, controller.replaceFirst(".*uri=([^,]*),.*", "$1"));
        // Item 1 is the grid position that was tapped.
        assertEquals(1, pager.getCurrentItem());
    }

    public static int heart(Activity activity) {
        // Robolectric records which resource a drawable was created from, so the tests compare
        // heart resources directly.
        return shadowOf(((ImageView) activity.findViewById(R.id.imgLike)).getDrawable()).getCreatedFromResId();
    }

    /** Download saves a JPEG; WhatsApp, Facebook and share send a saved copy of the image. */
    public static void assertActionsSendTheImage(Activity activity) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Love DP Status");
        activity.findViewById(R.id.lnrDownload).performClick();
        // The save runs asynchronously, so the test polls until the folder holds exactly one
        // non-empty file.
        SingleCategoryActivityTest.waitFor(() -> folder.list() != null && folder.list().length == 1
                && new File(folder, folder.list()[0]).length() > 0);
        byte[] jpeg = Files.readAllBytes(new File(folder, folder.list()[0]).toPath());
        // The first two bytes must be the JPEG start-of-image marker, and the name must end with
        // .jpg.
        assertTrue(folder.list()[0].endsWith(".jpg") && jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);

        int[] buttons = {R.id.lnrWhatsapp, R.id.lntFacebook, R.id.lnrShare};
        // The null entry is the general share, which arrives wrapped in a chooser; the actual send
        // intent sits in EXTRA_INTENT.
        String[] packages = {"com.whatsapp", "com.facebook.katana", null};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // The share starts only once the image is ready, so the test polls with the clock
            // running.
            SingleCategoryActivityTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            // getNextStartedActivity consumes the intent, so the next loop pass sees the next
            // share.
            Intent sent = shadowOf(activity).getNextStartedActivity();
            if (packages[i] == null) {
                sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(packages[i], sent.getPackage());
            // The stream Uri must point at a non-empty saved file.
            assertTrue(new File(((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
        }
    }

    /** Picasso holds a target only weakly: a share whose image still loads must outlive a collection. */
    public static void assertShareOutlivesACollection(Activity activity) {
        activity.findViewById(R.id.lnrWhatsapp).performClick();
        // The loop runs until a fresh, weakly held object has been cleared, which proves a
        // collection happened while the share's image was still loading.
        for (WeakReference<Object> ref = new WeakReference<>(new Object()); ref.get() != null; ) {
            System.gc();
        }
        // peek leaves the intent in place, so the check can repeat on every poll.
        SingleCategoryActivityTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null
                && "com.whatsapp".equals(shadowOf(activity).peekNextStartedActivity().getPackage()));
    }

    @Test
    public void aShareOutlivesACollectionWhileItsImageLoadsAndAFailedSaveSaysSo() throws Exception {
        SingleCategoryActivity category = SingleCategoryActivityTest.open(3);
        SingleCategoryActivityTest.grid(category).findViewHolderForAdapterPosition(0).itemView.performClick();
        // From the second image host, which the grid has not loaded: not in Picasso's cache yet.
        Intent intent = shadowOf(category).getNextStartedActivity().putExtra("url", server.baseUrl() + "uploads/");
        // The image activity is built from the grid's own intent, pointed at the uploads/ host.
        SingleImageActivity activity = Robolectric.buildActivity(SingleImageActivity.class, intent).setup().get();
        assertShareOutlivesACollection(activity);

        // A file where the download folder goes: the save fails.
        new File(Environment.getExternalStorageDirectory(), "Love DP Status").createNewFile();
        // The folder path is taken by a plain file, so the save cannot create its folder.
        activity.findViewById(R.id.lnrDownload).performClick();
        SingleCategoryActivityTest.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast text is compared verbatim with what the app shows.
        assertEquals("Something wrong happended !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pagerLikeAndActionsWorkOnTheImageInView() throws Exception {
        SingleCategoryActivity category = SingleCategoryActivityTest.open(3);
        SingleCategoryActivityTest.grid(category).findViewHolderForAdapterPosition(1).itemView.performClick();
        CountingApp app = (CountingApp) category.getApplication();
        // The baseline is read before the image activity opens, so only that activity's asks are
        // counted.
        int asks = app.asks;
        SingleImageActivity activity = Robolectric.buildActivity(SingleImageActivity.class, shadowOf(category).getNextStartedActivity()).setup().get();
        ViewPager pager = activity.findViewById(R.id.container);
        // Position 1 of category 3 is images/3/img2.png.
        assertPageInView(pager, server.baseUrl() + "images/3/img2.png");

        FavouriteDatabase db = new FavouriteDatabase(activity);
        activity.findViewById(R.id.lnrLike).performClick();
        // The favourite's key joins category 3 and the image name img2.
        assertEquals(1, db.countFavourite("3_img2"));
        assertEquals(R.drawable.ic_heart_pressed_512, heart(activity));
        // Page 0 is not liked, so its heart shows unpressed.
        pager.setCurrentItem(0);
        assertEquals(R.drawable.ic_heart_512, heart(activity));
        pager.setCurrentItem(1);
        assertEquals(asks + 1, app.asks); // page 0 asked, page 1 did not
        assertEquals(R.drawable.ic_heart_pressed_512, heart(activity));
        // A second tap removes the favourite again.
        activity.findViewById(R.id.lnrLike).performClick();
        assertEquals(0, db.countFavourite("3_img2"));
        assertEquals(R.drawable.ic_heart_512, heart(activity));

        assertActionsSendTheImage(activity);
    }
}
