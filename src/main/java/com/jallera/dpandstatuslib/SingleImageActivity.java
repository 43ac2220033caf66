/*
 * Shows a swipeable pager of status images taken from the serialized posts list in the launching
 * intent, and lets the user save, share or favourite the image on the current page. Each image
 * address is the intent's url extra followed by the post's status name. The pager adapter hands
 * that address to Fresco for display, while the click handler hands the same string to Picasso to
 * get a Bitmap. Save and share targets write that bitmap to external storage, then either notify
 * the media scanner or put a file Uri into a send intent. The heart icon mirrors the favourite
 * database and is set on create and again on each page change.
 */
package com.jallera.dpandstatuslib;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.all.video.status.newlatest.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.gms.ads.MobileAds;
import com.jallera.dpandstatuslib.database.FavouriteDatabase;
import com.jallera.dpandstatuslib.fragment.PostFragment;
import com.jallera.dpandstatuslib.model.CategoryItem2;
import com.jallera.myvideostatus.utils.MyApplication;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SingleImageActivity extends AppCompatActivity implements View.OnClickListener {
    SingleImageActivity.ImagePagerAdapter pagerAdapter;
    /**
     * Posts from the intent's posts extra; page index equals list index, so
     * viewPager.getCurrentItem() indexes this list directly.
     */
    ArrayList<CategoryItem2> posts;
    /**
     * Start page from the id extra, 0 when the extra is absent.
     */
    int position;
    LinearLayout downloadLayout, whatsappLayout, likeLayout, facebookLayout, shareLayout;
    ImageView likeImage;
    /**
     * imageUrl and statusId describe only the start page and are set once in onCreate; onClick
     * works from viewPager.getCurrentItem() instead.
     */
    String imageUrl;
    String statusId;
    private ViewPager viewPager;
    private StatusFragmentAdapter fragmentAdapter;
    private AdView adView;
    /** Picasso holds its targets weakly: this keeps the last share's target until its image comes. */
    private Target shareTarget;
    /**
     * Held in a field so Picasso's weak reference to its target keeps it alive until the bitmap
     * arrives; the write runs on a new thread because compression and file I/O would block the UI
     * thread that delivers this callback.
     */
    private Target saveTarget = new Target() {
        @Override
        public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Folder under the external storage root; mkdirs also creates any missing
                    // parent folders on the first save.
                    String filePath =
                            Environment.getExternalStorageDirectory().getAbsolutePath()
                                    + "/Love DP Status";

                    File dir = new File(filePath);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // The timestamp has one-second resolution, so the name is IMG_<stamp>_.jpg;
                    // two saves in the same second get the same name, and the second overwrites
                    // the first because FileOutputStream truncates an existing file.
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

                    File savedFile = new File(filePath, "IMG_" + timeStamp + "_" + ".jpg");
                    try {
                        savedFile.createNewFile();

                        FileOutputStream fos = new FileOutputStream(savedFile);

                        // Quality 100 is the highest JPEG setting.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.close();
                        // Scanning registers the new file so gallery apps list it; the scan runs
                        // asynchronously through MediaScanNotifier.
                        new MediaScanNotifier(SingleImageActivity.this, new File(savedFile.getAbsolutePath()), null);
                        // Toasts must be shown from the UI thread, so the worker thread posts them
                        // with runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(SingleImageActivity.this, "Image Saved In Gallery !", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (Exception e) {
                        // Any failure, including a missing storage permission, is logged and told
                        // to the user.
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(SingleImageActivity.this, "Something wrong happended !", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }


                }
            }).start();


        }

        @Override
        public void onPrepareLoad(Drawable drawable) {

        }

        @Override
        public void onBitmapFailed(Drawable drawable) {

        }
    };

    /**
     * Writes the bitmap as a PNG at the storage root under a millisecond-stamped name and returns
     * a file Uri for a share intent. If writing throws IOException the result is null, and the
     * intent then carries a null stream extra. PNG is lossless, so the quality value 90 has no
     * effect.
     */
    public Uri saveBitmap(Bitmap bitmap) {
        Uri bmpUri = null;
        try {
            File file = new File(Environment.getExternalStorageDirectory(), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Request code 1 is the case that onRequestPermissionsResult checks.
     */
    public void requestStoragePermission() {

        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                1);
    }

    @Override
    public void onClick(View v) {

        // Caption put into EXTRA_TEXT by every share branch: the created-by string, a newline,
        // then the app name.
        final String message = "\n\n" + getString(R.string.save_image_created) + " \n" + getResources().getString(R.string.app_name);
        final String shareText = "\n\n" + getString(R.string.save_image_created) + " \n" + getResources().getString(R.string.app_name) + " App\n\nDownload app now to make awesome image !\n\n"
                + " https://play.google.com/store/apps/details?id=" + getPackageName().toLowerCase(Locale.ENGLISH);

        // Asked on every click so that a save or share can write to external storage; the request
        // is asynchronous, so the write started by this same click can run before the user
        // answers.
        requestStoragePermission();

        // Every branch except like loads the current page's image through Picasso; the bitmap
        // arrives later in a Target callback on the main thread.
        switch (v.getId()) {

            case R.id.lnrWhatsapp:
                // Assigning the new target to shareTarget keeps a strong reference to it, so the
                // callback still arrives; a later click replaces it.
                Picasso.with(SingleImageActivity.this).load(getIntent().getStringExtra("url") + posts.get(viewPager.getCurrentItem()).getStatusName()).into(shareTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/*");
                        // Naming one package skips the chooser; if that app is not installed,
                        // startActivity throws ActivityNotFoundException and a toast is shown
                        // instead.
                        intent.setPackage("com.whatsapp");
                        intent.putExtra(Intent.EXTRA_TEXT, message);
                        intent.putExtra(Intent.EXTRA_STREAM, saveBitmap(bitmap));
                        // Lets the receiving app read the Uri passed in EXTRA_STREAM.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
// if WhatsApp not installed
                            Toast.makeText(SingleImageActivity.this, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPrepareLoad(Drawable drawable) {

                    }

                    @Override
                    public void onBitmapFailed(Drawable drawable) {

                    }
                });

                break;
            // Same flow as the branch above, aimed at a different fixed package.
            case R.id.lntFacebook:
                Picasso.with(SingleImageActivity.this).load(getIntent().getStringExtra("url") + posts.get(viewPager.getCurrentItem()).getStatusName()).into(shareTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/*");
                        intent.setPackage("com.facebook.katana");
                        intent.putExtra(Intent.EXTRA_TEXT, message);
                        intent.putExtra(Intent.EXTRA_STREAM, saveBitmap(bitmap));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(SingleImageActivity.this, "facebook have not been installed.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPrepareLoad(Drawable drawable) {

                    }

                    @Override
                    public void onBitmapFailed(Drawable drawable) {

                    }
                });

                break;
            case R.id.lnrDownload:


                // Uses the field target, so the file-writing flow in saveTarget runs when the
                // bitmap arrives.
                Picasso.with(SingleImageActivity.this).load(getIntent().getStringExtra("url") + posts.get(viewPager.getCurrentItem()).getStatusName()).into(saveTarget);
                break;
            case R.id.lnrLike:

                FavouriteDatabase db = new FavouriteDatabase(this);

                Log.e("SIngle Image", "onClick: -------------------statusid---------------------" + statusId);
                // Toggle: a count of exactly 1 means the post is a favourite, so it is removed;
                // any other count inserts it. The icon and toast change only when the database
                // call returns true.
                if (db.countFavourite(posts.get(viewPager.getCurrentItem()).getStatusId()) == 1) {
                    if (db.deleteFavourite(posts.get(viewPager.getCurrentItem()).getStatusId())) {
                        likeImage.setImageResource(R.drawable.ic_heart_512);
                        Toast.makeText(SingleImageActivity.this, "Removed from favourite", Toast.LENGTH_SHORT).show();
                    }
                } else {


                    // Stored with the full image address, the status id and the value "1".
                    if (db.insertFavourite(getIntent().getStringExtra("url") + posts.get(viewPager.getCurrentItem()).getStatusName(), posts.get(viewPager.getCurrentItem()).getStatusId(), "1")) {
                        likeImage.setImageResource(R.drawable.ic_heart_pressed_512);
                        Toast.makeText(SingleImageActivity.this, "Added to favourite", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.lnrShare:


                // No package is set here, so createChooser lets the user pick any app that accepts
                // an image send.
                Picasso.with(SingleImageActivity.this).load(getIntent().getStringExtra("url") + posts.get(viewPager.getCurrentItem()).getStatusName()).into(shareTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_STREAM, saveBitmap(bitmap));
                        intent.setType("image/*");
                        intent.putExtra(android.content.Intent.EXTRA_TEXT, message);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            startActivity(Intent.createChooser(intent, "Share Love DP"));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(SingleImageActivity.this, "Something wrong happended !", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPrepareLoad(Drawable drawable) {

                    }

                    @Override
                    public void onBitmapFailed(Drawable drawable) {

                    }
                });


                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById below needs the layout set first. Fresco has to be initialized before
        // instantiateItem builds drawee controllers, which happens only after the adapter is
        // attached further down.
        setContentView(R.layout.activity_single_image);
        Fresco.initialize(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        // Banner ad created in code and placed into banner_container before loading.
        adView = new AdView(this, getResources().getString(R.string.facebook_banner_ad_id), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(adView);

// Request an ad
        adView.loadAd();

        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_app_id));

        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            // The toolbar's up arrow simply closes this screen.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // Kept for the listener below, which shows interstitial ads through it.
        final MyApplication application = (MyApplication) getApplication();

        likeImage = (ImageView) findViewById(R.id.imgLike);
        downloadLayout = (LinearLayout) findViewById(R.id.lnrDownload);
        whatsappLayout = (LinearLayout) findViewById(R.id.lnrWhatsapp);
        likeLayout = (LinearLayout) findViewById(R.id.lnrLike);
        facebookLayout = (LinearLayout) findViewById(R.id.lntFacebook);
        shareLayout = (LinearLayout) findViewById(R.id.lnrShare);

        downloadLayout.setOnClickListener(this);
        whatsappLayout.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        facebookLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        requestStoragePermission();
        // posts must be non-null and non-empty here: the favourite lookup and the imageUrl line
        // below index it directly.
        posts = (ArrayList<CategoryItem2>) getIntent().getSerializableExtra("posts");
        position = getIntent().getIntExtra("id", 0);

        pagerAdapter = new SingleImageActivity.ImagePagerAdapter(SingleImageActivity.this, posts);
        fragmentAdapter = new StatusFragmentAdapter(getSupportFragmentManager(), posts);
        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        // The page-change listener is added only after this jump, so it does not fire for the
        // start page; the icon for that page is set by hand just below.
        viewPager.setCurrentItem(position);

        if (new FavouriteDatabase(SingleImageActivity.this).countFavourite(posts.get(viewPager.getCurrentItem()).getStatusId()) >= 1)

        {
            likeImage.setImageResource(R.drawable.ic_heart_pressed_512);
        } else

        {
            likeImage.setImageResource(R.drawable.ic_heart_512);
        }

        imageUrl = getIntent().getStringExtra("url") + posts.get(viewPager.getCurrentItem()).getStatusName();
        statusId = posts.get(viewPager.getCurrentItem()).getStatusId();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {

                // Every eighth page shows an interstitial ad
                if (position % 8 == 0) {
                    Log.e("SIngle Image", "onPageSelected:----------------------- " + position);


                    application.showInterstitialAd();
                }
                Log.e("SIngle Image", "onPageSelected:------------------------ " + position);

                // Keeps the heart icon in step with the favourite state of the newly selected
                // page.
                if (new FavouriteDatabase(SingleImageActivity.this).countFavourite(posts.get(position).getStatusId()) >= 1) {
                    likeImage.setImageResource(R.drawable.ic_heart_pressed_512);
                } else {
                    likeImage.setImageResource(R.drawable.ic_heart_512);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {

                }
                return;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner ad created in onCreate.
        adView.destroy();
    }

    /**
     * Pages are plain views rather than fragments. Each page's root view is also its key object,
     * and isViewFromObject and destroyItem cast that object to FrameLayout, so fragment_main2 must
     * have a FrameLayout root.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        LayoutInflater inflater;
        Context context;
        ArrayList<CategoryItem2> items;

        public ImagePagerAdapter(Context context, ArrayList<CategoryItem2> objects) {

            this.context = context;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            items = objects;
        }


        @Override
        public int getCount() {
            // A null list yields zero pages instead of a NullPointerException.
            return items != null ? items.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((FrameLayout) object);
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = inflater.inflate(R.layout.fragment_main2, container,
                    false);


            SimpleDraweeView imageView = (SimpleDraweeView) itemView.findViewById(R.id.imgSingle);
            // Progressive rendering lets a JPEG appear in passes as its bytes arrive.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(getIntent().getStringExtra("url") + items.get(position).getStatusName()))
                    .setProgressiveRenderingEnabled(true)
                    .build();

            // Passing the view's old controller lets Fresco reuse it instead of building a new
            // one.
            imageView.setController(Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(imageView.getController())
                    .build());

            (container).addView(itemView);
            return itemView;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((FrameLayout) object);

        }


    }

    /**
     * Builds one PostFragment per post from the same image address and status id that the activity
     * uses; unlike ImagePagerAdapter, getCount here expects a non-null list.
     */
    public class StatusFragmentAdapter extends FragmentPagerAdapter {
        ArrayList<CategoryItem2> items;

        public StatusFragmentAdapter(FragmentManager fm, ArrayList<CategoryItem2> objects) {
            super(fm);
            items = objects;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }

        @Override
        public Fragment getItem(int position) {


            return new PostFragment().newInstance(getIntent().getStringExtra("url") + items.get(position).getStatusName(), items.get(position).getStatusId().toString());
        }

        @Override
        public int getCount() {
            return items.size();
        }


    }

    // Tells the media scanner about a saved file so it shows up in the gallery
    final class MediaScanNotifier implements MediaScannerConnection.MediaScannerConnectionClient {
        private MediaScannerConnection scanner;
        private String path, mimeType;

        /**
         * Connecting starts at once; the scan begins in onMediaScannerConnected and the connection
         * is closed in onScanCompleted. The mime argument is not stored, so mimeType stays null
         * and the scanner infers the type from the file extension.
         */
        public MediaScanNotifier(
                Context ctx, File file, String mime) {
            path = file.getAbsolutePath();
            scanner = new MediaScannerConnection(ctx, this);
            scanner.connect();
        }

        public void onMediaScannerConnected() {
            scanner.scanFile(path, mimeType);
        }

        public void onScanCompleted(String scannedPath, Uri scannedUri) {
            try {

            } finally {
                // Disconnecting in finally releases the scanner connection once the scan result
                // arrives.
                scanner.disconnect();
            }
        }
    }

}
