package com.jallera.myvideostatus;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.all.video.status.newlatest.R;
import com.jallera.dpandstatuslib.StatusMainActivity;
import com.jallera.dpandstatuslib.fragment.AllCategoriesFragment;
import com.jallera.dpandstatuslib.fragment.FavouriteImagesFragment;

/**
 * The launcher: a drawer that reaches every screen of the app; the chosen screen fills the
 * content frame, or opens as its own activity.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_text_status) {
            startActivity(new Intent(this, StatusMainActivity.class));
        } else if (id == R.id.nav_image_categories) {
            show(new AllCategoriesFragment());
        } else if (id == R.id.nav_favourite_images) {
            show(new FavouriteImagesFragment());
        }
        drawerLayout.closeDrawers();
        return true;
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }
}
