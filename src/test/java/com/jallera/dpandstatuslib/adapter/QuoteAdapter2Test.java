/*
 * One Robolectric test for the row actions of the network status list, reusing the open and row
 * helpers from SinlgleStatusActivityTest. It loads English category 1, takes the row at position 1
 * and stops the server. It then checks copy, share, the whatsapp button, the detail screen and a
 * like toggle, each against that row's status.
 */
package com.jallera.dpandstatuslib.adapter;

import static com.jallera.dpandstatuslib.SinlgleStatusActivityTest.open;
import static com.jallera.dpandstatuslib.SinlgleStatusActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.all.video.status.newlatest.R;
import com.jallera.dpandstatuslib.SinlgleStatusActivity;
import com.jallera.dpandstatuslib.StatusDetail;
import com.jallera.dpandstatuslib.database.FavouriteDatabase;
import com.jallera.testing.AppServer;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuoteAdapter2Test {
    @Rule
    public final AppServer server = new AppServer();

    @Test
    public void rowActionsActOnTheirStatus() throws Exception {
        SinlgleStatusActivity activity = open("english", 1);
        View row = row(activity.findViewById(R.id.recycler_view), 1);
        // The server stops once the row is loaded, so every action below has to work from the data
        // already in the list.
        server.stop();
        String text = "I never lose. Either I win or I learn.";

        row.findViewById(R.id.list_item_quote_copy).performClick();
        assertEquals(text, activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        row.findViewById(R.id.list_item_quote_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(text, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        row.findViewById(R.id.list_item_quote_whatsapp).performClick();
        Intent whatsapp = shadowOf(activity).getNextStartedActivity();
        // Unlike the offline list, which sends an image stream, this button sends the text itself
        // to the package. Package and text are joined into one string so a single comparison
        // checks both.
        assertEquals("com.whatsapp " + text, whatsapp.getPackage() + " " + whatsapp.getStringExtra(Intent.EXTRA_TEXT));
        row.findViewById(R.id.container).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(StatusDetail.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the tapped adapter position as "id" and the whole loaded list of
        // three statuses, so it can open at the same item.
        assertEquals(1, detail.getIntExtra("id", -1));
        assertEquals(3, ((List<?>) detail.getSerializableExtra("posts")).size());

        // like, then unlike
        FavouriteDatabase database = new FavouriteDatabase(activity);
        ImageView icon = row.findViewById(R.id.list_item_quote_like_imageview);
        // The status at row 1 is stored under id "1002". A second tap removes it and swaps the red
        // heart back to the outline.
        row.findViewById(R.id.list_item_quote_like).performClick();
        assertEquals(1, database.countStatus("1002"));
        assertEquals(R.drawable.ic_favorite_red, shadowOf(icon.getDrawable()).getCreatedFromResId());
        row.findViewById(R.id.list_item_quote_like).performClick();
        assertEquals(0, database.countStatus("1002"));
        assertEquals(R.drawable.ic_favorite_border, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
