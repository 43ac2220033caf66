/*
 * Supplies the tutorial pages for the share-link sheet. Each page inflates one item layout, shows
 * the text at its position and loads the image URL at the same position with Glide. The page count
 * comes from the texts array, so imageUrls needs at least that many entries.
 */
package com.jallera.myvideostatus.ui.fragments.shareLink;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.all.video.status.newlatest.R;
import com.bumptech.glide.Glide;

public class ShareVideoPagerAdapter extends PagerAdapter {

    Context context;
    String[] texts;
    String[] imageUrls;

    LayoutInflater inflater;

    public ShareVideoPagerAdapter(Context context, String[] texts, String[] imageUrls) {
        this.context = context;
        this.texts = texts;
        this.imageUrls = imageUrls;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_share_video_item, container, false);
        TextView txtTut = (TextView) view.findViewById(R.id.txtTut);
        txtTut.setText(texts[position]);

        // Any exception from the image load is swallowed, and the page then shows only its text.
        try {
            ImageView imgTut = (ImageView) view.findViewById(R.id.imgTut);
            Glide.with(context)
                    .load(imageUrls[position])
                    .crossFade()
                    .into(imgTut);
        } catch (Exception e) {
        }


        container.addView(view);
        return view;
    }

    /**
     * Removes the page view; the cast requires the item layout's root to be a RelativeLayout.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        Log.e("status", String.valueOf(view == object));
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public int getCount() {
        Log.e("pages", "" + texts.length);
        return texts.length;
    }
}
