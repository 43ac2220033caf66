package com.jallera.myvideostatus.ui.fragments.base;

import android.support.v4.app.Fragment;

import com.jallera.myvideostatus.ui.fragments.search.SearchMVP;

/** A screen of the launcher that shows search results. */
public abstract class BaseFragment extends Fragment implements SearchMVP {
}
