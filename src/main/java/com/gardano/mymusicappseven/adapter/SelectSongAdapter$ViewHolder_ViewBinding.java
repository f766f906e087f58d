/*
 * Wires the widget fields of a SelectSongAdapter.ViewHolder to views looked up by id in its row
 * layout, and later clears them. The constructor fills all four fields at once. unbind nulls them
 * and may run only once per binding.
 */
package com.gardano.mymusicappseven.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.gardano.mymusicappseven.R;

public class SelectSongAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SelectSongAdapter.ViewHolder target;

    /**
     * Each findRequiredViewAsType call fails with an error naming the field if the id is absent or
     * the view has a different type, so a layout mismatch shows up when the row is created.
     */
    public SelectSongAdapter$ViewHolder_ViewBinding(SelectSongAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.imgCheck = Utils.findRequiredViewAsType(view, R.id.imgCheck, "field 'imgCheck'", CheckBox.class);
        viewHolder.txtSongName = Utils.findRequiredViewAsType(view, R.id.txtSelectSong, "field 'txtSongName'", TextView.class);
        viewHolder.txtSingerName = Utils.findRequiredViewAsType(view, R.id.txtSelectSinger, "field 'txtSingerName'", TextView.class);
        viewHolder.imgSong = Utils.findRequiredViewAsType(view, R.id.imgSelectSong, "field 'imgSong'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target field is nulled before the views are cleared, so a second unbind finds null
        // and throws IllegalStateException instead of silently running again.
        SelectSongAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgCheck = null;
        target.txtSongName = null;
        target.txtSingerName = null;
        target.imgSong = null;
    }
}
