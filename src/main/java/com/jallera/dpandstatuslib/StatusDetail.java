/*
 * Shows a list of statuses one per page in a ViewPager and acts on whichever page is showing. Its
 * actions are sharing the text to a fixed app package or to a chooser, copying it to the
 * clipboard, and toggling it in the favourites database. The list arrives as the serializable
 * "posts" extra and the first page as the "id" extra. PostPagerAdapter and the click handler both
 * index the same statusList, the handler through viewPager.getCurrentItem(). The heart icon is set
 * from FavouriteDatabase.countStatus on open and on every page change, and the like button flips
 * it only after a successful insert or delete.
 */
package com.jallera.dpandstatuslib;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.all.video.status.newlatest.R;
import com.jallera.dpandstatuslib.database.FavouriteDatabase;
import com.jallera.dpandstatuslib.model.StatusItem;
import com.jallera.myvideostatus.utils.MyApplication;

import java.util.ArrayList;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The activity is the single click listener for all five action buttons and dispatches on the
 * clicked view's id.
 */
public class StatusDetail extends AppCompatActivity implements View.OnClickListener {
    private ViewPager viewPager;
    /**
     * Shared by the pager adapter and onClick; every action reads the element at the pager's
     * current index.
     */
    ArrayList<StatusItem> statusList;
    PostPagerAdapter pagerAdapter;

