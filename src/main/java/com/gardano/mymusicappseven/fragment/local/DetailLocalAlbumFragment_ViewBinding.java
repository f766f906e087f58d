/*
 * Connects DetailLocalAlbumFragment to its inflated layout for ButterKnife. The constructor looks
 * up the four image, list and title views and stores them in the fragment's fields. It also
 * attaches a listener to each of the four buttons that forwards the click to the fragment's
 * onClick. unbind reverses both steps.
 */
package com.gardano.mymusicappseven.fragment.local;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import butterknife.internal.DebouncingOnClickListener;

import com.gardano.mymusicappseven.R;

public class DetailLocalAlbumFragment_ViewBinding implements Unbinder {
  private DetailLocalAlbumFragment target;

  public View backButton;
  public View searchButton;
  public View sortButton;
  public View playButton;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing from the layout,
   * naming the field or method in the message.
   */
  public DetailLocalAlbumFragment_ViewBinding(final DetailLocalAlbumFragment target, View source) {
    this.target = target;
    target.imgBanner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'imgBanner'", ImageView.class);
    target.imgThumb = Utils.findRequiredViewAsType(source, R.id.img_thumb, "field 'imgThumb'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    View view;
    backButton = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onClick only
    // once.
    backButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    searchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sort, "method 'onClick'");
    sortButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play, "method 'onClick'");
    playButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DetailLocalAlbumFragment target = this.target;
    // Calling unbind a second time throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBanner = null;
    target.imgThumb = null;
    target.recyclerView = null;
    target.txtToolbarTitle = null;

    // Removing the listeners keeps the views from holding the fragment reachable after unbinding.
    backButton.setOnClickListener(null);
    backButton = null;
    searchButton.setOnClickListener(null);
    searchButton = null;
    sortButton.setOnClickListener(null);
    sortButton = null;
    playButton.setOnClickListener(null);
    playButton = null;
  }
}
