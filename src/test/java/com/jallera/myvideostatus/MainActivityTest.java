/*
 * Tests the launcher's drawer, whose video categories come from the server. The AppServer rule
 * starts the stub server for each test and points the app at it. The first test waits for the
 * category items, checks that the first category is shown, then selects another category and waits
 * for its fragment. The second test stops the server first, so no category arrives and nothing is
 * shown, yet the fixed settings and text-status items still work. shown() reads whatever fragment
 * currently sits in content_frame.
 */
package com.jallera.myvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.Menu;

import com.all.video.status.newlatest.R;
import com.jallera.dpandstatuslib.StatusMainActivity;
import com.jallera.myvideostatus.ui.fragments.settings.SettingsFragment;
import com.jallera.testing.AppServer;
import com.jallera.testing.Wait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final AppServer server = new AppServer();

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void listsTheVideoCategoriesShowsTheFirstAndOpensEach() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        // Category items are added only after the network answer is handled on the main looper, so
        // Wait runs the looper until item 3 exists.
        Wait.until(() -> menu.findItem(3) != null);
        assertEquals("Funny Status", menu.findItem(3).getTitle().toString());
        // Before any selection the content frame already holds the first category, whose query is
        // "love status".
        assertEquals("love status", shown(activity).getArguments().getString("QUERY"));

        menu.performIdentifierAction(3, 0);
        // Waits until the shown fragment carries FLAG "2", meaning the fragment for item 3 has
        // replaced the first one, before its query is read.
        Wait.until(() -> "2".equals(shown(activity).getArguments().getString("FLAG")));
        assertEquals("funny status", shown(activity).getArguments().getString("QUERY"));
    }

    @Test
    public void aFailedAnswerLeavesTheOtherScreensReachable() throws Exception {
        // Stopped before the activity is built, so the category request fails.
        server.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gives the failing request time to end off the main thread; idle then runs whatever it
        // posted back.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        // The failed answer added no category item and put no fragment in content_frame.
        assertNull(menu.findItem(1));
        assertNull(shown(activity));

        menu.performIdentifierAction(R.id.nav_settings, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling runs the fragment transaction, so the settings fragment has a view that holds
        // switchNotif.
        assertNotNull(((SettingsFragment) shown(activity)).getView().findViewById(R.id.switchNotif));

        // The text-status item starts StatusMainActivity instead of swapping the content fragment.
        menu.performIdentifierAction(R.id.nav_text_status, 0);
        assertEquals(StatusMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
