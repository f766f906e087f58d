package com.gardano.mymusicappseven.object;

import android.os.Parcel;

public class AudioEntity extends MediaObject {
    public String album;
    public String folder;
    public long duration;
    public String composer;
    public String mimeType;

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        paramParcel.writeString(this.album);
        paramParcel.writeString(this.path);
        paramParcel.writeString(this.title);
        paramParcel.writeString(this.artist);
        paramParcel.writeString(this.folder);
        paramParcel.writeLong(this.duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
