/*
 * Robolectric tests for the favourite images screen opened from the launcher drawer, and for
 * SingleFavourite, the pager that shows the liked images. FavouriteDatabase is filled directly and
 * AppServer serves the image files. Helpers from the image and category tests wait for images,
 * read the heart icon and check the intents the actions send.
 */
package com.jallera.dpandstatuslib.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.all.video.status.newlatest.R;
import com.jallera.dpandstatuslib.SingleCategoryActivityTest;
import com.jallera.dpandstatuslib.SingleFavourite;
import com.jallera.dpandstatuslib.SingleImageActivityTest;
import com.jallera.dpandstatuslib.database.FavouriteDatabase;
import com.jallera.dpandstatuslib.model.FavouriteItem;
import com.jallera.myvideostatus.MainActivity;
import com.jallera.testing.AppServer;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavouriteImagesFragmentTest {
    @Rule
    public final AppServer server = new AppServer();

    @Test
    public void noFavouritesShowsTheEmptyLayout() {
        MainActivity activity = AllCategoriesFragmentTest.openFromDrawer(R.id.nav_favourite_images);
        // With nothing liked, the empty layout shows and the grid is taken out of layout.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noDataLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void aShareOutlivesACollectionWhileItsImageLoads() {
        // The key "3_img1" and the path images/3/img1.png are the same pair the third test stores,
        // passed in directly as the posts extra.
        ArrayList<FavouriteItem> posts = new ArrayList<>(Collections.singletonList(new FavouriteItem("3_img1", server.baseUrl() + "images/3/img1.png")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleFavourite.class).putExtra("posts", posts);
        // The shared assertion is handed the activity once setup() has run.
        SingleImageActivityTest.assertShareOutlivesACollection(Robolectric.buildActivity(SingleFavourite.class, intent).setup().get());
    }

    @Test
    public void likedImagesShowInThreeColumnsAndSingleFavouriteActsOnTheImageInView() throws Exception {
        String image = server.baseUrl() + "images/3/img";
        FavouriteDatabase db = new FavouriteDatabase(org.robolectric.RuntimeEnvironment.getApplication());
        // Each image is stored with its url and its key, and the third argument is the same for
        // both.
        db.insertFavourite(image + "1.png", "3_img1", "1");
        db.insertFavourite(image + "2.png", "3_img2", "1");
        MainActivity main = AllCategoriesFragmentTest.openFromDrawer(R.id.nav_favourite_images);
        RecyclerView grid = SingleCategoryActivityTest.grid(main);
        assertEquals(2, grid.getAdapter().getItemCount());
        // The favourites grid uses three columns, against two in the category grid.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Not cached yet: the offline try fails and the network retry loads it.
        SingleCategoryActivityTest.waitForImage(grid, 1);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();

        // Robolectric records the started intent without launching it, so the test builds
        // SingleFavourite from that intent to carry on where a real tap would land.
        SingleFavourite activity = Robolectric.buildActivity(SingleFavourite.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The tapped tile was position 1, so the pager should open on the second image.
        SingleImageActivityTest.assertPageInView(activity.findViewById(R.id.container), image + "2.png");
        assertEquals(R.drawable.ic_heart_pressed, SingleImageActivityTest.heart(activity));
        // A like tap on the liked image in view removes only its own key and leaves the other
        // favourite in place. A second tap stores it again.
        activity.findViewById(R.id.lnrLike).performClick();
        assertEquals(0, db.countFavourite("3_img2"));
        assertEquals(1, db.countFavourite("3_img1"));
        assertEquals(R.drawable.ic_heart, SingleImageActivityTest.heart(activity));
        activity.findViewById(R.id.lnrLike).performClick();
        assertEquals(1, db.countFavourite("3_img2"));

        SingleImageActivityTest.assertActionsSendTheImage(activity);
    }
}
