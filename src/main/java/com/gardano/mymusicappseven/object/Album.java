/*
 * Plain holder of one album's id, name and song-count text, all strings.
 */
package com.gardano.mymusicappseven.object;

/**
 * One album of the media store, as the albums tab lists it.
 */
public class Album {
    public String albumId;
    public String albumName;
    /** Display text such as "12 tracks". */
    public String songCount;
}
