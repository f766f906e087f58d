/*
 * Adapter for the search suggestion list built from TrackKey entries. Each row shows the name with
 * a history icon when rank is 1 and a search icon otherwise. It binds ItemClickListener to a tap,
 * ItemLongClickListener to a long press and SuggestionClickListener to the menu icon. Those
 * handlers read the three listener fields, which the owner assigns after construction, and cast
 * each one to SearchFragment.
 */
package app.songs.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ads2.TrackKey;
import app.contract.SuggestionFillListener;
import app.contract.SuggestionSelectListener;
import app.contract.SuggestionDeleteListener;

import java.util.ArrayList;

import com.gardano.mymusicappseven.R;

public class SuggestionAdapter extends RecyclerView.Adapter {
    public ArrayList<TrackKey> suggestions;
    public SuggestionDeleteListener deleteListener;
    public SuggestionSelectListener selectListener;
    public SuggestionFillListener fillListener;

    public SuggestionAdapter(ArrayList<TrackKey> list, Context con) {
        // The caller's list is held as given, so later changes to it appear after the adapter is
        // notified.
        this.suggestions = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_suggestion, parent, false);
        return new SongViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SongViewHolder vh = (SongViewHolder) holder;
        vh.cover.setImageResource(suggestions.get(position).rank == 1 ? R.drawable.ic_history : R.drawable.ic_search);
        vh.title.setText(suggestions.get(position).name);

        // The handlers read the holder's adapter position at click time, so they stay correct
        // after rows move.
        vh.itemView.setOnClickListener(new ItemClickListener(this, vh));
        vh.itemView.setOnLongClickListener(
                new ItemLongClickListener(this, vh));
        vh.menuIcon.setOnClickListener(new SuggestionClickListener(this, vh));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (suggestions == null) {
            return 0;
        }
        return suggestions.size();
    }
}
