/*
 * Shows each StatusItem's description as a text row, with actions to open StatusDetail, copy,
 * share, send text to a fixed package and toggle a favourite in FavouriteDatabase. RecyclerView
 * creates rows through inflateHolder and binds them through bindHolder. bindHolder reads the
 * favourite state, sets the text and attaches listeners that read statuses by the position
 * captured at bind time. Every row has the same type, and no colour or background cycling is
 * applied, unlike QuoteAdapter.
 */
package com.jallera.dpandstatuslib.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.all.video.status.newlatest.R;
import com.jallera.dpandstatuslib.StatusDetail;
import com.jallera.dpandstatuslib.database.FavouriteDatabase;
import com.jallera.dpandstatuslib.model.StatusItem;

import java.util.ArrayList;
import java.util.Locale;

public class StatusListAdapter extends RecyclerView.Adapter {

    /**
     * The constructor replaces this with the caller's list, which getItemCount, binding and every
     * listener read directly.
     */
    ArrayList<StatusItem> statuses = new ArrayList<>();
    Context context;
    String title;


    public StatusListAdapter(Context context, ArrayList<StatusItem> statuses) {
        this.statuses = statuses;
        this.context=context;
    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }

    public StatusViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_layout, parent, false);
        return new StatusViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((StatusViewHolder) holder, position);
    }

    /**
     * Each listener calls statuses.get(position) when tapped, not when bound, so it reads whatever
     * item is at that index then. Rebinding a holder calls setOnClickListener again, which
     * replaces every listener set here.
     */
    public void bindHolder(final StatusViewHolder holder, final int position) {
        // A FavouriteDatabase is opened on each bind; the heart is filled for a count of 1 or
        // more.
        FavouriteDatabase bhelp = new FavouriteDatabase(context);
        if(bhelp.countStatus(String.valueOf(statuses.get(position).getStatusId())) >= 1){
            holder.likeImage.setImageResource(R.drawable.ic_favorite_red);
        } else {
            holder.likeImage.setImageResource(R.drawable.ic_favorite_border);
        }
        String shareText="\n\n" + context.getString(R.string.save_image_created) + " \n"
                + context.getResources().getString(R.string.app_name)
                + " App\n\nDownload app now to make awesome image !\n\n https://play.google.com/store/apps/details?id="
                + context.getPackageName().toLowerCase(Locale.ENGLISH);
        // This one send intent is shared by the share and text-send listeners of the row. Each tap
        // adds to the same object, so a package set by a text-send tap is still on it for a later
        // share tap.
        final Intent intent = new Intent(Intent.ACTION_SEND);

        // Reads the font from assets on every bind; createFromAsset throws if the asset is
        // missing.
        holder.statusText.setTypeface(Typeface.createFromAsset(context.getAssets(), "hindi.ttf"));
        holder.statusText.setText(statuses.get(position).getDescription());
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local intent shadows the shared send intent. It sends the index as "id" and
                // the whole list as "posts", so tapping the fourth row sends id 3. The title extra
                // is whatever the title field holds.
                Intent intent = new Intent(context, StatusDetail.class);
                intent.putExtra("id", position);
                intent.putExtra("posts", statuses);
                intent.putExtra("title", title);
                context.startActivity(intent);
            }
        });
        holder.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copy runs only on API 11 and above; on older versions the tap does nothing.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    android.content.ClipData clip = android.content.ClipData
                            .newPlainText(
                                    "Copied Text",
                                    statuses.get(position).getDescription());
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

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, statuses.get(position).getDescription());
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                try {
                    // The chooser lets the user pick a target app; if nothing can handle the
                    // intent, a toast is shown instead of an uncaught exception.
                    context.startActivity(Intent.createChooser(intent, "Share Love DP"));
                } catch (android.content.ActivityNotFoundException ex) {

                    Toast.makeText(context, "Something wrong happended !", Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setType("text/plain");
                // Restricts delivery to that one package. If no activity in it matches,
                // startActivity throws ActivityNotFoundException and the toast is shown.
                intent.setPackage("com.whatsapp");
                intent.putExtra(Intent.EXTRA_TEXT, statuses.get(position).getDescription());
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                try {
                    context.startActivity(intent);
                } catch (android.content.ActivityNotFoundException ex) {

                    Toast.makeText(context, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FavouriteDatabase db = new FavouriteDatabase(context);

                // Deletes only when the count is exactly 1; a count of 0, or 2 and above, goes to
                // the insert branch. The icon and toast change only when the database call returns
                // true.
                if (db.countStatus(String.valueOf(statuses.get(position).getStatusId())) == 1) {
                    if (db.deleteStatus(String.valueOf(statuses.get(position).getStatusId()))) {
                        holder.likeImage.setImageResource(R.drawable.ic_favorite_border);
                        Toast.makeText(context, "Removed from favourite", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Stores the description, the fixed value "1" and the id string that
                    // countStatus and deleteStatus also use.
                    if (db.insertStatus(statuses.get(position).getDescription(), "1", String.valueOf(statuses.get(position).getStatusId()))) {
                        holder.likeImage.setImageResource(R.drawable.ic_favorite_red);
                        Toast.makeText(context, "Added to favourite", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    /**
     * Caches the row_layout views once per inflated row so that bindHolder and its listeners do
     * not search the view tree again.
     */
    public class StatusViewHolder extends RecyclerView.ViewHolder {

        TextView statusText;
        android.widget.ImageView likeImage;
        LinearLayout likeButton;
        LinearLayout whatsappButton;
        LinearLayout copyButton;
        LinearLayout shareButton;
        RelativeLayout container;


        public StatusViewHolder(View view) {
            super(view);

            container = (RelativeLayout) view.findViewById(R.id.container);
            likeImage = (android.widget.ImageView) view.findViewById(R.id.list_item_quote_like_imageview);
            likeButton = (android.widget.LinearLayout) view.findViewById(R.id.list_item_quote_like);
            whatsappButton = (android.widget.LinearLayout) view.findViewById(R.id.list_item_quote_whatsapp);
            copyButton = (android.widget.LinearLayout) view.findViewById(R.id.list_item_quote_copy);
            shareButton = (android.widget.LinearLayout) view.findViewById(R.id.list_item_quote_share);
            statusText = (TextView) view.findViewById(R.id.textView);
        }
    }
}
