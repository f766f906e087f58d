/*
 * Binds the five views a SearchLocalFragment uses: the back and clear icons, the result list, the
 * search box and the no-result label. unbind clears them again.
 */
package com.gardano.mymusicappseven.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardano.mymusicappseven.R;

public class SearchLocalFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null so a second call throws.
   */
  private SearchLocalFragment target;

  public SearchLocalFragment_ViewBinding(SearchLocalFragment paramSearchLocalFragment, View paramView) {
    this.target = paramSearchLocalFragment;
    // Each lookup throws if its ID is missing or the view is not the requested type, naming the
    // field in the message. onCreateView relies on all five being set before it wires listeners.
    paramSearchLocalFragment.mBack = Utils.findRequiredViewAsType(paramView, R.id.imgSearchBack, "field 'mBack'", ImageView.class);
    paramSearchLocalFragment.mExit = Utils.findRequiredViewAsType(paramView, R.id.exitSearch, "field 'mExit'", ImageView.class);
    paramSearchLocalFragment.mSearchResult = Utils.findRequiredViewAsType(paramView, R.id.rvSearchResult, "field 'mSearchResult'", RecyclerView.class);
    paramSearchLocalFragment.mEdtSearch = Utils.findRequiredViewAsType(paramView, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    paramSearchLocalFragment.txtNoResult = Utils.findRequiredViewAsType(paramView, R.id.txtNoResult, "field 'txtNoResult'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchLocalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only these five fields are cleared; the fragment's cached rootView, lists and adapter keep
    // their values.
    target.mBack = null;
    target.mExit = null;
    target.mSearchResult = null;
    target.mEdtSearch = null;
    target.txtNoResult = null;
  }
}
