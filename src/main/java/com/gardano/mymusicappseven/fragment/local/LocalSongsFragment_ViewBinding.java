/*
 * Binds a LocalSongsFragment's search and list views by id into its fields and attaches a click
 * handler to the filter icon. When the icon is tapped, the handler checks the radio button for the
 * saved "filter" preference (default 1). It then points each of the six filter rows at its
 * matching applySortFilter method and shows the filter dialog. The fragment's preferences, radio
 * buttons, rows and filterDialog are read only on a tap, so they must be set by then.
 */
package com.gardano.mymusicappseven.fragment.local;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardano.mymusicappseven.R;

/**
 * A binding class for the fragment {@link LocalSongsFragment}
 */
public class LocalSongsFragment_ViewBinding implements Unbinder {

    /**
     * Holds the filter icon so the listener set in the constructor stays tied to it.
     */
    public View filterView;

    /**
     * Constructs a new instance of {@link LocalSongsFragment_ViewBinding}
     *
     * @param target The fragment that will be bound
     * @param source The fragment's view
     */
    public LocalSongsFragment_ViewBinding(final LocalSongsFragment target, View source) {

        // Each lookup throws if the id is absent or the view has another type; the quoted text
        // names the field in that error.
        target.recyclerSongs = Utils.findRequiredViewAsType(source, R.id.reclerSongs, "field 'recyclerSongs'", RecyclerView.class);
        target.mExit = Utils.findRequiredViewAsType(source, R.id.exitSearch, "field 'mExit'", ImageView.class);
        target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);

        // The description names the click handler in the error thrown when the filter icon is
        // absent from the layout.
        filterView = Utils.findRequiredView(source, R.id.imgFilter, "method 'onClick'");

        // ButterKnife's debouncing listener drops further taps until the current one has been
        // handled, so a double tap does not set up and show the dialog twice.
        filterView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {

                if (v.getId() == R.id.imgFilter) {
                    // Check the option of the saved filter
                    switch (target.preferences.getInt("filter", 1)) {
                        case 1:
                            target.radioFilter1.setChecked(true);
                            break;
                        case 2:
                            target.radioFilter2.setChecked(true);
                            break;
                        case 3:
                            target.radioFilter3.setChecked(true);
                            break;
                        case 4:
                            target.radioFilter4.setChecked(true);
                            break;
                        case 5:
                            target.radioFilter5.setChecked(true);
                            break;
                        case 6:
                            target.radioFilter6.setChecked(true);
                            break;
                        // Any stored value outside 1 to 6 leaves every radio button as it was.
                        default:
                            break;
                    }
                    // Listeners are set again on every tap; each call replaces the row's previous
                    // listener, so repeated taps do not stack handlers.
                    target.filterRow1.setOnClickListener(view1 -> target.applySortFilter1(view1));
                    target.filterRow2.setOnClickListener(view1 -> target.applySortFilter2(view1));
                    target.filterRow3.setOnClickListener(view1 -> target.applySortFilter3(view1));
                    target.filterRow4.setOnClickListener(view1 -> target.applySortFilter4(view1));
                    target.filterRow5.setOnClickListener(view1 -> target.applySortFilter5(view1));
                    target.filterRow6.setOnClickListener(view1 -> target.applySortFilter6(view1));
                    target.filterDialog.show();
                }
            }
        });
    }

    @Override
    public void unbind() {

    }
}
