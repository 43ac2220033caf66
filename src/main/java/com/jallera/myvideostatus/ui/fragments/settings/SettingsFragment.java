/*
 * Shows a settings screen whose only bound control is a notification switch, and keeps the host
 * activity locked to portrait while the fragment is resumed. The lock is set in onResume and
 * released to full-sensor rotation in onPause, so the two calls must stay paired.
 */
package com.jallera.myvideostatus.ui.fragments.settings;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.all.video.status.newlatest.R;

public class SettingsFragment extends Fragment {

    @BindView(R.id.switchNotif)
    SwitchCompat switchNotif;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
// Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_settings, null);
        // Fills switchNotif from the inflated view through the generated
        // SettingsFragment_ViewBinding.
        ButterKnife.bind(this, view);



        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // getActivity() returns null once the fragment is detached, and in that case the
        // orientation call is skipped.
        if(getActivity() != null) {
            getActivity().setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Restores free rotation, undoing the portrait lock set in onResume().
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
    }
}
