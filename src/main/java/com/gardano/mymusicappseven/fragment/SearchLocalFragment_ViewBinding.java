package com.gardano.mymusicappseven.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchLocalFragment_ViewBinding implements Unbinder {
  private SearchLocalFragment target;

  public SearchLocalFragment_ViewBinding(SearchLocalFragment paramSearchLocalFragment, View paramView) {
    this.target = paramSearchLocalFragment;
    paramSearchLocalFragment.mBack = Utils.findRequiredViewAsType(paramView, 2131296621, "field 'mBack'", ImageView.class);
    paramSearchLocalFragment.mExit = Utils.findRequiredViewAsType(paramView, 2131296625, "field 'mExit'", ImageView.class);
    paramSearchLocalFragment.mSearchResult = Utils.findRequiredViewAsType(paramView, 2131296926, "field 'mSearchResult'", RecyclerView.class);
    paramSearchLocalFragment.mEdtSearch = Utils.findRequiredViewAsType(paramView, 2131296532, "field 'mEdtSearch'", EditText.class);
    paramSearchLocalFragment.txtNoResult = Utils.findRequiredViewAsType(paramView, 2131297163, "field 'txtNoResult'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchLocalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mExit = null;
    target.mSearchResult = null;
    target.mEdtSearch = null;
    target.txtNoResult = null;
  }
}
