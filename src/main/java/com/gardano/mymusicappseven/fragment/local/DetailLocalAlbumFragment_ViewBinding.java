package com.gardano.mymusicappseven.fragment.local;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import k.b.b;

/**
 * Binds the fragment's four views and routes all four button clicks to its single onClick.
 */
public class DetailLocalAlbumFragment_ViewBinding implements Unbinder {
  public View backButton;
  public View searchButton;
  public View sortButton;
  public View playButton;

  /**
   * All four listeners call the same target.onClick, which tells the buttons apart by view id.
   * Adding a button means adding its id both here and in that switch.
   */
  public DetailLocalAlbumFragment_ViewBinding(final DetailLocalAlbumFragment target, View source) {
    target.imgBanner = k.b.c.c(source, 2131296653, "field 'imgBanner'", ImageView.class);
    target.imgThumb = k.b.c.c(source, 2131296677, "field 'imgThumb'", ImageView.class);
    target.recyclerView = k.b.c.c(source, 2131296940, "field 'recyclerView'", RecyclerView.class);
    target.txtToolbarTitle = k.b.c.c(source, 2131297174, "field 'txtToolbarTitle'", TextView.class);
    View view;
    backButton = k.b.c.b(source, 2131296652, "method 'onClick'");
    backButton.setOnClickListener(new b() {
      @Override
      public void a(View clicked) {
        target.onClick(clicked);
      }
    });
    view = k.b.c.b(source, 2131296627, "method 'onClick'");
    searchButton = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View clicked) {
        target.onClick(clicked);
      }
    });
    view = k.b.c.b(source, 2131296626, "method 'onClick'");
    sortButton = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View clicked) {
        target.onClick(clicked);
      }
    });
    view = k.b.c.b(source, 2131296977, "method 'onClick'");
    playButton = view;
    view.setOnClickListener(new b() {
      @Override
      public void a(View clicked) {
        target.onClick(clicked);
      }
    });
  }
}
