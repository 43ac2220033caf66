/*
 * Shows a swipeable pager of favourite images passed in through the "posts" extra, starting at the
 * page given by the "id" extra, with a row of actions for the current page. Each action reads the
 * current index from the ViewPager. Download and the three share actions load the image URL
 * through Picasso into a Target, and like toggles the status id in FavouriteDatabase and swaps the
 * heart icon. The heart is set from the database in onCreate and again on each page change. Saved
 * images are written on a worker thread and handed to the media scanner.
 */
package com.jallera.dpandstatuslib;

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
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.MobileAds;
import com.jallera.dpandstatuslib.database.FavouriteDatabase;
import com.jallera.dpandstatuslib.model.FavouriteItem;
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

public class SingleFavourite extends AppCompatActivity implements View.OnClickListener {
    /**
     * Pager adapter that inflates one view per page and shows the post's getStatusName value, used
     * as an image address, in a Fresco SimpleDraweeView.
     */
    public class FavouritePagerAdapter extends PagerAdapter {
        ArrayList<FavouriteItem> posts;

        Context context;
        LayoutInflater inflater;

        /*
        in @FavouritePagerAdapter constructor initialize layout inflater and keep the posts list
         */
        public FavouritePagerAdapter(Context context, ArrayList<FavouriteItem> posts) {
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.posts = posts;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of a NullPointerException.
            return posts != null ? posts.size() : 0;
        }

        /*
        inflate fragment_main2 and show the image of the post at this position in it
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = inflater.inflate(R.layout.fragment_main2, container, false);
            SimpleDraweeView coverPhoto = (SimpleDraweeView) itemView.findViewById(R.id.imgSingle);
            // getStatusName holds the image address here; Fresco loads it asynchronously, so the
            // page appears before its image.
            coverPhoto.setImageURI(Uri.parse(posts.get(position).getStatusName()));
            // The adapter itself must add the page to the container, then return it as the key
            // that isViewFromObject and destroyItem receive.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Both this cast and the one in destroyItem require the root of fragment_main2 to be a
            // FrameLayout; any other root type throws ClassCastException.
            return view == ((FrameLayout) object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((FrameLayout) object);
        }
    }

    String statusId;
    private ImageView likeImage;
    LinearLayout downloadLayout, shareLayout, whatsappLayout, likeLayout, facebookLayout;
    FavouritePagerAdapter pagerAdapter;
    ArrayList<FavouriteItem> posts;
    int position;
    private ViewPager viewPager;
    /** Picasso holds its targets weakly: this keeps the last share's target until its image comes. */
    private Target shareTarget;

