/*
 * Binds a mixed feed of quote rows and ad rows. Each quote row is coloured with the next entry of
 * a fixed colour list and gets tap actions to change its background, copy, share, send an image to
 * a fixed package, and toggle a favourite in FavouriteDatabase. getItemViewType picks the row type
 * from the position alone; onCreateViewHolder inflates a matching holder and onBindViewHolder
 * casts the row object at that position. colorIndex and backgroundIndex are static, so every
 * QuoteAdapter instance in the process shares and advances the same two counters.
 */
package com.jallera.dpandstatuslib.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.all.video.status.newlatest.R;
import com.google.android.gms.ads.BaseAdView;
import com.jallera.dpandstatuslib.database.FavouriteDatabase;
import com.jallera.dpandstatuslib.model.StatusItem;
import com.jallera.myvideostatus.utils.MyApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Binds a mixed list where each row is either a StatusItem or a BaseAdView. The row's type
 * is picked only by position, so the caller must place an ad view at every index divisible by 6 and a
 * StatusItem at every other index, or the casts in onBindViewHolder throw ClassCastException.
 */
public class QuoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values are returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder. In both switches the default branch handles any other value as an ad.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_NATIVE_AD = 1;

    /**
     * Stored as given, so the caller's later changes appear once the adapter is notified.
     * getItemCount returns its full size, ad rows included.
     */
    private List<Object> rows;
    ArrayList<StatusItem> statuses = new ArrayList<>();
    Context context;
    MyApplication app;

    String title;

    /**
     * Static, so it is shared by all instances and lists. The colour a row gets depends on how
     * many quote rows any QuoteAdapter has bound before, not on the row's position.
     */
    static int colorIndex = 0;
    /**
     * Also static, and advanced on every background tap in any row of any instance. The image a
     * tap shows therefore depends on all earlier taps.
     */
    static int backgroundIndex = 0;

    /**
     * Seven colours. With colorIndex starting at 0, successive binds use indices 1 to 6 and then
     * 0, repeating.
     */
    int[] colors = {Color.parseColor("#e91e63"), Color.parseColor("#2196f3"),
            Color.parseColor("#00bcd4"), Color.parseColor("#4caf50"),
            Color.parseColor("#ffc107"), Color.parseColor("#ff9800"),
            Color.parseColor("#ff5722")};

    /**
     * Eighteen drawables. Successive taps show indices 1 to 17 and then 0, repeating.
     */
    int[] backgrounds = {R.drawable.img1, R.drawable.img2, R.drawable.img3, R.drawable.img4, R.drawable.img5, R.drawable.img6, R.drawable.img7, R.drawable.img8, R.drawable.img9, R.drawable.img10, R.drawable.e,
            R.drawable.d, R.drawable.f, R.drawable.g, R.drawable.h, R.drawable.i, R.drawable.p, R.drawable.q};

    public QuoteAdapter(Context context, List<Object> rows, String title, MyApplication app) {
        this.context=context;
        this.title = title;
        this.app = app;
        this.rows = rows;
    }

    /**
     * Positions 0, 6 and 12 are ads and positions 1 to 5 are quotes, so a list of 13 rows holds 3
     * ads and 10 quotes.
     */
    @Override
    public int getItemViewType(int position) {
        // An ad at every 6th position, starting with the first
        return (position % 6 == 0) ? TYPE_NATIVE_AD : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The default label falls through into TYPE_NATIVE_AD, so every view type gets a holder
        // and this never stays null.
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case TYPE_ITEM:
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_layout, parent, false);
                viewHolder = new QuoteViewHolder(itemView);
                break;
            default:
            case TYPE_NATIVE_AD:
                View quoteView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.native_express_ad_container, parent, false);
                viewHolder = new AdViewHolder(quoteView);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The type is worked out again from position rather than read from the holder. It matches
        // the holder that onCreateViewHolder made only because getItemViewType depends on nothing
        // but position.
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                final QuoteViewHolder quotesHolder = (QuoteViewHolder) holder;
                final StatusItem item = (StatusItem) rows.get(position);
                quotesHolder.saveText.setText("As Image");
                // Opens a FavouriteDatabase on each bind to check whether this id is stored; a
                // count of 1 or more shows the filled heart.
                FavouriteDatabase bhelp = new FavouriteDatabase(context);
                if(bhelp.countStatus(String.valueOf(item.getStatusId())) >= 1){
                    quotesHolder.likeImage.setImageResource(R.drawable.ic_favorite_red);
                } else {
                    quotesHolder.likeImage.setImageResource(R.drawable.ic_favorite_border);
                }


                // The shared counter is advanced before painting. With colorIndex at 5 this row
                // gets colors[6]; the next row sees 6, wraps to 0 and gets colors[0].
                if (colorIndex == colors.length-1) {
                    colorIndex = 0;
                    quotesHolder.quotesParent.setBackgroundColor(colors[colorIndex]);
                    quotesHolder.quoteText.setBackgroundResource(R.drawable.ic_quote);
                    quotesHolder.quoteText.setTextColor(Color.BLACK);
                }else {
                    colorIndex++;
                    quotesHolder.quotesParent.setBackgroundColor(colors[colorIndex]);
                    quotesHolder.quoteText.setBackgroundResource(R.drawable.ic_quote);
                    quotesHolder.quoteText.setTextColor(Color.BLACK);
                }
                quotesHolder.appTitle.setTextColor(Color.parseColor("#212121"));

                String shareText="\n\n" + context.getString(R.string.save_image_created) + " \n"
                        + context.getResources().getString(R.string.app_name)
                        + " App\n\nDownload app now to make awesome image !\n\n https://play.google.com/store/apps/details?id="
                        + context.getPackageName().toLowerCase(Locale.ENGLISH);
                // One send intent per bind, used by both the share and the image-send listeners.
                // Each tap adds its type, extras and flags to this same object, so a package or
                // stream set by one tap is still on it for later taps of this row.
                final Intent intent = new Intent(Intent.ACTION_SEND);

                // Reads the font from assets on every bind; createFromAsset throws if the asset is
                // missing.
                quotesHolder.quoteText.setTypeface(Typeface.createFromAsset(context.getAssets(), "hindi.ttf"));

                quotesHolder.quoteText.setText(item.getDescription());

                // A tap swaps the solid colour for the next image in backgrounds, darkened with a
                // MULTIPLY filter, and switches the text to white. Because views are recycled,
                // this look stays on the holder until the next bind resets the colour. The
                // appTitle colour is reset on bind too.
                quotesHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same wrap as the colour counter. The first tap after start shows
                        // backgrounds[1], and once index 17 has been shown the next tap shows
                        // backgrounds[0]. getBackground returns the drawable that was just set, so
                        // the filter applies to the new image.
                        if (backgroundIndex == backgrounds.length-1) {
                            backgroundIndex = 0;
                            quotesHolder.quotesParent.setBackgroundResource(backgrounds[backgroundIndex]);
                            quotesHolder.quotesParent.getBackground().setColorFilter(0xFF413F3F, PorterDuff.Mode.MULTIPLY);
                            quotesHolder.quoteText.setBackgroundResource(R.drawable.white_quote);
                            quotesHolder.quoteText.setTextColor(Color.WHITE);
                            quotesHolder.appTitle.setTextColor(Color.WHITE);
                        }else {
                            backgroundIndex++;
                            quotesHolder.quotesParent.setBackgroundResource(backgrounds[backgroundIndex]);
                            quotesHolder.quotesParent.getBackground().setColorFilter(0xFF413F3F, PorterDuff.Mode.MULTIPLY);
                            quotesHolder.quoteText.setBackgroundResource(R.drawable.white_quote);
                            quotesHolder.quoteText.setTextColor(Color.WHITE);
                            quotesHolder.appTitle.setTextColor(Color.WHITE);
                        }
                    }
                });

                quotesHolder.copyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copy runs only on API 11 and above; on older versions the tap does
                        // nothing.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                                    .getSystemService(Context.CLIPBOARD_SERVICE);
                            android.content.ClipData clip = android.content.ClipData
                                    .newPlainText(
                                            "Copied Text",
                                            item.getDescription());
                            if (clip.toString() != "") {
                                clipboard.setPrimaryClip(clip);
                                Toast.makeText(
                                        context,
                                        "Text Copied in clipboard",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

                quotesHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, item.getDescription());
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        try {
                            // The chooser lets the user pick a target app. If no activity can
                            // handle the intent, a toast is shown instead of an uncaught
                            // exception.
                            context.startActivity(Intent.createChooser(intent, "Share Love DP"));
                        } catch (android.content.ActivityNotFoundException ex) {

                            Toast.makeText(context, "Something wrong happended !", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                quotesHolder.whatsappButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The stream is the string returned by app.saveViewAsImage for
                        // quotesParent, parsed as a Uri. The view is passed as currently drawn,
                        // including any tapped background.
                        intent.setType("image/*");
                        // Restricts delivery to that one package. If no activity in it matches,
                        // startActivity throws ActivityNotFoundException and the toast below is
                        // shown.
                        intent.setPackage("com.whatsapp");
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(app.saveViewAsImage(quotesHolder.quotesParent)));
                        intent.putExtra(Intent.EXTRA_TEXT, item.getDescription());
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        try {
                            context.startActivity(intent);
                        } catch (android.content.ActivityNotFoundException ex) {

                            Toast.makeText(context, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                quotesHolder.likeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        FavouriteDatabase db = new FavouriteDatabase(context);

                        // Deletes only when the count is exactly 1; any other count, 0 or 2 and
                        // above, goes to the insert branch. The icon and toast change only when
                        // insertStatus or deleteStatus returns true; on false the row stays as it
                        // was.
                        if (db.countStatus(String.valueOf(item.getStatusId())) == 1) {
                            if (db.deleteStatus(String.valueOf(item.getStatusId()))) {
                                quotesHolder.likeImage.setImageResource(R.drawable.ic_favorite_border);
                                Toast.makeText(context, "Removed from favourite", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Stores the description, the fixed value "1" and the id as a string.
                            // It is the same id string that countStatus and deleteStatus receive.
                            if (db.insertStatus(item.getDescription(), "1", String.valueOf(item.getStatusId()))) {
                                quotesHolder.likeImage.setImageResource(R.drawable.ic_favorite_red);
                                Toast.makeText(context, "Added to favourite", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

                break;
            case TYPE_NATIVE_AD:
            default:
                AdViewHolder adHolder = (AdViewHolder) holder;
                // The ad row at this position must be a BaseAdView. It is moved into the
                // recycled container below.
                BaseAdView adView = (BaseAdView) rows.get(position);
                // The holder's root view from native_express_ad_container serves as the container,
                // so that layout's root must be a ViewGroup for this cast.
                ViewGroup adCardView = (ViewGroup) adHolder.itemView;

                // The AdViewHolder recycled by the RecyclerView may be a different
                // instance than the one used previously for this position. Clear the
                // AdViewHolder of any subviews in case it has a different
                // AdView associated with it, and make sure the AdView for this position doesn't
                // already have a parent of a different recycled AdViewHolder.
                if (adCardView.getChildCount() > 0) {
                    adCardView.removeAllViews();
                }
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }

                // Add the ad view to the container.
                adCardView.addView(adView);
        }
    }

    /**
     * The {@link RecyclerView.ViewHolder} holding an ad view.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        AdViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Caches the row_layout views once per inflated row. quotesParent is both the coloured area
     * and the view handed to saveViewAsImage.
     */
    public class QuoteViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout quotesParent;
        TextView quoteText;
        TextView appTitle;
        android.widget.ImageView likeImage;
        LinearLayout likeButton;
        LinearLayout whatsappButton;
        LinearLayout copyButton;
        LinearLayout shareButton;
        RelativeLayout container;
        TextView saveText;

        public QuoteViewHolder(View view) {
            super(view);

            container = (RelativeLayout) view.findViewById(R.id.container);
            quotesParent = (RelativeLayout) view.findViewById(R.id.quotes_parent_view);
            quoteText = (TextView) view.findViewById(R.id.textView);
            appTitle = (TextView) view.findViewById(R.id.txtAppTitle);
            likeImage = (android.widget.ImageView) view.findViewById(R.id.list_item_quote_like_imageview);
            likeButton = (android.widget.LinearLayout) view.findViewById(R.id.list_item_quote_like);
            whatsappButton = (android.widget.LinearLayout) view.findViewById(R.id.list_item_quote_whatsapp);
            copyButton = (android.widget.LinearLayout) view.findViewById(R.id.list_item_quote_copy);
            shareButton = (android.widget.LinearLayout) view.findViewById(R.id.list_item_quote_share);
            saveText = (TextView) view.findViewById(R.id.list_item_quote_save_text);
        }
    }
}
