/*
 * Connects SettingsFragment to its layout. The constructor looks up the switch by id and stores it
 * in the fragment, and unbind clears it so the view can be released. A second unbind throws,
 * because the first call nulls the target.
 */
package com.jallera.myvideostatus.ui.fragments.settings;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.all.video.status.newlatest.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    target.switchNotif = Utils.findRequiredViewAsType(source, R.id.switchNotif, "field 'switchNotif'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchNotif = null;
  }
}
