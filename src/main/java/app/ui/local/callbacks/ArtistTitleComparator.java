/*
 * Orders MediaObject items by title with String.compareTo, which is case-sensitive: 'Zebra' sorts
 * before 'apple' because 'Z' (90) is below 'a' (97).
 */
package app.ui.local.callbacks;

import com.gardano.mymusicappseven.fragment.local.DetailLocalArtistFragment;
import com.gardano.mymusicappseven.object.MediaObject;

import java.util.Comparator;

public class ArtistTitleComparator implements Comparator {

    public ArtistTitleComparator(DetailLocalArtistFragment detailLocalArtistFragment) {
    }

    @Override
    public int compare(Object object, Object object2) {
        return ((MediaObject) object).getTitle().compareTo(((MediaObject) object2).getTitle());
    }
}
