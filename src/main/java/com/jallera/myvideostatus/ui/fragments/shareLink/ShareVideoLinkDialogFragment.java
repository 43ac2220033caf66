/*
 * Shows a bottom sheet that walks the user through sharing a link to a video, then lets them send
 * the link through any app or copy it. The video id, title and image URL arrive as fragment
 * arguments in onCreate, and onActivityCreated turns them into shareLink, which both click
 * handlers use. The tutorial is a four-page ViewPager fed by ShareVideoPagerAdapter, with a row of
 * bullet glyphs that is rebuilt on every page change to mark the current page. setupDialog also
 * sizes the sheet so it opens at the full measured height of its content.
 */
package com.jallera.myvideostatus.ui.fragments.shareLink;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.all.video.status.newlatest.R;

public class ShareVideoLinkDialogFragment extends BottomSheetDialogFragment {
    /**
     * The first three are filled from the arguments in onCreate, and shareLink stays null until
     * onActivityCreated builds it.
     */
    private String videoId, imageUrl, videoTitle, shareLink;
    private ShareVideoPagerAdapter adapter;
    private ViewPager viewPager;
    private TextView[] dots;

    @BindView(R.id.txtLink)
    TextView txtLink;

    @BindView(R.id.dotsLayout)
    LinearLayout dotsLayout;

    private void setupAdapter() {
        // Each text pairs with the image URL at the same index, because the adapter reads both
        // arrays by page position; updateDots assumes exactly these four pages.
        String[] texts = {"Want to share this video with friend? \n Click on SHARE VIDEO LINK button",
                "Share using any app",
                "Tell your friend to click on video link",
                "Yuhu !! Magic, after click on link your friend can directly watch video"};

        String[] imageUrls = {"https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_PROJECT.appspot.com/o/Google%20Pixel%20(Quite%20Silver).png?alt=media&token=YOUR_DOWNLOAD_TOKEN",
                "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_PROJECT.appspot.com/o/2nd.png?alt=media&token=YOUR_DOWNLOAD_TOKEN",
                "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_PROJECT.appspot.com/o/3rd.png?alt=media&token=YOUR_DOWNLOAD_TOKEN",
                "https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_PROJECT.appspot.com/o/final.png?alt=media&token=YOUR_DOWNLOAD_TOKEN"};

        adapter = new ShareVideoPagerAdapter(getActivity(), texts, imageUrls);
        viewPager.setAdapter(adapter);
        // Draws the dots for page 0 here, because the page listener that redraws them is only
        // added afterwards in setupPageListener.
        updateDots(0);
    }

    private void setupPageListener() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds the link that the share and copy actions hand on.
     */
    private void buildShareLink() {
        Uri.Builder builder =
                new Uri.Builder();
        builder.scheme("https")
                .authority("example.com")
                .appendPath("deeplink")
                .appendQueryParameter("id", videoId)
                .appendQueryParameter("img", imageUrl)
                .appendQueryParameter("title", videoTitle);
        shareLink = builder.build().toString();
    }

    private void updateDots(int position) {
        // Rebuilds all four dots on every call. The layout is emptied, four bullet TextViews are
        // added in the inactive colour, and then the dot at position gets the active colour.
        // position indexes both colour arrays as well as dots, so each array resource needs at
        // least four entries.
        dots = new TextView[4];
        int[] colosActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colosInactive = getResources().getIntArray(R.array.array_dot_inactive);

        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(getActivity());
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(colosInactive[position]);
            dotsLayout.addView(dots[i]);
        }

        if (dots.length > 0) {
            dots[position].setTextColor(colosActive[position]);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.dialog_share_video_link, null);
        ButterKnife.bind(this, view);
        viewPager = (ViewPager) view.findViewById(R.id.vpTut);
        return view;
    }


    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // The dialog content is its own inflation of the same layout. Its parent is the bottom
        // sheet container, whose CoordinatorLayout params carry the BottomSheetBehavior.
        final View contentView = View.inflate(getContext(), R.layout.dialog_share_video_link, null);
        dialog.setContentView(contentView);

        // Set Peak height
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            final BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;

            // The height is only known after layout, so it is read in a one-shot global layout
            // listener. Removing the listener first stops it from running on every later layout
            // pass. The peek height becomes the content's full measured height, so the sheet opens
            // fully expanded.
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int peakHeight = contentView.getMeasuredHeight();
                    bottomSheetBehavior.setPeekHeight(peakHeight);
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupAdapter();
        setupPageListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys must match the ones PlayVideo.onShareLinkClick puts in the arguments.
        // getArguments() must be non-null, so the fragment has to be created with setArguments.
        videoId = getArguments().getString("ID");
        videoTitle = getArguments().getString("TITLE");
        imageUrl = getArguments().getString("IMG");

    }

    @OnClick(R.id.btnShareLink)
    public void btnShareLink(final View view) {
        // shareLink is null until onActivityCreated has run; in that case the user gets a retry
        // toast instead of a share chooser.
        if (shareLink != null) {
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = shareLink;
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Cool!! click to watch video ");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Share using..."));
        } else {
            Toast.makeText(getActivity(), "Please try again", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreate has read the arguments, so the link is built from the video id,
        // image and title already stored.
        buildShareLink();
    }

    @OnClick(R.id.txtLink)
    public void txtLinkClick(final View view) {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the same link that the share button sends, then confirms with a toast.
        ClipData clip = ClipData.newPlainText("Whatsapp Video status", shareLink);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getActivity(), "Link copied", Toast.LENGTH_SHORT).show();
    }




}
