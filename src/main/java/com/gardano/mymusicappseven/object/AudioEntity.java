/*
 * Audio track record that adds album, folder, duration, composer, MIME type, album id, source and
 * thumbnail fields to MediaObject. It travels between components as a Parcelable. writeToParcel
 * appends four of its own fields after the MediaObject ones, and the Parcel constructor reads them
 * back in that same order.
 */
package com.gardano.mymusicappseven.object;

import android.os.Parcel;

public class AudioEntity extends MediaObject {
    public String album;
    public String folder;
    public long duration;
    public String composer;
    public String mimeType;
    public String albumId;
    /** The online source an item was found on, e.g. "ccmixter". */
    public String source;
    public String thumbnail;

    public AudioEntity() {
    }

    /**
     * Reads what writeToParcel wrote: the MediaObject fields, then these.
     */
    public AudioEntity(Parcel in) {
        super(in);
        album = in.readString();
        folder = in.readString();
        duration = in.readLong();
        albumId = in.readString();
    }

    /**
     * Rebuilds instances through the Parcel constructor, so unparcelling gives an AudioEntity
     * rather than a plain MediaObject.
     */
    public static final Creator<AudioEntity> CREATOR = new Creator<AudioEntity>() {
        @Override
        public AudioEntity createFromParcel(Parcel in) {
            return new AudioEntity(in);
        }

        @Override
        public AudioEntity[] newArray(int size) {
            return new AudioEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        // The super call must come first because the Parcel constructor calls super(in) before
        // reading album, folder, duration and albumId. Composer, mimeType, source and thumbnail
        // are not written, so they come back null.
        super.writeToParcel(paramParcel, paramInt);
        paramParcel.writeString(this.album);
        paramParcel.writeString(this.folder);
        paramParcel.writeLong(this.duration);
        paramParcel.writeString(this.albumId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
