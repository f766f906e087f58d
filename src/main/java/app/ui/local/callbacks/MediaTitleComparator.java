/*
 * Sorts MediaObject items by title, case-sensitively and by character code; a null title on either
 * side makes the comparison throw NullPointerException.
 */
package app.ui.local.callbacks;

import com.gardano.mymusicappseven.fragment.local.DetailLocalAlbumFragment;
import com.gardano.mymusicappseven.object.MediaObject;

import java.util.Comparator;

public class MediaTitleComparator implements Comparator {

    public MediaTitleComparator(DetailLocalAlbumFragment detailLocalAlbumFragment) {
    }

    @Override
    public int compare(Object object, Object object2) {
        return ((MediaObject) object).getTitle().compareTo(((MediaObject) object2).getTitle());
    }
}
