/*
 * Bundles the loader, its load request and the placement, so a load callback given to an adapter
 * keeps the context of its request.
 */
package app.inline.expiry;

import app.ads.core.Placement;

public final class AdLoadCallback implements AdAdapter.LoadCallback {

    public final PlacementLoader manager;
    public final PlacementLoader.LoadRequest ad;
    public final Placement placement;

    public AdLoadCallback(PlacementLoader manager, PlacementLoader.LoadRequest ad, Placement placement) {
        this.manager = manager;
        this.ad = ad;
        this.placement = placement;
    }

}
