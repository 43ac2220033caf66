/*
 * Lists Hindi category names from a string array resource and opens SinlgleStatusActivity for the
 * tapped one with a one-based category id, the type hindi, the name as title and the base URL from
 * MyApplication.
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

public class HindiCategoriesFragment extends ListFragment implements AdapterView.OnItemClickListener {


    MyApplication app;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_hindi_status, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The array's entries are shown one per row using singletext_layout, in resource order.
        setListAdapter(ArrayAdapter.createFromResource(getActivity(), R.array.hindi_category, R.layout.singletext_layout));
        // Cached here so each click can read the base URL without casting again.
        app = (MyApplication) getActivity().getApplication();
        getListView().setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
        final String item = (String) adapterView.getAdapter().getItem(i);
        Intent intent = new Intent(getActivity(), SinlgleStatusActivity.class);
        // The first row sends catid 1, the second 2 and so on, so reordering hindi_category
        // changes the id each name sends.
        intent.putExtra("catid", (i + 1));
        intent.putExtra("type", "hindi");
        intent.putExtra("title", item);
        intent.putExtra("url", app.getBaseUrl());
        getActivity().startActivity(intent);
    }
}