    LinearLayout whatsappButton, likeButton, facebookButton, shareButton, copyButton;
    ImageView likeImage;
    /**
     * A position in statusList, not a status id: an "id" extra of 3 opens the fourth status.
     */
    int startPosition;
    private ProgressDialog progressDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply fonts to views this activity inflates;
        // it has to happen here, before setContentView.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("title"));

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    finish();
                }
            });
        }
        progressDialog = new ProgressDialog(this);
        likeImage = (ImageView) findViewById(R.id.imgLike);
        whatsappButton = (LinearLayout) findViewById(R.id.lnrWhatsapp);
        likeButton = (LinearLayout) findViewById(R.id.lnrLike);
        facebookButton = (LinearLayout) findViewById(R.id.lntFacebook);
        shareButton = (LinearLayout) findViewById(R.id.lnrShare);
        copyButton = (LinearLayout) findViewById(R.id.lnrCopy);

        whatsappButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        MyApplication myApplication = (MyApplication) getApplication();
        // The intent must carry "posts" as a serializable ArrayList of StatusItem, because the
        // favourite lookup just below indexes into it.
        statusList = (ArrayList) getIntent().getSerializableExtra("posts");

        startPosition = getIntent().getIntExtra("id", 0);
        pagerAdapter = new PostPagerAdapter(this, statusList);
        viewPager = (ViewPager) findViewById(R.id.container);

        FavouriteDatabase favoriteHandler = new FavouriteDatabase(StatusDetail.this);
        viewPager.setAdapter(pagerAdapter);
        // The start page is set before getCurrentItem is read below, so the heart reflects the
        // status that was opened rather than page 0.
        viewPager.setCurrentItem(startPosition);

        // A count of exactly 1 means this status id is already stored as a favourite, so the
        // filled heart is shown.
        if (favoriteHandler.countStatus(String.valueOf(statusList.get(viewPager.getCurrentItem()).getStatusId())) == 1) {
            likeImage.setImageResource(R.drawable.ic_heart_pressed);

        } else {
            likeImage.setImageResource(R.drawable.ic_heart);
        }

        // Only onPageSelected does work. Each swipe rechecks the newly shown status against the
        // database so the heart matches the page, not the previous one.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                final FavouriteDatabase favoriteHandler = new FavouriteDatabase(StatusDetail.this);
                // Any count of 1 or more is treated as a favourite here.
                if (favoriteHandler.countStatus(String.valueOf(statusList.get(position).getStatusId())) >= 1) {
                    likeImage.setImageResource(R.drawable.ic_heart_pressed);
                } else {
                    likeImage.setImageResource(R.drawable.ic_heart);

                }


            }


        });

    }

    @Override
    public void onClick(View v) {
        String shareTxt =

                "\n\n" + getString(R.string.save_image_created) + " \n"
                + getResources().getString(R.string.app_name) + " App"
                + "\n\nDownload app now to make awesome image !"
                + "\n\n https://play.google.com/store/apps/details?id="
                + getPackageName().toLowerCase(Locale.ENGLISH);


        // One ACTION_SEND intent serves the three share cases; the copy and like cases ignore it.
        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
        switch (v.getId()) {
            // Setting a package limits the send to that one app. If it is not installed,
            // startActivity throws ActivityNotFoundException, which is turned into a toast.
            case R.id.lntFacebook:
                whatsappIntent.setType("text/plain");
                whatsappIntent.setPackage("com.facebook.katana");
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, statusList.get(viewPager.getCurrentItem()).getDescription());
                whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(whatsappIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, "facebook have not been installed.",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            // Same flow as the case above, targeting a different single package and using its own
            // toast text.
            case R.id.lnrWhatsapp:
                whatsappIntent.setType("text/plain");
                whatsappIntent.setPackage("com.whatsapp");
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, statusList.get(viewPager.getCurrentItem()).getDescription());
                whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(whatsappIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, "Whatsapp have not been installed.",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            // No package is set, so the chooser lists every app that accepts text/plain.
            case R.id.lnrShare:
                whatsappIntent.setType("text/plain");
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, statusList.get(viewPager.getCurrentItem()).getDescription());
                whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(Intent.createChooser(whatsappIntent, "Share Love DP"));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, "Something wrong happended !",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.lnrCopy:
                // The clipboard classes used here exist from API 11 (Honeycomb), so on older
                // devices a tap does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    ClipboardManager clipboard = (ClipboardManager) this
                            .getSystemService(this.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Copied Text", statusList.get(viewPager.getCurrentItem()).getDescription());
                    if(clip.toString() != "") {
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(getApplicationContext(), "Text Copied in clipboard", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            // Toggles the favourite: a stored status (count 1) is deleted, anything else is
            // inserted. The icon and toast change only when the database call returns true.
            case R.id.lnrLike:
                final FavouriteDatabase favouriteDatabase = new FavouriteDatabase(this);
                if (favouriteDatabase.countStatus(String.valueOf(statusList.get(viewPager.getCurrentItem()).getStatusId())) == 1) {
                    if (favouriteDatabase.deleteStatus(String.valueOf(statusList.get(viewPager.getCurrentItem()).getStatusId()))) {
                        likeImage.setImageResource(R.drawable.ic_heart);
                        Toast.makeText(this, "Removed from favourite", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    String title = statusList.get(viewPager.getCurrentItem()).getDescription();
                    // The insert stores the description, the constant "1" and the status id
                    // string; that id string is the same one passed to countStatus and
                    // deleteStatus.
                    String linkName = "1";
                    String linkUrl = String.valueOf(statusList.get(viewPager.getCurrentItem()).getStatusId());
                    if(favouriteDatabase.insertStatus(title, linkName, linkUrl)) {
                        likeImage.setImageResource(R.drawable.ic_heart_pressed);
                        Toast.makeText(this, "Added to favourite", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Builds each page in code, without a layout file: a full-size, centred, white, scrollable
     * TextView inside a vertical LinearLayout.
     */
    public class PostPagerAdapter extends PagerAdapter {
        Context context;
        LayoutInflater inflater;
        Typeface typeface;
        ArrayList<StatusItem> statuses;

        public PostPagerAdapter(Context context, ArrayList<StatusItem> statuses) {
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.statuses = statuses;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of throwing.
            return statuses != null ? statuses.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The typeface is loaded from the assets on every page creation; the field keeps only
            // the most recent one.
            typeface = Typeface.createFromAsset(context.getAssets(), "shruti.ttf");

            TextView textView2 = new TextView(StatusDetail.this);
            textView2.setTextSize(24);
            textView2.setTypeface(typeface);
            textView2.setText(statuses.get(position).getDescription());
            textView2.setGravity(Gravity.CENTER);
            textView2.setVerticalScrollBarEnabled(true);
            // The movement method lets text longer than the page scroll inside the TextView.
            textView2.setMovementMethod(new ScrollingMovementMethod());
            textView2.setTextColor(Color.parseColor("#ffffff"));
            textView2.setTypeface(typeface);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            textView2.setLayoutParams(params);

            LinearLayout layout = new LinearLayout(StatusDetail.this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(textView2);

            // The page view is added to the container and the same object is returned as the page
            // key, which isViewFromObject and destroyItem rely on.
            container.addView(layout);
            return layout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matches by identity because instantiateItem returns the view itself as the key.
            return view == (LinearLayout) object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes a page once it leaves the pager's offscreen range; instantiateItem rebuilds
            // it if the user swipes back.
            container.removeView((LinearLayout) object);
        }

    }
}
