/*
 * Shows a navigation drawer whose fixed items open the app's screens, and fills it with video
 * categories fetched from the server. On creation the activity wires the drawer and starts an
 * asynchronous request; each category that comes back becomes a drawer item whose id is its
 * 1-based position, and the first one is shown as soon as the list arrives. A fixed item either
 * starts a separate activity or replaces the fragment in the content frame, while a category item
 * opens a search listing built from that category's query and flag. The videoCategories list is
 * shared: the request's callback fills it and the selection handler indexes into it.
 */
package com.jallera.myvideostatus;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.all.video.status.newlatest.R;
import com.jallera.dpandstatuslib.StatusMainActivity;
import com.jallera.dpandstatuslib.fragment.AllCategoriesFragment;
import com.jallera.dpandstatuslib.fragment.EnglishCategoriesFragment;
import com.jallera.dpandstatuslib.fragment.FavouriteImagesFragment;
import com.jallera.dpandstatuslib.fragment.FavouriteQuotesFragment;
import com.jallera.dpandstatuslib.fragment.HindiCategoriesFragment;
import com.jallera.myvideostatus.network.api.ServiceFactory;
import com.jallera.myvideostatus.network.api.model.MenuCategory;
import com.jallera.myvideostatus.network.api.model.VideoListResponse;
import com.jallera.myvideostatus.server.ApiService;
import com.jallera.myvideostatus.server.AppConfig;
import com.jallera.myvideostatus.ui.fragments.search.SearchListingFragment;
import com.jallera.myvideostatus.ui.fragments.settings.SettingsFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: a drawer that reaches every screen of the app; the chosen screen fills the
 * content frame, or opens as its own activity.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set in onCreate and closed after every selection, so selections rely on onCreate having run
     * first.
     */
    private DrawerLayout drawerLayout;
    /** The video categories of the drawer; the item of category i has the id i + 1. */
    private final List<MenuCategory> videoCategories = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The request is asynchronous; Retrofit on Android delivers the callback on the main
        // thread, so it may touch the menu and the fragment manager directly.
        loadVideoCategories(navigationView.getMenu());
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_text_status) {
            startActivity(new Intent(this, StatusMainActivity.class));
        } else if (id == R.id.nav_english_status) {
            show(new EnglishCategoriesFragment());
        } else if (id == R.id.nav_hindi_status) {
            show(new HindiCategoriesFragment());
        } else if (id == R.id.nav_favourite_status) {
            show(new FavouriteQuotesFragment());
        } else if (id == R.id.nav_image_categories) {
            show(new AllCategoriesFragment());
        } else if (id == R.id.nav_favourite_images) {
            show(new FavouriteImagesFragment());
        } else if (id == R.id.nav_settings) {
            show(new SettingsFragment());
        } else if (id >= 1 && id <= videoCategories.size()) {
            showVideoCategory(videoCategories.get(id - 1));
        }
        drawerLayout.closeDrawers();
        // Returning true marks the item as handled, so the drawer shows it as selected.
        return true;
    }

    /** Lists the server's video categories in the drawer and shows the first; a failure adds none. */
    private void loadVideoCategories(final Menu menu) {
        ServiceFactory.createService(ApiService.class, AppConfig.baseUrl).getVideoStatuses().enqueue(new Callback<VideoListResponse>() {
            @Override
            public void onResponse(Call<VideoListResponse> call, Response<VideoListResponse> response) {
                // A failed status, an empty body or a missing list returns before anything is
                // added, so the drawer keeps only its fixed items.
                if (!response.isSuccessful() || response.body() == null || response.body().getItems() == null) {
                    return;
                }
                for (MenuCategory category : response.body().getItems()) {
                    videoCategories.add(category);
                    // The item is added after the list has grown, so its id equals the new size:
                    // the first category gets id 1 and the second gets id 2. This matches the id -
                    // 1 lookup in onNavigationItemSelected.
                    menu.add(R.id.nav_screens, videoCategories.size(), Menu.NONE, category.getTitle());
                }
                if (!videoCategories.isEmpty()) {
                    // Replaces whatever the content frame held before the answer arrived.
                    showVideoCategory(videoCategories.get(0));
                }
            }

            // Nothing is shown either, and the content frame keeps its current fragment.
            @Override
            public void onFailure(Call<VideoListResponse> call, Throwable t) {
            }
        });
    }

    private void showVideoCategory(MenuCategory category) {
        // The listing receives the query and flag exactly as the server sent them.
        show(SearchListingFragment.newInstance(category.getQuery(), category.getFlag()));
    }

    private void show(Fragment fragment) {
        // replace removes the fragment currently in content_frame, so only one screen lives there
        // at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }
}
