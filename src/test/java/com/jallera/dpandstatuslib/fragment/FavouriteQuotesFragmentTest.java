/*
 * Checks the favourites screen opened from the drawer, backed by FavouriteDatabase. With one liked
 * status stored, the list uses StatusListAdapter and shows its text, a row tap starts
 * StatusDetail, and the like control removes and then re-adds the stored entry. With nothing
 * stored, the empty layout is visible instead of a list.
 */
package com.jallera.dpandstatuslib.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.all.video.status.newlatest.R;
import com.jallera.dpandstatuslib.SinlgleStatusActivityTest;
import com.jallera.dpandstatuslib.StatusDetail;
import com.jallera.dpandstatuslib.adapter.StatusListAdapter;
import com.jallera.dpandstatuslib.database.FavouriteDatabase;
import com.jallera.myvideostatus.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavouriteQuotesFragmentTest {

    @Test
    public void listsLikedStatusesAndTheirRowsAct() {
        FavouriteDatabase database = new FavouriteDatabase(RuntimeEnvironment.getApplication());
        // Stored before the screen opens so that the list loads it; "7" is the same value
        // countStatus is asked about below.
        database.insertStatus("Keep going.", "1", "7");
        MainActivity main = EnglishCategoriesFragmentTest.fromDrawer(R.id.nav_favourite_status);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        assertEquals(StatusListAdapter.class, list.getAdapter().getClass());
        View row = SinlgleStatusActivityTest.row(list, 0);
        assertEquals("Keep going.", ((TextView) row.findViewById(R.id.textView)).getText().toString());

        row.findViewById(R.id.container).performClick();
        assertEquals(StatusDetail.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The row is already liked, so the first tap drops its entry (count 0) and the second
        // stores it again (count 1).
        row.findViewById(R.id.list_item_quote_like).performClick();
        assertEquals(0, database.countStatus("7"));
        row.findViewById(R.id.list_item_quote_like).performClick();
        assertEquals(1, database.countStatus("7"));
    }

    @Test
    public void noFavouritesShowsTheEmptyLayout() {
        MainActivity main = EnglishCategoriesFragmentTest.fromDrawer(R.id.nav_favourite_status);
        // Nothing is inserted in this test, and Robolectric gives each test a fresh application,
        // so the favourites list is empty.
        assertEquals(View.VISIBLE, main.findViewById(R.id.noDataLayout).getVisibility());
    }
}
