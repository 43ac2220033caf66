/*
 * Robolectric tests for SinlgleStatusActivity, which fetches a category's statuses from a server
 * that the AppServer rule provides. open() starts the activity with the extras a list fragment
 * sends. row() waits for the adapter before laying the list out and returning a row. The tests
 * cover a filled list in each language, an empty answer, a failed request and no network. Both
 * helpers are public and static so the adapter test can reuse them.
 */
package com.jallera.dpandstatuslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.all.video.status.newlatest.R;
import com.jallera.myvideostatus.server.AppConfig;
import com.jallera.testing.AppServer;
import com.jallera.testing.Wait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SinlgleStatusActivityTest {
    @Rule
    public final AppServer server = new AppServer();

    /** Opens a category as its list fragment does. */
    public static SinlgleStatusActivity open(String type, int catid) {
        // "type" picks the language and "url" the server base, taken from AppConfig.baseUrl; the
        // title is fixed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SinlgleStatusActivity.class)
                .putExtra("catid", catid).putExtra("type", type).putExtra("title", "Love").putExtra("url", AppConfig.baseUrl);
        return Robolectric.buildActivity(SinlgleStatusActivity.class, intent).setup().get();
    }

    /** A row of a list, once its adapter has come. */
    public static View row(RecyclerView list, int position) {
        // The list gets its adapter only once the answer has been handled, so rows can't be read
        // before this wait. Measuring and layout then bind the positions that fit in 1080 by 1600.
        Wait.until(() -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsTheStatusesOfTheCategoryInItsLanguage() {
        SinlgleStatusActivity activity = open("english", 2);
        TextView text = row(activity.findViewById(R.id.recycler_view), 0).findViewById(R.id.textView);
        assertEquals("You are my sunshine on a cloudy day.", text.getText().toString());
        // items is read straight off the activity. English category 2 starts with status 2001 and
        // Hindi category 1 with 1501, so the type picks a different data set.
        assertEquals(2001, activity.items.get(0).getStatusId());
        SinlgleStatusActivity hindi = open("hindi", 1);
        row(hindi.findViewById(R.id.recycler_view), 0);
        assertEquals(1501, hindi.items.get(0).getStatusId());
    }

    @Test
    public void emptyAnswerShowsNoData() {
        SinlgleStatusActivity activity = open("english", 99);
        View noData = activity.findViewById(R.id.noDataLayout);
        // An empty answer leaves the adapter unset while the no-data layout shows.
        Wait.until(() -> noData.getVisibility() == View.VISIBLE);
        assertNull(((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter());
    }

    @Test
    public void failedRequestInEitherLanguageShowsTheErrorLayoutInPlaceOfTheSpinner() {
        // With the server stopped, requests fail. The loop runs both types so the request path of
        // each language is checked.
        server.stop();
        for (String type : new String[]{"hindi", "english"}) {
            SinlgleStatusActivity activity = open(type, 2);
            View error = activity.findViewById(R.id.relNoNetworkError);
            Wait.until(() -> error.getVisibility() == View.VISIBLE);
            // The spinner must be hidden, not just covered by the error layout.
            assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        }
    }

    @Test
    public void noNetworkShowsTheNoNetworkLayout() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network reported, the error layout is asserted right after setup with no
        // wait, so it has to be shown during start-up itself.
        Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SinlgleStatusActivity activity = open("english", 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relNoNetworkError).getVisibility());
    }
}
