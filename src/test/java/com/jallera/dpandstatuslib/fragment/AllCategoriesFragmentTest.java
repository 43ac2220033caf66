/*
 * A Robolectric test for the category grid the launcher shows from its drawer. openFromDrawer is
 * shared with other fragment tests: it sets up MainActivity, selects a drawer item and runs the
 * main looper so the chosen fragment is in place. The test checks the grid's size, its two columns
 * and the intent a tile tap sends.
 */
package com.jallera.dpandstatuslib.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.all.video.status.newlatest.R;
import com.jallera.dpandstatuslib.SingleCategoryActivity;
import com.jallera.dpandstatuslib.SingleCategoryActivityTest;
import com.jallera.myvideostatus.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AllCategoriesFragmentTest {

    /** Picks a drawer entry of the launcher. */
    public static MainActivity openFromDrawer(int itemId) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // Calls the selection handler directly with the drawer's own menu item. Idling the looper
        // afterwards lets the fragment work posted by the handler run before the caller looks for
        // views.
        activity.onNavigationItemSelected(drawer.getMenu().findItem(itemId));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void showsTwelveTilesAndATileOpensItsCategory() {
        MainActivity activity = openFromDrawer(R.id.nav_image_categories);
        RecyclerView grid = SingleCategoryActivityTest.grid(activity);
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Position 2 is the third tile, Cute. Its tap should send catid 3, one more than the
        // position, along with the tile's title.
        RecyclerView.ViewHolder tile = grid.findViewHolderForAdapterPosition(2);
        assertEquals("Cute", ((TextView) tile.itemView.findViewById(R.id.tv_android)).getText().toString());

        tile.itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleCategoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("catid", 0));
        assertEquals("Cute", next.getStringExtra("title"));
    }
}
