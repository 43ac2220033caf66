/*
 * Robolectric tests for StatusMainActivity, a tabbed pager of language tables whose pages list
 * categories. shownList finds and lays out the list on the page in view, and rowText reads one
 * row's text. The tests check the tab titles and first categories, and that a category tap opens
 * SingleOfflineStatus on that tab's own table. They also check the share, rate and more menu
 * actions, with and without an app to handle them.
 */
package com.jallera.dpandstatuslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.all.video.status.newlatest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StatusMainActivityTest {

    /**
     * A ViewPager keeps neighbouring pages as children too, so the page in view is the one whose
     * left edge equals the pager's horizontal scroll. If no page matches, list stays null and
     * measure throws.
     */
    private static RecyclerView shownList(StatusMainActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        RecyclerView list = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                list = page.findViewById(R.id.recyclerviewTab);
            }
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static String rowText(RecyclerView list, int row) {
        // getChildAt counts laid-out children, not adapter positions, so it matches the adapter
        // index only while the list is scrolled to the top.
        return ((TextView) list.getChildAt(row).findViewById(R.id.textView)).getText().toString();
    }

    @Test
    public void tabsListTheCategoriesOfEachLanguageTable() {
        StatusMainActivity activity = Robolectric.setupActivity(StatusMainActivity.class);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(8, tabs.getTabCount());
        assertEquals("English Status", tabs.getTabAt(0).getText());
        assertEquals("Telugu Status", tabs.getTabAt(7).getText());

        RecyclerView english = shownList(activity);
        // The English tab should hold three categories, with Attitude first.
        assertEquals(3, english.getAdapter().getItemCount());
        assertEquals("Attitude", rowText(english, 0));

        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The jump is made without smooth scrolling, and the main looper is then idled so the new
        // page exists and sits in place before shownList looks for it.
        pager.setCurrentItem(6, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView tamil = shownList(activity);
        // The Tamil tab is index 6 of 8; its first row is compared against the string as it
        // stands.
        assertEquals("காதல்", rowText(tamil, 0));
    }

    @Test
    public void categoryTapOpensTheStatusesOfItsOwnLanguage() {
        StatusMainActivity activity = Robolectric.setupActivity(StatusMainActivity.class);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Tamil and Telugu are the last two tabs; each must open its own status table.
        for (int tab = 6; tab < 8; tab++) {
            pager.setCurrentItem(tab, false);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // Child 1 is the second category, so it should open catid 2 in the table of the tab's
            // language: tamil_status for tab 6 and telugu_status for tab 7.
            shownList(activity).getChildAt(1).findViewById(R.id.container).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(SingleOfflineStatus.class.getName(), started.getComponent().getClassName());
            assertEquals(tab == 6 ? "tamil_status" : "telugu_status", started.getStringExtra("table_name"));
            assertEquals(2, started.getIntExtra("catid", 0));
        }
    }

    @Test
    public void menuStartsRateShareAndMoreOrToastsWithoutAStore() {
        StatusMainActivity activity = Robolectric.setupActivity(StatusMainActivity.class);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.mn_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must end with "id=" followed by the app's package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + activity.getPackageName()));

        // With activity checking on, an intent that nothing resolves is not started, so rate falls
        // back to its toast. Turning checking off again lets the more action's intent be recorded,
        // and that intent must carry a data Uri.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.mn_rate));
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());

        shadowOf(activity.getApplication()).checkActivities(false);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.mn_more));
        assertNotNull(shadowOf(activity).getNextStartedActivity().getData());
    }
}
