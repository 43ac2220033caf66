/*
 * Connects a PlayVideo to its views. The constructor assigns six view fields on the target and
 * gives each of the five share buttons a debounced listener that calls the matching PlayVideo
 * method. The buttons are collected in clickViews so that unbind can detach every listener in a
 * single loop. unbind then nulls the fields and may run only once.
 */
package com.jallera.myvideostatus.ui.fragments.video;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.all.video.status.newlatest.R;
import com.google.android.gms.ads.AdView;

/**
 * Binds PlayVideo fields to views and its share buttons to its click methods, and clears them
 * again in unbind().
 */
public class PlayVideo_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the bindings as cleared.
   */
  private PlayVideo target;
  /**
   * Holds WhatsApp, Insta, Facebook, More and Link, in that order; it is used only to remove the
   * listeners.
   */
  private View[] clickViews;

  public PlayVideo_ViewBinding(final PlayVideo target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or has the wrong type, using the
    // quoted description in its message.
    target.mainLinear = Utils.findRequiredViewAsType(source, R.id.mainLinear, "field 'mainLinear'", LinearLayout.class);
    target.dfd = Utils.findRequiredViewAsType(source, R.id.dfd, "field 'dfd'", ScrollView.class);
    target.rvRelatedVideo = Utils.findRequiredViewAsType(source, R.id.rvRelatedVideo, "field 'rvRelatedVideo'", RecyclerView.class);
    target.videoCard = Utils.findRequiredViewAsType(source, R.id.videoCard, "field 'videoCard'", CardView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.mAdView, "field 'mAdView'", AdView.class);

    // The buttons are not stored on the target; only their click methods are bound.
    View whatsapp = Utils.findRequiredView(source, R.id.btnWhatsapp, "method 'onWhatsapp'");
    whatsapp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWhatsapp(p0);
      }
    });
    View insta = Utils.findRequiredView(source, R.id.btnInsta, "method 'onInsta'");
    insta.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInsta(p0);
      }
    });
    View facebook = Utils.findRequiredView(source, R.id.btnFacebook, "method 'onFacebook'");
    facebook.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebook(p0);
      }
    });
    View more = Utils.findRequiredView(source, R.id.btnMore, "method 'onMoreClick'");
    more.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick(p0);
      }
    });
    View link = Utils.findRequiredView(source, R.id.btnLink, "method 'onShareLinkClick'");
    link.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareLinkClick(p0);
      }
    });
    // The array is built only after all five lookups succeed, so a missing button makes the
    // constructor fail before clickViews is set.
    clickViews = new View[]{whatsapp, insta, facebook, more, link};
  }

  @Override
  public void unbind() {
    PlayVideo target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLinear = null;
    target.dfd = null;
    target.rvRelatedVideo = null;
    target.videoCard = null;
    target.txtTitle = null;
    target.mAdView = null;

    // Detaching the listeners drops their references to the target activity.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
