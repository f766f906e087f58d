/*
 * Connects the views of the sleep timer layout to SleepTimerFragment's fields and routes clicks to
 * its clickPlayList. The constructor looks up each required view in the source view and casts the
 * switch, text views and radios to their types. It gives ten clickable views a
 * DebouncingOnClickListener that forwards the clicked view. It keeps its own references to those
 * ten views so that unbind can later detach their listeners. unbind clears the fragment's fields
 * and these references, and may be called only once.
 */
package com.gardano.mymusicappseven.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardano.mymusicappseven.R;

import butterknife.internal.DebouncingOnClickListener;

public class SleepTimerFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  private SleepTimerFragment target;

  /**
   * Kept only so unbind can remove the click listener from each of these views.
   */
  public View rdoTime30View;

  public View rdoTime60View;

  public View rdoTime90View;

  public View rdoTime120View;

  public View backButtonView;

  public View option30View;

  public View option60View;

  public View option90View;

  public View option120View;

  public View inputTimeView;

  public SleepTimerFragment_ViewBinding(final SleepTimerFragment target, View source) {
    this.target = target;

    // One local variable is reused for each lookup that also needs a click listener.
    View view;
    target.swTimer = Utils.findRequiredViewAsType(source, R.id.swTimer, "field 'swTimer'", Switch.class);
    target.txtTitleTime = Utils.findRequiredViewAsType(source, R.id.txtTitleTime, "field 'txtTitleTime'", TextView.class);
    target.txtTimeCunt = Utils.findRequiredViewAsType(source, R.id.txtTimeCunt, "field 'txtTimeCunt'", TextView.class);
    // findRequiredView fails if the id is missing from the layout; the message names the field and
    // method that needed the view.
    view = Utils.findRequiredView(source, R.id.rdoTime30, "field 'rdoTime30' and method 'clickPlayList'");
    target.rdoTime30 = Utils.castView(view, R.id.rdoTime30, "field 'rdoTime30'", RadioButton.class);
    rdoTime30View = view;
    // Clicks are debounced before reaching clickPlayList, which then switches on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      target.clickPlayList(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rdoTime60, "field 'rdoTime60' and method 'clickPlayList'");
    target.rdoTime60 = Utils.castView(view, R.id.rdoTime60, "field 'rdoTime60'", RadioButton.class);
    rdoTime60View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      target.clickPlayList(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rdoTime90, "field 'rdoTime90' and method 'clickPlayList'");
    target.rdoTime90 = Utils.castView(view, R.id.rdoTime90, "field 'rdoTime90'", RadioButton.class);
    rdoTime90View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      target.clickPlayList(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rdoTime120, "field 'rdoTime120' and method 'clickPlayList'");
    target.rdoTime120 = Utils.castView(view, R.id.rdoTime120, "field 'rdoTime120'", RadioButton.class);
    rdoTime120View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      target.clickPlayList(v);
      }
    });
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.txtToolbarTitle, "field 'txtToolbarTitle'", TextView.class);
    // The back button, the option rows and the custom-input view have no field in the fragment;
    // they are looked up only to receive clicks.
    view = Utils.findRequiredView(source, R.id.imgBtnBack, "method 'clickPlayList'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      target.clickPlayList(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.option30, "method 'clickPlayList'");
    option30View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      target.clickPlayList(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.option60, "method 'clickPlayList'");
    option60View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      target.clickPlayList(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.option90, "method 'clickPlayList'");
    option90View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      target.clickPlayList(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.option120, "method 'clickPlayList'");
    option120View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      target.clickPlayList(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.inputTime, "method 'clickPlayList'");
    inputTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
      target.clickPlayList(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local so the field can be cleared before the fragment's fields are set to
    // null.
    SleepTimerFragment target = this.target;
    // A second unbind throws instead of working on references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swTimer = null;
    target.txtTitleTime = null;
    target.txtTimeCunt = null;
    target.rdoTime30 = null;
    target.rdoTime60 = null;
    target.rdoTime90 = null;
    target.rdoTime120 = null;
    target.txtToolbarTitle = null;

    // Removing the listeners drops the hold that each anonymous listener has on the fragment
    // through target.
    rdoTime30View.setOnClickListener(null);
    rdoTime30View = null;
    rdoTime60View.setOnClickListener(null);
    rdoTime60View = null;
    rdoTime90View.setOnClickListener(null);
    rdoTime90View = null;
    rdoTime120View.setOnClickListener(null);
    rdoTime120View = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    option30View.setOnClickListener(null);
    option30View = null;
    option60View.setOnClickListener(null);
    option60View = null;
    option90View.setOnClickListener(null);
    option90View = null;
    option120View.setOnClickListener(null);
    option120View = null;
    inputTimeView.setOnClickListener(null);
    inputTimeView = null;
  }
}
