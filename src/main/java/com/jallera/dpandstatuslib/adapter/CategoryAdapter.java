/*
 * Shows a list of category names as tappable text rows. A tap opens SingleOfflineStatus for that
 * category, using the table name picked by tableIndex, and then asks the application object for an
 * interstitial ad. RecyclerView's onCreateViewHolder and onBindViewHolder only delegate to
 * inflateHolder and bindHolder. The list passed to the constructor is the one read by
 * getItemCount, by binding and by the click handler.
 */
package com.jallera.dpandstatuslib.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.all.video.status.newlatest.R;
import com.jallera.dpandstatuslib.SingleOfflineStatus;
import com.jallera.myvideostatus.utils.MyApplication;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter{

    /**
     * The constructor replaces this with the caller's list, so later changes to that list show up
     * here once the adapter is notified.
     */
    ArrayList<String> items = new ArrayList<>();
    /**
     * tableIndex must be 0..7, the tab's index in StatusMainActivity, to index this array.
     */
    String[] tableNames = {"english_status", "hindi_status", "gujarati_status", "bangla_status",
            "kannad_status", "marathi_status", "tamil_status", "telugu_status"};
    Context context;
    int tableIndex;
    MyApplication app;

    public CategoryAdapter(Context context, ArrayList<String> items, int tableIndex, MyApplication app) {
        this.items = items;
        this.context=context;
        this.tableIndex = tableIndex;
        this.app = app;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public CategoryViewHolder inflateHolder(ViewGroup parent, int type) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_status, parent, false);
        return new CategoryViewHolder(itemView);
    }

    /**
     * The category id sent is position plus one, so the first row opens catid 1 and the third
     * opens catid 3. The listener keeps the position from this bind; it is replaced when the
     * holder is rebound.
     */
    public void bindHolder(final CategoryViewHolder holder, final int position) {

        holder.textView.setText(items.get(position));

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SingleOfflineStatus.class);
                intent.putExtra("catid", position+1);
                intent.putExtra("table_name", tableNames[tableIndex]);
                intent.putExtra("title", items.get(position));
                context.startActivity(intent);
                // Runs after startActivity, so the new screen has already been requested when the
                // ad call is made.
                app.showInterstitialAd();
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CategoryViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }


    /**
     * Looks up the label and the clickable container once per inflated row, so binding does not
     * search the view tree again.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        RelativeLayout container;

        public CategoryViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.textView);
            container = (RelativeLayout) view.findViewById(R.id.container);
        }
    }
}
