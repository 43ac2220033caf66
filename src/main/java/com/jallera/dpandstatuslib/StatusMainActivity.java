/*
 * Hosts one tab per status language, each a CategoryFragment given its table name, tab title and
 * position. onCreate sends a screen view to the analytics tracker and loads a banner ad. It then
 * runs DataLoader.createDatabase before attaching the pager, and links the TabLayout to the
 * ViewPager. The options menu opens the app's store page, shares the app link or opens a developer
 * page. tableNames and tabTitles are parallel arrays read with the same position index.
 */
package com.jallera.dpandstatuslib;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.all.video.status.newlatest.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jallera.dpandstatuslib.database.DataLoader;
import com.jallera.dpandstatuslib.fragment.CategoryFragment;
import com.jallera.myvideostatus.utils.MyApplication;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class StatusMainActivity extends AppCompatActivity {

    /**
     * Both arrays must keep the same length and order. getCount uses tableNames.length, so a
     * shorter tabTitles would throw ArrayIndexOutOfBoundsException in getPageTitle.
     */
    String tableNames[] = {"english_cat", "hindi_cat", "gujarati_cat", "bangla_cat", "kannad_cat", "marathi_cat", "tamil_cat", "telugu_cat"};
    String tabTitles[] = {"English Status", "Hindi Status", "Gujarati Status", "Bangla Status", "Kannada Status", "Marathi Status", "Tamil Status", "Telugu Status"};

    DataLoader dataManager;
    Tracker tracker;
    private CategoryPagerAdapter pagerAdapter;
    private AdView adView;
    private ViewPager viewPager;


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.app_name));

        setSupportActionBar(toolbar);
        // The tracker comes from MyApplication, and the screen view is reported under the app
        // name.
        tracker = ((MyApplication) getApplication()).getGlobalTracker();
        tracker.setScreenName(getResources().getString(R.string.app_name));
        tracker.send(new HitBuilders.ScreenViewBuilder().build());


        // The banner is loaded here and destroyed in onDestroy.
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The bundled category database is copied in place before the pager creates any fragment
        // that reads it.
        dataManager = new DataLoader(this);
        dataManager.createDatabase();

        // FragmentPagerAdapter keeps each fragment once created and calls getItem only for
        // positions the fragment manager does not already hold.
        pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager builds one tab per page and takes each label from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The market: URI needs an installed store app; when none handles it, the
        // ActivityNotFoundException becomes a toast.
        if (id == R.id.mn_rate) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
            }
            return true;
        } else if (id == R.id.mn_share) {

            // Shares a plain-text store link for this package through a chooser.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/*");
            share.putExtra(Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(share, "Share Image using"));

            return true;
        } else if (id == R.id.mn_more) {

            // Opens a web URL; the catch shows the same toast as the rate item when no app can
            // open it.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
            }
            return true;
        }
        // Ids not handled above, such as the home button, go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public class CategoryPagerAdapter extends FragmentPagerAdapter {
        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each fragment receives the table name and title for its position, plus the position
            // itself.
            Bundle bundle = new Bundle();
            bundle.putString("table_name", tableNames[position]);
            bundle.putString("title", tabTitles[position]);
            bundle.putInt("position", position);
            CategoryFragment arrayFragment = new CategoryFragment();
            arrayFragment.setArguments(bundle);
            return arrayFragment;

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            // The tab count follows tableNames, which sets the valid range of positions passed to
            // getItem and getPageTitle.
            return tableNames.length;
        }
    }
}
