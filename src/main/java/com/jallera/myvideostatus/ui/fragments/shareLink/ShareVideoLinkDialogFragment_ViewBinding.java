/*
 * Connects a ShareVideoLinkDialogFragment to its views. The constructor finds the required views
 * in source, assigns txtLink and dotsLayout on the target, and sets debounced click listeners on
 * txtLink and btnShareLink that call the target's methods. The views are kept so that unbind can
 * detach the listeners and null the fields; unbind may run only once.
 */
package com.jallera.myvideostatus.ui.fragments.shareLink;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.all.video.status.newlatest.R;

/**
 * Binds ShareVideoLinkDialogFragment fields to views and its link actions to their views, and
 * clears them again in unbind().
 */
public class ShareVideoLinkDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private ShareVideoLinkDialogFragment target;
  private View txtLinkView;
  private View btnShareLinkView;

  public ShareVideoLinkDialogFragment_ViewBinding(final ShareVideoLinkDialogFragment target, View source) {
    this.target = target;

    // One view serves both as the txtLink field and as a click target, which is why the
    // description names both for the error ButterKnife raises when the view is missing.
    View view = Utils.findRequiredView(source, R.id.txtLink, "field 'txtLink' and method 'txtLinkClick'");
    target.txtLink = Utils.castView(view, R.id.txtLink, "field 'txtLink'", TextView.class);
    txtLinkView = view;
    // The debouncing listener ignores a further click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txtLinkClick(p0);
      }
    });
    target.dotsLayout = Utils.findRequiredViewAsType(source, R.id.dotsLayout, "field 'dotsLayout'", LinearLayout.class);
    // btnShareLink has no field on the target, only the listener, so the view is kept here so that
    // unbind can clear it.
    view = Utils.findRequiredView(source, R.id.btnShareLink, "method 'btnShareLink'");
    btnShareLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnShareLink(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareVideoLinkDialogFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLink = null;
    target.dotsLayout = null;

    // Removing the listeners stops the views from calling back into the cleared target.
    txtLinkView.setOnClickListener(null);
    txtLinkView = null;
    btnShareLinkView.setOnClickListener(null);
    btnShareLinkView = null;
  }
}
