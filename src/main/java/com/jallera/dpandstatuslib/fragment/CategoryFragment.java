/*
 * Displays the category names of one table as a single-column list. onCreateView reads
 * "table_name" and "position" from the fragment arguments, then loads the names through
 * DataLoader.getCategoryNames in the "0" mode, synchronously. It passes the names, the position
 * and the application object to CategoryAdapter.
 */
package com.jallera.dpandstatuslib.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.all.video.status.newlatest.R;
import com.jallera.dpandstatuslib.adapter.CategoryAdapter;
import com.jallera.dpandstatuslib.database.DataLoader;
import com.jallera.myvideostatus.utils.MyApplication;

import java.util.ArrayList;

public class CategoryFragment extends Fragment {

    String[] tableNames = {"english_status", "hindi_status", "gujarati_status", "bangla_status", "kannad_status", "marathi_status", "tamil_status", "telugu_status"};

    ArrayList<String> categoryNames;
    int position;
    String tableName;
    RecyclerView recyclerView;

    // Lists the category names of the table passed in the arguments
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_english_status, viewGroup, false);
        DataLoader dataLoader = new DataLoader(getActivity());
        categoryNames = new ArrayList<>();
        // The arguments must be set; without them getArguments returns null and the next line
        // throws NullPointerException.
        Bundle bundle2 = this.getArguments();
        tableName = bundle2.getString("table_name");
        position = bundle2.getInt("position");
        MyApplication myApplication = (MyApplication) getActivity().getApplication();
        // The "0" mode is the only one that queries; the list built above is replaced by this
        // result.
        categoryNames = dataLoader.getCategoryNames("0", tableName);

        CategoryAdapter categoryAdapter = new CategoryAdapter(getActivity(), categoryNames, position, myApplication);
        recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerviewTab);
        recyclerView.setVisibility(View.VISIBLE);
        // A span count of 1 lays the items out in one column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setAdapter(categoryAdapter);
        return inflate;
    }
}
