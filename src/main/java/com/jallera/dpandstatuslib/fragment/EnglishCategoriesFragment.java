/*
 * Lists English category names from a string array resource and opens SinlgleStatusActivity for
 * the tapped one, passing a one-based category id, the type english, the name as title and the
 * base URL from MyApplication.
 */
package com.jallera.dpandstatuslib.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.all.video.status.newlatest.R;
import com.jallera.dpandstatuslib.SinlgleStatusActivity;
import com.jallera.myvideostatus.utils.MyApplication;

public class EnglishCategoriesFragment extends ListFragment implements AdapterView.OnItemClickListener {


    MyApplication app;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuses the Hindi list layout; as a ListFragment it needs a ListView with the id
        // android.R.id.list inside it.
        View view = inflater.inflate(R.layout.fragment_hindi_status, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setListAdapter(ArrayAdapter.createFromResource(getActivity(), R.array.english_category, R.layout.singletext_layout));
        app = (MyApplication) getActivity().getApplication();
        // Done in onActivityCreated because getListView and getApplication need the created view
        // and the attached activity.
        getListView().setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
        final String item = (String) adapterView.getAdapter().getItem(i);
        Intent intent = new Intent(getActivity(), SinlgleStatusActivity.class);
        // Position 0 becomes catid 1, so the order of english_category decides which id each name
        // sends.
        intent.putExtra("catid", (i + 1));
        intent.putExtra("type", "english");
        intent.putExtra("title", item);
        intent.putExtra("url", app.getBaseUrl());
        getActivity().startActivity(intent);
    }
}
