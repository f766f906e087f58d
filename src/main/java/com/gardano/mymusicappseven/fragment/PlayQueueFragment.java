/*
 * Shows a screen with a toolbar whose title reads the all-songs string and whose back button
 * returns to the previous screen. The view is inflated and bound once, then reused on later
 * onCreateView calls.
 */
package com.gardano.mymusicappseven.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.search.BaseFragment;

import com.gardano.mymusicappseven.R;

public class PlayQueueFragment extends BaseFragment implements View.OnClickListener
{
    public View rootView;
    @BindView(R.id.btn_back)
    public ImageView imgBack;
    @BindView(R.id.txt_toolbar_title)
    public TextView txtToolbarTitle;

    @Override
    public void onClick(final View view) {
        // Only the back button is given this listener, so clicks from other IDs fall through with
        // no action.
        if (view.getId() == R.id.btn_back) {
            this.getActivity().onBackPressed();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // Later calls skip this block, keeping the first view and its bindings instead of
        // inflating and binding again.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_play_queue, viewGroup, false);
            ButterKnife.bind(this, this.rootView);
            this.txtToolbarTitle.setText(this.getResources().getString(R.string.all_song));
            this.imgBack.setOnClickListener(this);
        }
        return this.rootView;
    }
}
