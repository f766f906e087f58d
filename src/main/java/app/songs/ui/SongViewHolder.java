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

    /**
     * Views are looked up once per holder, so binding does not repeat the lookups.
     */
    public SongViewHolder(View itemView) {
        super(itemView);
        cover = itemView.findViewById(2131297074);
        title = itemView.findViewById(R.id.title);
        menuIcon = itemView.findViewById(2131296676);
    }
}
