/*
 * Drives the video listing fragment that the launcher shows for its first category, with the
 * AppServer rule serving stub data. open() builds MainActivity and keeps the activity and its
 * rvListing list in fields that the helpers and tests read. The tests cover the first page and a
 * row tap into PlayVideo, paging on scroll with an ad row and a refresh that goes back to the
 * first page, the no-network message and toast, and the message after a failed answer. refresh()
 * calls the SwipeRefreshLayout listener directly, without a swipe gesture.
 */
package com.jallera.myvideostatus.ui.fragments.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.all.video.status.newlatest.R;
import com.jallera.myvideostatus.MainActivity;
import com.jallera.myvideostatus.ui.fragments.video.PlayVideo;
import com.jallera.testing.AppServer;
import com.jallera.testing.Wait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SearchListingFragmentTest {
    @Rule
    public final AppServer server = new AppServer();
    private MainActivity activity;
    private RecyclerView list;

    /** Opens the launcher, which shows the first category ("love status", 3 videos). */
    private void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // rvListing exists only once the category answer has put the listing fragment on screen,
        // so this waits for it.
        Wait.until(() -> activity.findViewById(R.id.rvListing) != null);
        list = (RecyclerView) activity.findViewById(R.id.rvListing);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void refresh() {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipeRefresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
    }

    @Test
    public void listsTheVideosAndOpensOne() {
        open();
        // Waits for both the three items and a laid-out holder at position 0, because the adapter
        // can hold items before layout has created rows.
        Wait.until(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Love status for whatsapp", ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Upadated : 02 Nov 2026 By Example Studio.", ((TextView) row.findViewById(R.id.txtDuration)).getText().toString());

        row.performClick();
        // The row tap starts PlayVideo. Its extras carry the id, the title, the thumbnail URL
        // built from the stub server's base URL, flag "1" for the first category and the category
        // query.
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideo.class.getName(), play.getComponent().getClassName());
        assertEquals("lv001", play.getStringExtra("ID"));
        assertEquals("Love status for whatsapp", play.getStringExtra("TITLE"));
        assertEquals(server.baseUrl() + "thumbs/lv001.png", play.getStringExtra("IMG"));
        assertEquals("1", play.getStringExtra("flag"));
        assertEquals("love status", play.getStringExtra("query"));
    }

    @Test
    public void scrollingToTheEndAppendsWithAnAdRowAndRefreshReplaces() {
        open();
        Wait.until(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(0) != null);
        // Scrolls 5000 px, far past three rows, to reach the end of the list, which asks for the
        // next page.
        list.scrollBy(0, 5000);
        // 6 videos and one ad row after the fifth.
        Wait.until(() -> list.getAdapter().getItemCount() == 7);
        // Videos fill positions 0–4, the ad takes 5 and the sixth video is at 6, so a count of 7
        // means six videos plus one ad.
        assertEquals(900, list.getAdapter().getItemViewType(5));

        refresh();
        // A refresh reloads the first page and replaces the appended videos, so the count returns
        // to 3 with no ad row.
        Wait.until(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void showsWhyThereAreNoVideos() {
        // Clearing the active network before the screen opens makes the app find no connection on
        // its first load.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open();
        Wait.until(() -> activity.findViewById(R.id.msgLayout).getVisibility() == View.VISIBLE);
        // The on-screen message and the refresh toast are different strings, and each is matched
        // exactly, including " !" and the trailing space.
        assertEquals("No Internet Connection !", text(R.id.txtError));
        refresh();
        assertEquals("No Internet Connection ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedAnswerShowsTheMessage() {
        open();
        Wait.until(() -> list.getAdapter().getItemCount() == 3);
        // The first load has succeeded; stopping the server now makes only the refresh request
        // fail.
        server.stop();
        refresh();
        Wait.until(() -> activity.findViewById(R.id.msgLayout).getVisibility() == View.VISIBLE);
        assertEquals("Don't keep calm, Please try again", text(R.id.txtError));
        // On a failed answer the list is hidden and msgLayout is shown in its place.
        assertEquals(View.GONE, list.getVisibility());
    }
}