    /**
     * Writes the bitmap as a PNG to the root of external storage and returns its file Uri, or null
     * when writing throws IOException; the share intents put that Uri in their stream extra. PNG
     * is lossless, so the quality value 90 is ignored.
     */
    public Uri saveShareImage(Bitmap bitmap) {
        Uri bmpUri = null;

        try {
            // A millisecond time of 123456 would give share_image_123456.png; each share writes a
            // new file and none is deleted here.
            File file = new File(android.os.Environment.getExternalStorageDirectory(), "share_image_" + System.currentTimeMillis() + ".png");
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
     * Held in a field so Picasso's weak reference to it stays alive until the download finishes.
     * onBitmapLoaded is called on the main thread, so the file write moves to a new thread and the
     * toasts come back through runOnUiThread.
     */
    private Target imageTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String root = Environment.getExternalStorageDirectory()
                            .getAbsolutePath() + "/Love DP Status";
                    File myDir = new File(root);
                    if (!myDir.exists()) {
                        myDir.mkdirs();
                    }
                    // The name has second precision, so two saves in the same second target the
                    // same file: createNewFile then leaves the existing file and the stream
                    // overwrites it.
                    String timeStamp =
                            new SimpleDateFormat("yyyyMMdd_HHmmss")
                                    .format(new Date());
                    File savedImageFile = new File(root, "IMG_" + timeStamp
                            + "_.jpg");
                    try {
                        savedImageFile.createNewFile();
                        FileOutputStream ostream = new FileOutputStream(
                                savedImageFile);
                        // JPEG at quality 100, the highest value the encoder takes.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
                        ostream.close();
                        // The file is handed to MediaScanClient only after the stream is closed,
                        // so the media store indexes the complete image.
                        new MediaScanClient(SingleFavourite.this, new File(
                                savedImageFile.getAbsolutePath()), null);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(SingleFavourite.this, "Image Saved In Gallery !", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception while creating or writing the file, not only IOException,
                        // ends in the failure toast.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(SingleFavourite.this, "Something wrong happended !", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }).start();
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };

    /**
     * Request code 1 is the value onRequestPermissionsResult switches on.
     */
    public void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
    }

    @Override
    public void onClick(final View v) {
        final String fullText = "\n\n" + getString(R.string.save_image_created) + " \n" + getResources().getString(R.string.app_name) + " App\n\nDownload app now to make awesome image !\n\n https://play.google.com/store/apps/details?id=" + getPackageName().toLowerCase(Locale.ENGLISH);
        // text is the caption added to each share intent: two blank lines, the save_image_created
        // string, a newline and the app name.
        final String text = "\n\n" + getString(R.string.save_image_created) + " \n" + getResources().getString(R.string.app_name);
        switch (v.getId()) {
            case R.id.lnrDownload:
                // Loads the current page's image into imageTarget, which saves it to the gallery
                // folder once the bitmap arrives.
                Picasso.with(this).load(posts.get(viewPager.getCurrentItem()).getStatusName()).into(imageTarget);
                return;
            case R.id.lnrLike: {
                FavouriteDatabase db = new FavouriteDatabase(SingleFavourite.this);
                Log.e("SIngle Image", "onClick: -------------------statusid---------------------" + statusId);
                // A count of exactly 1 removes the favourite and shows the empty heart; any other
                // count, including 0, inserts it. The icon and toast change only when the database
                // call returns true.
                if (db.countFavourite(posts.get(viewPager.getCurrentItem()).getStatusId()) == 1) {
                    if (db.deleteFavourite(posts.get(viewPager.getCurrentItem()).getStatusId())) {
                        likeImage.setImageResource(R.drawable.ic_heart);
                        Toast.makeText(this, "Removed from favourite", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // The trailing "1" is passed to insertFavourite as stored by this call.
                    if (db.insertFavourite(posts.get(viewPager.getCurrentItem()).getStatusName(), posts.get(viewPager.getCurrentItem()).getStatusId(), "1")) {
                        likeImage.setImageResource(R.drawable.ic_heart_pressed);
                        Toast.makeText(this, "Added to favourite", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            case R.id.lnrWhatsapp:
                // Each share branch builds a new Target and stores it in shareTarget, so only the
                // latest share's Target is kept. The intent is sent only once Picasso delivers the
                // bitmap, and a failed load does nothing.
                Picasso.with(this).load(posts.get(viewPager.getCurrentItem()).getStatusName()).into(shareTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("image/*");
                        // setPackage limits the intent to one app; if that app is absent,
                        // startActivity throws ActivityNotFoundException, which is caught below
                        // with a toast.
                        intent.setPackage("com.whatsapp");
                        intent.putExtra("android.intent.extra.TEXT", text);
                        intent.putExtra("android.intent.extra.STREAM", saveShareImage(bitmap));
                        // Flag value 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which gives the
                        // receiving app read access to the stream Uri.
                        intent.addFlags(1);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(SingleFavourite.this, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }
                });
                return;
            case R.id.lnrShare:
                Picasso.with(this).load(posts.get(viewPager.getCurrentItem()).getStatusName()).into(shareTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                        Intent share = new Intent("android.intent.action.SEND");
                        share.putExtra("android.intent.extra.STREAM", saveShareImage(bitmap));
                        share.setType("image/*");
                        share.putExtra("android.intent.extra.TEXT", text);
                        share.addFlags(1);
                        try {
                            startActivity(Intent.createChooser(share, "Share Love DP"));
                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(SingleFavourite.this, "Something wrong happended !", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }
                });
                return;
            case R.id.lntFacebook:
                Picasso.with(this).load(posts.get(viewPager.getCurrentItem()).getStatusName()).into(shareTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("image/*");
                        // Same flow as the first targeted share, but bound to a different package
                        // with its own not-installed message.
                        intent.setPackage("com.facebook.katana");
                        intent.putExtra("android.intent.extra.TEXT", text);
                        intent.putExtra("android.intent.extra.STREAM", saveShareImage(bitmap));
                        intent.addFlags(1);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(SingleFavourite.this, "facebook have not been installed.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }
                });
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_image);
        // Fresco must be initialized before any SimpleDraweeView is inflated; the pager inflates
        // fragment_main2 only after its adapter is set below.
        Fresco.initialize(this);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(mToolbar);
        MobileAds.initialize(getApplicationContext(),
                "YOUR_ADMOB_APP_ID");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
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
        // posts comes from the "posts" extra as a serialized ArrayList, and "id" picks the
        // starting page, which defaults to 0.
        posts = (ArrayList<FavouriteItem>) getIntent().getSerializableExtra("posts");
        position = getIntent().getIntExtra("id", 0);
        pagerAdapter = new FavouritePagerAdapter(this, posts);
        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(position);
        // The page-change listener is added after setCurrentItem, so the heart for the starting
        // page has to be set here from the database.
        FavouriteDatabase db = new FavouriteDatabase(this);
        if (db.countFavourite(posts.get(viewPager.getCurrentItem()).getStatusId()) >= 1) {
            likeImage.setImageResource(R.drawable.ic_heart_pressed);
        } else {
            likeImage.setImageResource(R.drawable.ic_heart);
        }
        // statusId is only written here, so it keeps the starting page's id; the like branch logs
        // it but acts on the current page's id.
        statusId = posts.get(viewPager.getCurrentItem()).getStatusId();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                Log.e("SIngle Image", "onPageSelected: ");
                FavouriteDatabase db = new FavouriteDatabase(SingleFavourite.this);
                // Uses the page index the listener receives; a count of 1 or more shows the filled
                // heart.
                if (db.countFavourite(posts.get(i).getStatusId()) >= 1) {
                    likeImage.setImageResource(R.drawable.ic_heart_pressed);
                } else {
                    likeImage.setImageResource(R.drawable.ic_heart);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /*
    when user accept or decline the permission this method called.
    @param  requestCode is request code
    @param  permissions this permission will ask to user
    @param  grantResults is result provided by user
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Matches request code 1 from requestStoragePermission; a cancelled request gives an empty
        // grantResults, which the length check guards.
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                }
            }
        }
    }


    /**
     * Connects to the media scanner when constructed. The connection is asynchronous, so the scan
     * starts in onMediaScannerConnected and the connection is closed in onScanCompleted.
     */
    final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
        private String filePath;
        private String mimeType;
        private MediaScannerConnection scanner;

        public MediaScanClient(Context context, File file, String mimeType) {
            this.filePath = file.getAbsolutePath();
            scanner = new MediaScannerConnection(context, this);
            scanner.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            scanner.scanFile(filePath, mimeType);
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            // Disconnecting after the single scan releases the service binding.
            scanner.disconnect();
        }
    }


}
