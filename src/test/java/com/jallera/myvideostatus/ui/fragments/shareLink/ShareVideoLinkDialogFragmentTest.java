/*
 * Opens PlayVideo for one video with the AppServer stub running and taps btnLink to show the sheet
 * tagged "shareLink". It then checks the four-page tutorial pager and the colour of the active
 * dot, the text handed to the share chooser, and the clipboard copy. The same link is expected in
 * the shared text and on the clipboard. It carries the id, the percent-encoded image URL and the
 * encoded title.
 */
package com.jallera.myvideostatus.ui.fragments.shareLink;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.all.video.status.newlatest.R;
import com.jallera.myvideostatus.ui.fragments.video.PlayVideo;
import com.jallera.testing.AppServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareVideoLinkDialogFragmentTest {
    @Rule
    public final AppServer server = new AppServer();

    @Test
    public void showsTheTutorialAndSharesAndCopiesTheLink() throws Exception {
        // The same extras a listing row sends when it opens PlayVideo.
        Intent intent = new Intent().putExtra("ID", "lv001").putExtra("TITLE", "Love status").putExtra("IMG", "http://img/1.png")
                .putExtra("query", "love status").putExtra("flag", "1");
        PlayVideo activity = Robolectric.buildActivity(PlayVideo.class, intent).setup().get();
        activity.findViewById(R.id.btnLink).performClick();
        // Runs the fragment transaction so the sheet has a view to look up.
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = activity.getSupportFragmentManager().findFragmentByTag("shareLink").getView();

        ViewPager pager = (ViewPager) sheet.findViewById(R.id.vpTut);
        LinearLayout dots = (LinearLayout) sheet.findViewById(R.id.dotsLayout);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        // After moving to page 2, the dot at index 2 should take entry 2 of array_dot_active.
        int active = activity.getResources().getIntArray(R.array.array_dot_active)[2];
        assertEquals(active, ((TextView) dots.getChildAt(2)).getCurrentTextColor());

        String link = "https://example.com/deeplink?id=lv001&img=http%3A%2F%2Fimg%2F1.png&title=Love%20status";
        sheet.findViewById(R.id.btnShareLink).performClick();
        // The chooser wraps the send intent in EXTRA_INTENT, and the link is that intent's
        // EXTRA_TEXT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(link, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // ButterKnife's debounced click listeners take one click and only re-enable when a task
        // posted to the main looper runs; without this idle the copy tap after the share tap would
        // be dropped.
        shadowOf(Looper.getMainLooper()).idle();
        sheet.findViewById(R.id.txtLink).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first item of the primary clip must hold the same link that was shared.
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
