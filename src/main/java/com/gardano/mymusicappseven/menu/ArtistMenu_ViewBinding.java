/*
 * Looks up the six option-sheet views by id and stores them in the matching ArtistMenu fields.
 * Each lookup throws if the view is missing or of another type, and the quoted text names the
 * field in that error. The ids come from the shared music_option layout, which PlaylistMenu
 * inflates as well. unbind has an empty body.
 */
package com.gardano.mymusicappseven.menu;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardano.mymusicappseven.R;

/**
 * A binding class for the menu {@link ArtistMenu}
 */
public class ArtistMenu_ViewBinding implements Unbinder {

	public ArtistMenu_ViewBinding(ArtistMenu target, View view) {

		target.rlPlayAll = Utils.findRequiredViewAsType(view, R.id.rlPlayAll, "field 'rlPlayAll'", RelativeLayout.class);

		target.rlAddSong = Utils.findRequiredViewAsType(view, R.id.rlAddSong, "field 'rlAddSong'", RelativeLayout.class);

		target.rlRename = Utils.findRequiredViewAsType(view, R.id.rlRename, "field 'rlRename'", RelativeLayout.class);

		target.rlDelete = Utils.findRequiredViewAsType(view, R.id.rlDelete, "field 'rlDelete'", RelativeLayout.class);

		target.txtRename = Utils.findRequiredViewAsType(view, R.id.txtRename, "field 'txtRename'", TextView.class);

		target.txtDelete = Utils.findRequiredViewAsType(view, R.id.txtDelete, "field 'txtDelete'", TextView.class);

	}

	@Override
	public void unbind() {

	}
}
