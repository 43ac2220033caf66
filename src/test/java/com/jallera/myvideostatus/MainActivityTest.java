package com.jallera.myvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.Menu;

import com.all.video.status.newlatest.R;
import com.jallera.myvideostatus.server.AppConfig;
import com.jallera.myvideostatus.ui.fragments.settings.SettingsFragment;
import com.jallera.testing.Wait;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void listsTheVideoCategoriesShowsTheFirstAndOpensEach() throws Exception {
        StubServer server = StubServer.start(0, new File("stubs/server/data"));
        AppConfig.baseUrl = server.baseUrl();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = (NavigationView) activity.findViewById(R.id.nav_view);
        Menu menu = nav.getMenu();
        Wait.until(() -> menu.size() == 5);
        assertEquals("Funny Status", menu.getItem(4).getTitle().toString());
        assertEquals("love status", shown(activity).getArguments().getString("QUERY"));

        menu.performIdentifierAction(menu.getItem(4).getItemId(), 0);
        Wait.until(() -> "2".equals(shown(activity).getArguments().getString("FLAG")));
        assertEquals("funny status", shown(activity).getArguments().getString("QUERY"));
        server.stop();
    }

    @Test
    public void aFailedAnswerLeavesTheOtherScreensAndSettingsReachable() throws Exception {
        StubServer server = StubServer.start(0, new File("stubs/server/data"));
        AppConfig.baseUrl = server.baseUrl();
        server.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Thread.sleep(500);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        assertEquals(2, menu.size());
        assertNull(shown(activity));

        menu.performIdentifierAction(R.id.nav_settings, 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((SettingsFragment) shown(activity)).getView().findViewById(R.id.switchNotif));
    }
}
