/*
 * A Robolectric test for the English and Hindi category lists picked from the launcher drawer.
 * fromDrawer sets up MainActivity, fires the drawer item through its menu and idles the main
 * looper. tapSecondRow then clicks position 1 of the ListFragment in the content frame and returns
 * the intent that click started.
 */
package com.jallera.dpandstatuslib.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ListFragment;

import com.all.video.status.newlatest.R;
import com.jallera.dpandstatuslib.SinlgleStatusActivity;
import com.jallera.myvideostatus.MainActivity;
import com.jallera.myvideostatus.server.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnglishCategoriesFragmentTest {

    /** The launcher after a pick in its drawer. */
    static MainActivity fromDrawer(int item) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static Intent tapSecondRow(int item) {
        MainActivity main = fromDrawer(item);
        ((ListFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame)).getListView().performItemClick(null, 1, 1);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void englishAndHindiRowsOpenTheirCategory() {
        Intent english = tapSecondRow(R.id.nav_english_status);
        assertEquals(SinlgleStatusActivity.class.getName(), english.getComponent().getClassName());
        // The four extras are joined so that one assertion checks them together. The second
        // English row is category 2, Love, with the server base as url.
        assertEquals("2 english Love " + AppConfig.baseUrl, english.getIntExtra("catid", 0) + " " + english.getStringExtra("type")
                + " " + english.getStringExtra("title") + " " + english.getStringExtra("url"));
        Intent hindi = tapSecondRow(R.id.nav_hindi_status);
        assertEquals("2 hindi", hindi.getIntExtra("catid", 0) + " " + hindi.getStringExtra("type"));
    }
}
