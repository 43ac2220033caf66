/*
 * Binds status texts into rows that each offer open, copy, share, WhatsApp and favourite actions.
 * Every bind opens FavouriteDatabase and picks the heart icon from the stored count for the row's
 * statusId. The like button toggles the same record by that id, so the icon follows the table.
 * Tapping the row starts StatusDetail with the whole list and the row's index, then asks
 * MyApplication to show an interstitial ad.
 */
package com.jallera.dpandstatuslib.adapter;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.all.video.status.newlatest.R;
import com.jallera.dpandstatuslib.StatusDetail;
import com.jallera.dpandstatuslib.database.FavouriteDatabase;
import com.jallera.dpandstatuslib.model.StatusItem;
import com.jallera.myvideostatus.utils.MyApplication;

import java.util.ArrayList;
import java.util.Locale;

public class QuoteAdapter2 extends RecyclerView.Adapter<QuoteAdapter2.QuoteViewHolder> {

    ArrayList<StatusItem> quotes = new ArrayList<StatusItem>();
    Context context;
    String title;
    MyApplication app;

    public class QuoteViewHolder extends RecyclerView.ViewHolder {
         RelativeLayout container;
         TextView text;
         ImageView likeIcon;
         LinearLayout likeButton, whatsappButton, copyButton, shareButton;

        public QuoteViewHolder(View v) {
            super(v);
            container = (RelativeLayout) v.findViewById(R.id.container);
            text = (TextView) v.findViewById(R.id.textView);
            likeIcon = (ImageView) v.findViewById(R.id.list_item_quote_like_imageview);
            likeButton = (LinearLayout) v.findViewById(R.id.list_item_quote_like);
            whatsappButton = (LinearLayout) v.findViewById(R.id.list_item_quote_whatsapp);
            copyButton = (LinearLayout) v.findViewById(R.id.list_item_quote_copy);
            shareButton = (LinearLayout) v.findViewById(R.id.list_item_quote_share);
        }
    }

    /**
     * Stores the list, screen title and application object as given; title is forwarded unchanged
     * to StatusDetail, and app is used only for the ad after a row tap.
     */
    public QuoteAdapter2(Context c, ArrayList<StatusItem> quotes, String title, MyApplication app) {
        this.quotes = quotes;
        this.context = c;
        this.title = title;
        this.app = app;

    }


    @Override
    public int getItemCount() {
        return quotes.size();
    }

    @Override
    public QuoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout, parent, false);
        QuoteAdapter2.QuoteViewHolder quoteViewHolder = new QuoteAdapter2.QuoteViewHolder(v);
        return (quoteViewHolder);
    }

    @Override
    public void onBindViewHolder(final QuoteViewHolder holder, final int position) {
        FavouriteDatabase database = new FavouriteDatabase(context);
        // A count of one or more marks the status as a favourite; zero shows the empty heart.
        if (database.countStatus(String.valueOf(quotes.get(position).getStatusId())) >= 1) {
            holder.likeIcon.setImageResource(R.drawable.ic_favorite_red);
        } else {
            holder.likeIcon.setImageResource(R.drawable.ic_favorite_border);
        }

        String shareBody = "\n\n"+context.getString(R.string.save_image_created)+" \n" + context.getResources().getString(R.string.app_name) + " App\n\nDownload app now to make awesome image !\n\n https://play.google.com/store/apps/details?id=" + context.getPackageName().toLowerCase(Locale.ENGLISH);
        // One Intent object serves both the share and WhatsApp listeners of this row, so whatever
        // a click sets on it, such as the WhatsApp package, is still on it at the next click.
        final Intent intent = new Intent("android.intent.action.SEND");


        // The font is read from the app's assets on each bind; Typeface.createFromAsset throws if
        // hindi.ttf cannot be found.
        Typeface hindiFont = Typeface.createFromAsset(context.getAssets(), "hindi.ttf");
        holder.text.setTypeface(hindiFont);

        holder.text.setText(quotes.get(position).getDescription());


        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole list goes as a Serializable extra next to the row's index, so every
                // StatusItem has to be serializable for the start to succeed; the ad is requested
                // only after the activity has been started.
                Intent intent = new Intent(context, StatusDetail.class);
                intent.putExtra("id", position);
                intent.putExtra("posts", quotes);
                intent.putExtra("title", title);
                context.startActivity(intent);
                app.showInterstitialAd();

            }
        });


        holder.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClipData and android.content.ClipboardManager need API 11, so on older devices
                // the copy button does nothing.
                if (Build.VERSION.SDK_INT >= 11) {
                    String copyTextData = quotes.get(position).getDescription();
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Copied Text", copyTextData);
                    if (clip.toString() != "") {
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "Text Copied in clipboard", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, quotes.get(position).getDescription());
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    // Wraps the text intent in a system chooser; if no activity can take it, the
                    // exception becomes a toast instead of a crash.
                    context.startActivity(Intent.createChooser(intent, "Share Love DP"));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(context, "Something wrong happended !", Toast.LENGTH_SHORT).show();
                }


            }
        });


        holder.whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setType("text/plain");
                // Targets the WhatsApp package directly; when it is not installed startActivity
                // throws ActivityNotFoundException, which the catch below turns into a toast.
                intent.setPackage("com.whatsapp");
                intent.putExtra(Intent.EXTRA_TEXT, quotes.get(position).getDescription());
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(context, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                }

            }
        });



        holder.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FavouriteDatabase database = new FavouriteDatabase(context);
                // Exactly one stored record means the status is liked, so it is deleted; any other
                // count, zero included, takes the insert branch. The icon and toast change only
                // when the database call reports success.
                if (database.countStatus(String.valueOf(quotes.get(position).getStatusId())) == 1) {
                    if (database.deleteStatus(String.valueOf(quotes.get(position).getStatusId()))) {
                        holder.likeIcon.setImageResource(R.drawable.ic_favorite_border);
                        Toast.makeText(context, "Removed from favourite", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Stores the description, the literal flag "1" and the statusId as text, the
                    // same id string that countStatus and deleteStatus look up.
                    if (database.insertStatus(quotes.get(position).getDescription(), "1", String.valueOf(quotes.get(position).getStatusId()))) {
                        holder.likeIcon.setImageResource(R.drawable.ic_favorite_red);
                        Toast.makeText(context, "Added to favourite", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


    }
}
