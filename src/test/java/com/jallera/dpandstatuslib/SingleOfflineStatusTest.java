/*
 * Robolectric tests for SingleOfflineStatus, the screen that lists one category's statuses from a
 * local table. Setup creates the database with DataLoader, opens category 1 of table
 * english_status and lays the RecyclerView out on a tall canvas so rows further down are bound
 * too. Each test pulls rows through row() and clicks their buttons. It then reads the results back
 * from the views, the clipboard, the started intents, the latest toast or FavouriteDatabase.
 */
package com.jallera.dpandstatuslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.all.video.status.newlatest.R;
import com.google.android.gms.ads.NativeExpressAdView;
import com.jallera.dpandstatuslib.database.DataLoader;
import com.jallera.dpandstatuslib.database.FavouriteDatabase;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SingleOfflineStatusTest {

    private SingleOfflineStatus activity;
    private RecyclerView list;

    @Before
    public void openEnglishAttitude() {
        // The activity is built after this call, so any read it makes while setup() drives it
        // through start-up finds the database already created.
        new DataLoader(RuntimeEnvironment.getApplication()).createDatabase();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleOfflineStatus.class)
                .putExtra("catid", 1).putExtra("table_name", "english_status").putExtra("title", "Attitude");
        activity = Robolectric.buildActivity(SingleOfflineStatus.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerviewTab);
        // A 20000-pixel height gives room for all eight rows, because RecyclerView binds only
        // positions inside its bounds. findViewHolderForAdapterPosition returns null for the
        // others, which would make row() throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
    }

    /**
     * Returns the laid-out view at an adapter position, and throws a NullPointerException if that
     * position has no bound holder.
     */
    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsTheCategoryStatusesWithAnAdAtEverySixthRow() {
        // Six statuses: an ad before the first and another before the sixth.
        assertEquals(8, list.getAdapter().getItemCount());
        // Positions 0 and 6 are the ad slots, so the statuses sit at 1 to 5 and at 7: the first
        // status is at 1 and the sixth at 7. The check looks at the row's first child, where the
        // ad view sits inside the row.
        for (int position : new int[]{0, 6}) {
            assertTrue(((android.view.ViewGroup) row(position)).getChildAt(0) instanceof NativeExpressAdView);
        }
        assertEquals("I am not perfect, but I am limited edition.",
                ((TextView) row(1).findViewById(R.id.textView)).getText().toString());
        assertEquals("My life, my rules.", ((TextView) row(7).findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void cardTapCopyShareAndWhatsApp() {
        // Row 1 holds the first status, so every action below should carry its text.
        View row = row(1);
        View card = row.findViewById(R.id.quotes_parent_view);
        android.graphics.drawable.Drawable before = card.getBackground();
        // Tapping the container should swap the card background and turn the text white. The
        // background is compared against the drawable held before the tap.
        row.findViewById(R.id.container).performClick();
        assertNotEquals(before, card.getBackground());
        assertEquals(Color.WHITE, ((TextView) row.findViewById(R.id.textView)).getCurrentTextColor());

        row.findViewById(R.id.list_item_quote_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("I am not perfect, but I am limited edition.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row.findViewById(R.id.list_item_quote_share).performClick();
        // getNextStartedActivity hands back started intents one at a time in order, so each read
        // here picks up the intent of the tap just made. Share goes through a chooser, and the
        // text sits in the intent it wraps.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("I am not perfect, but I am limited edition.", share.getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.list_item_quote_whatsapp).performClick();
        Intent whatsapp = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        // This button sends the status as a stream Uri, and the file behind that Uri must exist
        // and have content.
        Uri image = whatsapp.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(image.getPath()).length() > 0);

        // With activity checking on, Robolectric stops treating every intent as resolvable. No app
        // in the test environment handles this one, so the same tap takes the not-installed path
        // and shows a toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        row.findViewById(R.id.list_item_quote_whatsapp).performClick();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void likeAddsTheStatusToFavouritesAndASecondLikeRemovesIt() {
        View row = row(1);
        ImageView heart = row.findViewById(R.id.list_item_quote_like_imageview);
        // Reads the same favourites store the activity writes to, so the counts reflect the taps.
        FavouriteDatabase favourites = new FavouriteDatabase(activity);

        // The first tap should insert id "101", which the test expects for row 1's status, and set
        // the red heart. The second tap removes it and restores the outline. Icons are matched by
        // the resource id their drawable was created from.
        row.findViewById(R.id.list_item_quote_like).performClick();
        assertEquals(1, favourites.countStatus("101"));
        assertEquals(R.drawable.ic_favorite_red, shadowOf(heart.getDrawable()).getCreatedFromResId());

        row.findViewById(R.id.list_item_quote_like).performClick();
        assertEquals(0, favourites.countStatus("101"));
        assertEquals(R.drawable.ic_favorite_border, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }
}
