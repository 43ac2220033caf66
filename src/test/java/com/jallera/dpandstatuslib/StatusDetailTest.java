/*
 * Robolectric tests for StatusDetail, a pager over a list of statuses whose like and action
 * buttons act on the page in view. Setup passes three statuses, with ids 1 to 3 and texts "Status
 * 1" to "Status 3", and opens at position 1. The like state is read through the heart icon's
 * resource id and through FavouriteDatabase.
 */
package com.jallera.dpandstatuslib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.all.video.status.newlatest.R;
import com.jallera.dpandstatuslib.database.FavouriteDatabase;
import com.jallera.dpandstatuslib.model.StatusItem;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatusDetailTest {
    private StatusDetail activity;
    private ViewPager pager;

    @Before
    public void openAtSecondStatus() {
        ArrayList<StatusItem> posts = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            StatusItem item = new StatusItem();
            item.setStatusId(i);
            item.setDescription("Status " + i);
            posts.add(item);
        }
        // "id" is a pager position, not a status id. Position 1 shows the second item, whose
        // status id is 2, which is why the like test counts "2".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatusDetail.class).putExtra("posts", posts).putExtra("id", 1);
        activity = Robolectric.buildActivity(StatusDetail.class, intent).setup().get();
        pager = activity.findViewById(R.id.container);
    }

    private int heart() {
        // Gives the resource id that the like icon's current drawable was created from.
        return shadowOf(((ImageView) activity.findViewById(R.id.imgLike)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void likeFollowsThePageInView() {
        assertEquals(1, pager.getCurrentItem());
        FavouriteDatabase database = new FavouriteDatabase(activity);
        assertEquals(R.drawable.ic_heart, heart());
        activity.findViewById(R.id.lnrLike).performClick();
        assertEquals(1, database.countStatus("2"));
        assertEquals(R.drawable.ic_heart_pressed, heart());
        // Page 0 is not liked, so moving there must reset the icon, and coming back must restore
        // the pressed one. The icon is therefore refreshed on a page change, not only on a tap.
        pager.setCurrentItem(0);
        assertEquals(R.drawable.ic_heart, heart());
        pager.setCurrentItem(1);
        assertEquals(R.drawable.ic_heart_pressed, heart());
        activity.findViewById(R.id.lnrLike).performClick();
        assertEquals(0, database.countStatus("2"));
        assertEquals(R.drawable.ic_heart, heart());
    }

    /**
     * Clicks the view and returns the intent it started, or null if it started none. The copy tap
     * below starts nothing, so its result is dropped.
     */
    private Intent tap(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void actionsSendThePageInView() {
        // Page 2 holds "Status 3", so each action must send that text rather than the text of the
        // page the screen opened on.
        pager.setCurrentItem(2);
        Intent facebook = tap(R.id.lntFacebook);
        assertEquals("com.facebook.katana " + "Status 3", facebook.getPackage() + " " + facebook.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("com.whatsapp", tap(R.id.lnrWhatsapp).getPackage());
        assertEquals("Status 3", ((Intent) tap(R.id.lnrShare).getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        tap(R.id.lnrCopy);
        assertEquals("Status 3", activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
    }
}
