/*
 * Plays one video with the YouTube player and offers several ways to share it. onCreate reads the
 * id, title, image and search query from the launching intent, starts the player, loads two banner
 * ads, and sets up a horizontal related-video list behind an ad-wrapping adapter. It then asks
 * SearchQueryPresenterImpl for related results, which showResults shuffles into the list. Picking
 * a related video in onVideoClick replaces currentVideoId, videoTitle and imageUrl, and every
 * share action reads these fields, so shares follow the latest selection. The app-specific share
 * buttons reuse a saved .mp4 in the app's external-storage folder or open DownloadDialogFragment
 * to fetch it first, and shareVideoFile then sends the file to the app chosen by an index.
 */
package com.jallera.myvideostatus.ui.fragments.video;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.all.video.status.newlatest.R;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.jallera.myvideostatus.adapter.RelatedAdAdapter;
import com.jallera.myvideostatus.search.model.SearchResponse;
import com.jallera.myvideostatus.search.model.VideoItem;
import com.jallera.myvideostatus.server.AppConfig;
import com.jallera.myvideostatus.ui.fragments.download.DownloadDialogFragment;
import com.jallera.myvideostatus.ui.fragments.search.OnVideoClickListener;
import com.jallera.myvideostatus.ui.fragments.search.SearchListingAdapter;
import com.jallera.myvideostatus.ui.fragments.search.SearchMVP;
import com.jallera.myvideostatus.ui.fragments.search.SearchQueryPresenterImpl;
import com.jallera.myvideostatus.ui.fragments.shareLink.ShareVideoLinkDialogFragment;
import com.jallera.myvideostatus.utils.ApiConstants;
import com.jallera.myvideostatus.utils.MyApplication;
import com.jallera.myvideostatus.utils.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PlayVideo extends AppCompatActivity implements YouTubePlayer.OnFullscreenListener, YouTubePlayer.OnInitializedListener, OnVideoClickListener, SearchMVP {


    private static final int PORTRAIT_ORIENTATION = Build.VERSION.SDK_INT < 9 ? 1 : 7;

    private static final String TAG = PlayVideo.class.getSimpleName();
    /**
     * Id of the video last selected. It starts as the intent's id and is replaced in onVideoClick;
     * share and download actions use it, while videoId keeps the original id.
     */
    private String currentVideoId;
    /**
     * Null until onInitializationSuccess, so the pause and load calls check for null first.
     */
    private YouTubePlayer youTubePlayer;
    /**
     * Prepended to a video id to form the URL handed to DownloadDialogFragment.
     */
    private String youTubeUrlPrefix;

    private LinearLayoutManager layoutManager;
    private SearchQueryPresenterImpl searchPresenter;

    private DownloadDialogFragment downloadDialog;
    private String videoId;



    Toolbar toolbar;

    @BindView(R.id.mainLinear)
    LinearLayout mainLinear;

    @BindView(R.id.dfd)
    ScrollView dfd;


    @BindView(R.id.rvRelatedVideo)
    RecyclerView rvRelatedVideo;

    @BindView(R.id.videoCard)
    CardView videoCard;

    @BindView(R.id.txtTitle)
    TextView txtTitle;

    @BindView(R.id.mAdView)
    AdView mAdView;

    private SearchListingAdapter relatedAdapter;
    private ArrayList<VideoItem> relatedVideos;
    private String videoTitle, imageUrl, thumbnailUrl;
    private String emptyText = "";
    private int counter = 0;
    private String query = "", videoTitleRaw;
    private String flag;

    private com.facebook.ads.AdView bannerAd;

    /**
     * Set only by the fullscreen listener added in onInitializationSuccess, and read by
     * onBackPressed.
     */
    boolean isFullscreen = false;

    public PlayVideo() {
        relatedVideos = new ArrayList<>();
    }

    /**
     * index selects the target: 1 goes to com.whatsapp, 2 to com.instagram.android and 4 to
     * com.facebook.katana. Any other value, such as the 8 from onMoreClick, opens a chooser over
     * every app that accepts video. Each intent carries the file as a file Uri in EXTRA_STREAM,
     * plus a text body that ends with a store link built from the package name.
     */
    public void shareVideoFile(final int index, File file) {
        Uri uri = Uri.fromFile(file);
        // The package name is lowercased with the English locale, so the link does not depend on
        // the device language.
        String shareBody = "\n\n" + getString(R.string.save_image_created) + " App" + "\n\n" + "Download app get awesome video status !" +"\n\n"+
                " https://play.google.com/store/apps/details?id=" +
                getPackageName().toLowerCase(Locale.ENGLISH);


        if (index == 1) { // whatsapp
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setPackage("com.whatsapp");
                shareIntent.setType("video/*");
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Whatsapp Video Status");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(shareIntent);
            } catch (android.content.ActivityNotFoundException ex) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PlayVideo.this, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else if (index == 2) { // insta
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setPackage("com.instagram.android");
                shareIntent.setType("video/*");
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Whatsapp Video Status");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(shareIntent);
            } catch (android.content.ActivityNotFoundException ex) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PlayVideo.this, "Instagram not installed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else if (index == 4) { // facebook
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setPackage("com.facebook.katana");
                shareIntent.setType("video/*");
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Whatsapp Video Status");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(shareIntent);
            } catch (android.content.ActivityNotFoundException ex) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PlayVideo.this, "Facebook not installed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else { // all other apps
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Whatsapp Video Status");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(shareIntent, "Share Video Status"));
            } catch (android.content.ActivityNotFoundException ex) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PlayVideo.this, "Something wrong !", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * case maps to false.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }


    /**
     * Looks for <external storage>/<app name>/<title>.mp4, where i is the shareVideoFile index and
     * is passed on unchanged. If the file exists it is shared at once. Otherwise
     * DownloadDialogFragment receives the URL youTubeUrlPrefix plus currentVideoId, the title and
     * i, and is made non-cancelable so back or an outside tap cannot dismiss it.
     */
    private void downloadAndShare(int i) {
        File file = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name));

        if (!file.exists()) {
            file.mkdirs();
        }

        // videoTitle has had '/' replaced by spaces, so a title such as A/B becomes A B.mp4, a
        // single file in the folder rather than a subdirectory path.
        File savedFile = new File(file, videoTitle + ".mp4");

        if (savedFile.exists()) {
            shareVideoFile(i, savedFile);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("CLICK_VIDEO_SHARE", currentVideoId);
            downloadDialog = DownloadDialogFragment.newInstance(youTubeUrlPrefix + currentVideoId, videoTitle, i);
            downloadDialog.setCancelable(false);
            downloadDialog.show(getSupportFragmentManager(), "showSpeed");
        }
    }


    /**
     * Shows the cleaned title and wires an empty horizontal list whose items arrive later through
     * showResults. videoTitleRaw must be non-null here because replace is called on it, which
     * makes the TITLE extra required.
     */
    private void setupRelatedVideos() {

        videoTitleRaw = videoTitleRaw.replace('/', ' ');
        txtTitle.setText(videoTitleRaw);

        videoTitle = videoTitleRaw;
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvRelatedVideo.setLayoutManager(layoutManager);

        relatedAdapter = new SearchListingAdapter(this, relatedVideos, this, MyApplication.getInstance());

        RelatedAdAdapter adAdapter = RelatedAdAdapter.RelatedAdBuilder.
                create(getResources().
                        getString(R.string.facebook_native_ad_id)
                        , relatedAdapter)
                .build();

        rvRelatedVideo.setAdapter(adAdapter);

    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                        YouTubeInitializationResult errorReason) {
    }

    @Override
    public void onFullscreen(boolean b) {
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so the activity's views get its font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void showError(String s) {
        Bundle bundle = new Bundle();
        bundle.putString("PLAY_VIDEO_FRAGMENT", s);
        // A search failure dismisses the download dialog only if it exists and is currently
        // showing.
        if (downloadDialog != null && downloadDialog.getDialog() != null && downloadDialog.getDialog().isShowing()) {
            downloadDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // In fullscreen the back key only leaves fullscreen. Once the player reports leaving it,
        // isFullscreen turns false and the next press finishes the activity.
        if (isFullscreen) {
            youTubePlayer.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player,
                        boolean wasRestored) {
        Log.e(TAG, "onInitializationSuccess: ");
        youTubePlayer = player;
        // A restored player keeps its previous video and state, so nothing is cued again.
        if (!wasRestored) {
            // Online, the intent's videoId is cued, which loads it without starting playback, and
            // a fullscreen listener is added. Offline, only a toast is shown and isFullscreen
            // stays false.
            if (NetworkUtils.isConnected()) {
                /* Start buffering. */
                youTubePlayer.cueVideo(videoId);
                youTubePlayer.setShowFullscreenButton(true);
                /* Add listeners to YouTubePlayer instance*/
                youTubePlayer.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                    @Override
                    public void onFullscreen(boolean b) {
                        isFullscreen = b;
                    }
                });

                youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
            } else {
                Toast.makeText(this, "No Internet Connection !", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onVideoClick(VideoItem videoItem) {
        mainLinear.setFocusableInTouchMode(false);
        // Posting to dfd runs the scroll to the top after the current layout pass.
        dfd.post(new Runnable() {
            @Override
            public void run() {
                dfd.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        // The new selection is stored first so later share actions use it, even when the player is
        // not initialized and cannot load it.
        currentVideoId = videoItem.getId().getVideoId();
        videoTitle = videoItem.getSnippet().getTitle();
        imageUrl = videoItem.getSnippet().getThumbnails().getDefaultThumbnail().getUrl();
        // Unlike cueVideo, loadVideo starts playback.
        if (youTubePlayer != null) {
            youTubePlayer.loadVideo(videoItem.getId().getVideoId());
        }
        // The title is read again with '/' replaced by spaces, as in setupRelatedVideos, so
        // downloadAndShare gets a single-segment file name.
        videoTitle = videoItem.getSnippet().getTitle().replace('/', ' ');
        txtTitle.setText(videoTitle);
    }

    @Override
    public void showResults(SearchResponse response) {
        // Replaces the whole list with the new items and shuffles them, so the related order
        // differs on each result.
        relatedVideos.clear();
        relatedVideos.addAll(response.getItems());
        //shuffle videos
        Collections.shuffle(relatedVideos);
        relatedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_demo);

        // setContentView must come before bind, and bind must come before setupRelatedVideos and
        // the ad calls that use the bound views.
        ButterKnife.bind(this);

        // The com.facebook.ads banner is added to banner_container, while the bound mAdView below
        // is a separate ad view.
        bannerAd = new com.facebook.ads.AdView(PlayVideo.this, getResources().getString(R.string.facebook_banner_ad_id), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();
        youTubeUrlPrefix = AppConfig.youTubeUrlPrefix;
        searchPresenter = new SearchQueryPresenterImpl(this);

        // videoId keeps the launching id for the player, while currentVideoId, videoTitle and
        // imageUrl start equal to the extras and change on each related-video click. The player
        // fragment is then initialized with this activity as its listener, so
        // onInitializationSuccess arrives later.
        videoId = getIntent().getStringExtra("ID");
        currentVideoId = videoId;
        videoTitle = getIntent().getStringExtra("TITLE");
        videoTitleRaw = videoTitle;
        imageUrl = thumbnailUrl = getIntent().getStringExtra("IMG");
        query = getIntent().getStringExtra("query");
        flag = getIntent().getStringExtra("flag");
        ((YouTubePlayerFragment) getFragmentManager()
                .findFragmentById(R.id.youtube_fragment)).initialize(ApiConstants.youtubeApiKey, this);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.app_name));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // admob banner ad
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // When the load fails, the ad view is set to GONE so it leaves no empty space.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                mAdView.setVisibility(View.GONE);
            }
        });

        setupRelatedVideos();

        // Requests related videos for the intent's query and flag. This activity was given to the
        // presenter as its SearchMVP view, and showResults then fills the list.
        if (searchPresenter != null) {
            searchPresenter.searchDirect(query, "25", "snippet", ApiConstants.youtubeApiKey, emptyText, flag);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both ad views are destroyed with the activity, and the player is released only if
        // initialization succeeded.
        bannerAd.destroy();
        mAdView.destroy();
        if (youTubePlayer != null)
            youTubePlayer.release();
    }

    @OnClick(R.id.btnFacebook)
    public void onFacebook(final View view) {

        // Each app-specific button follows the same steps: check that the app is installed, pause
        // playback if it is running, and require a connection before calling downloadAndShare with
        // that app's index.
        if (!isAppInstalled("com.facebook.katana")) {
            Snackbar.make(dfd, "Facebook is not installed...", Snackbar.LENGTH_LONG).show();
            return;
        }
        if (youTubePlayer != null && youTubePlayer.isPlaying()) {
            youTubePlayer.pause();
        }
        if (NetworkUtils.isConnected()) {
            // 4 selects the com.facebook.katana branch of shareVideoFile.
            downloadAndShare(4);
        } else {
            Snackbar.make(dfd, "No Internet !!", Snackbar.LENGTH_LONG).show();
        }
    }


    @OnClick(R.id.btnInsta)
    public void onInsta(final View view) {
        if (!isAppInstalled("com.instagram.android")) {
            Snackbar.make(dfd, "Instagram is not installed...", Snackbar.LENGTH_LONG).show();
            return;
        }
        if (youTubePlayer != null && youTubePlayer.isPlaying()) {
            youTubePlayer.pause();
        }
        if (NetworkUtils.isConnected()) {
            // Index 2 is the Instagram branch of shareVideoFile.
            downloadAndShare(2);
        } else {
            Snackbar.make(dfd, "No Internet !!", Snackbar.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.btnMore)
    public void onMoreClick(final View view) {
        if (youTubePlayer != null && youTubePlayer.isPlaying()) {
            youTubePlayer.pause();
        }
        if (NetworkUtils.isConnected()) {
            // There is no install check here, because any index other than 1, 2 or 4 makes
            // shareVideoFile open a chooser, and 8 falls into that case.
            downloadAndShare(8);
        } else {
            Snackbar.make(dfd, "No Internet !!", Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Restores free rotation, the counterpart of the portrait lock in onResume.
        setRequestedOrientation
                (ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only request code 101 is handled; other codes fall through and are ignored.
        switch (requestCode) {
            case 101: {

                // If request is cancelled, the result arrays are empty.
                boolean permission = false;
                // permission ends true only if there is at least one result and every result is
                // granted. Empty arrays leave it false, and [GRANTED, DENIED] breaks at index 1
                // with false.
                for (int i = 0; i < grantResults.length; i++) {

                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        permission = false;
                        break;
                    }
                    permission = true;
                }

                if (permission) {

                    // A grant resumes the share through index 1, the com.whatsapp branch.
                    downloadAndShare(1);

                } else {

                    // The rationale is for the permission that the request below asks for.
                    boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // When the system suggests a rationale, a dialog explains the need, and its
                    // Grant button requests storage permission again under 101 on API 23 and up.
                    // Otherwise the user only sees a toast.
                    if (showRationale) {

                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

                        alertDialogBuilder.setTitle("Need Storage Permission");

                        alertDialogBuilder.setMessage("This app needs phone permission.");
                        alertDialogBuilder.setPositiveButton("Grant",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        dialog.cancel();
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                                        }
                                    }
                                });

                        alertDialogBuilder.setNegativeButton("Cancel",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        dialog.cancel();
                                    }
                                });

                        alertDialogBuilder.show();
                    } else {
                        Toast.makeText(this, "Unable to get Permission", Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the id the activity was opened with, not currentVideoId.
        outState.putString("currentVideoID", videoId);
    }

    /** Opens the sheet that shares a link to the video now playing. */
    @OnClick(R.id.btnLink)
    public void onShareLinkClick(final View view) {
        // The keys ID, IMG and TITLE are the ones ShareVideoLinkDialogFragment reads in onCreate.
        // The values come from the current selection, so after a related-video click the link
        // points to that video.
        Bundle args = new Bundle();
        args.putString("ID", currentVideoId);
        args.putString("IMG", imageUrl);
        args.putString("TITLE", videoTitle);
        ShareVideoLinkDialogFragment sheet = new ShareVideoLinkDialogFragment();
        sheet.setArguments(args);
        sheet.show(getSupportFragmentManager(), "shareLink");
    }

    @OnClick(R.id.btnWhatsapp)
    public void onWhatsapp(final View view) {
        if (!isAppInstalled("com.whatsapp")) {
            Snackbar.make(dfd, "WhatsApp is not installed...", Snackbar.LENGTH_LONG).show();
            return;
        }
        if (youTubePlayer != null && youTubePlayer.isPlaying()) {
            youTubePlayer.pause();
        }

        if (NetworkUtils.isConnected()) {
            // 1 selects the com.whatsapp branch, the same index that the storage permission grant
            // uses.
            downloadAndShare(1);
        } else {
            Snackbar.make(dfd, "No Internet !!", Snackbar.LENGTH_LONG).show();
        }
    }

}
