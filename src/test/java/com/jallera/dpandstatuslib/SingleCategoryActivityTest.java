/*
 * Robolectric tests of SingleCategoryActivity against a local AppServer. The static helpers open
 * the activity for a category, lay out its grid, and poll while advancing the fake clock so that
 * Picasso's delayed delivery completes; SingleImageActivityTest reuses them. The first test checks
 * that category 3 shows two images in two columns and that tapping one starts SingleImageActivity.
 * The second walks through the offline message, a retry, an empty category and a stopped server.
 */
package com.jallera.dpandstatuslib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.all.video.status.newlatest.R;
import com.jallera.testing.AppServer;
import com.jallera.testing.Wait;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class SingleCategoryActivityTest {
    /**
     * Each test talks to this server; the second test stops it to force a failed answer.
     */
    @Rule
    public final AppServer server = new AppServer();

    /**
     * catid selects the category and the title is fixed. setup() drives the activity through
     * create, start and resume.
     */
    public static SingleCategoryActivity open(int catid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleCategoryActivity.class)
                .putExtra("catid", catid).putExtra("title", "Cute");
        return Robolectric.buildActivity(SingleCategoryActivity.class, intent).setup().get();
    }

    /** The grid once its adapter has come, laid out. */
    public static RecyclerView grid(Activity activity) {
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // The adapter is set only after the server answers, so the helper waits for it.
        Wait.until(() -> grid.getAdapter() != null);
        // The grid is measured and laid out explicitly at 720 x 1280, because
        // findViewHolderForAdapterPosition finds holders only for positions that have been laid
        // out.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 1280);
        return grid;
    }

    /** Picasso's dispatcher hands results on after a 200 ms delay: let the clock run. */
    public static void waitFor(BooleanSupplier done) {
        Wait.until(() -> {
            // Each poll moves the fake clock 100 ms, so Picasso's 200 ms delay has passed after
            // two polls.
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    /** Picasso swaps in its own drawable only when the file at the built address loaded. */
    public static void waitForImage(RecyclerView grid, int position) {
        ImageView image = grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.grid_item);
        waitFor(() -> image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
    }

    @Test
    public void loadsTheCategoryImagesIntoTwoColumnsAndOpensOne() {
        SingleCategoryActivity activity = open(3);
        RecyclerView grid = grid(activity);
        // Category 3 holds two images on the test server.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The test waits until position 1 has loaded its image before tapping it.
        waitForImage(grid, 1);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleImageActivity.class.getName(), next.getComponent().getClassName());
        // The id extra is 1 here, the same as the tapped position.
        assertEquals(1, next.getIntExtra("id", -1));
    }

    private static void assertMessage(Activity activity, String message) {
        TextView text = activity.findViewById(R.id.txtnoconnection);
        // Only the start of the text is compared, so anything the activity appends after it does
        // not matter.
        Wait.until(() -> text.getText().toString().startsWith(message));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relNoNetworkError).getVisibility());
    }

    @Test
    public void offlineEmptyAndFailedAnswersShowTheirMessageAndRefreshRetries() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        // A null active network makes the app see the device as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        SingleCategoryActivity activity = open(3);
        assertMessage(activity, "No Internet Connection !");
        // The network is restored before Refresh, so the retry can succeed.
        shadowOf(manager).setActiveNetworkInfo(online);
        activity.findViewById(R.id.btnRefresh).performClick();
        // After the retry the grid holds category 3's two images.
        assertEquals(2, grid(activity).getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.relNoNetworkError).getVisibility());

        // Category 99 has no images on the server.
        assertMessage(open(99), "No Record Found !");
        // With the server stopped, requests fail and the error message takes over.
        server.stop();
        assertMessage(open(3), "Response Error ");
    }
}
