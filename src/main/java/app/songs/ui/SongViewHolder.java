/*
 * Looks up the cover image, title text and menu icon of a song row once, so binding code can reuse
 * the views.
 */
package app.songs.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardano.mymusicappseven.R;

public class SongViewHolder
        extends RecyclerView.ViewHolder {

    public ImageView cover;
    public TextView title;
    public ImageView menuIcon;

    public SongViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null for any id that is not in the inflated layout.
        cover = itemView.findViewById(R.id.imgSuggestion);
        title = itemView.findViewById(R.id.title);
        menuIcon = itemView.findViewById(R.id.imgFill);
    }
}
