/*
 * Base media record holding a path, title, artist, date, size and flag fields, extended by
 * AudioEntity. It can be parcelled field by field, serialized or cloned. Equality goes through
 * matches, which compares paths and accepts only AudioEntity arguments, and hashCode also follows
 * the path. Static comparators sort lists by title, date added or size in either direction.
 */
package com.gardano.mymusicappseven.object;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.Comparator;

public class MediaObject implements Serializable, Parcelable, Cloneable {
    public String mediaId;
    public String path;
    public String title;
    public String artist;
    public long dateAdded;
    public long size;
    public boolean marked;
    public boolean starred;
    public boolean hidden;
    public boolean checked = false;

    public MediaObject() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The three flags travel as
     * single bytes, where any nonzero value means true. Checked is not parcelled, so it starts
     * false.
     */
    public MediaObject(Parcel in) {
        mediaId = in.readString();
        title = in.readString();
        artist = in.readString();
        path = in.readString();
        dateAdded = in.readLong();
        size = in.readLong();
        marked = in.readByte() != 0;
        starred = in.readByte() != 0;
        hidden = in.readByte() != 0;
    }

    public static final Creator<MediaObject> CREATOR = new Creator<MediaObject>() {
        @Override
        public MediaObject createFromParcel(Parcel in) {
            return new MediaObject(in);
        }

        @Override
        public MediaObject[] newArray(int size) {
            return new MediaObject[size];
        }
    };

    /**
     * Returns true only when other is an AudioEntity with the same getPath value; a plain
     * MediaObject, any other type or null gives false. A match also sets this object's marked
     * flag, so equals changes state. Two entities whose paths are both null or empty match each
     * other.
     */
    public boolean matches(Object other) {
        if (other == null) return false;
        if (other instanceof MediaObject) {
            final String cur = getPath();

            if (other instanceof AudioEntity) {
                AudioEntity data = (AudioEntity) other;
                if (cur.equals(data.getPath())) {
                    marked = true;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone gives a shallow copy: primitives are copied and object fields share the
        // same references.
        return super.clone();
    }

    @Override
    public boolean equals(final Object o) {
        return matches(o);
    }

    @Override
    public int hashCode() {
        // equals compares paths, so equal objects share this hash.
        return getPath().hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mediaId);
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeString(path);
        dest.writeLong(dateAdded);
        dest.writeLong(size);
        dest.writeByte((byte) (marked ? 1 : 0));
        dest.writeByte((byte) (starred ? 1 : 0));
        dest.writeByte((byte) (hidden ? 1 : 0));
    }

    /**
     * Maps a null or empty path to an empty string, so matches and hashCode never dereference
     * null.
     */
    public String getPath() {

        if (TextUtils.isEmpty(path)) {
            return "";
        } else {
            return path;
        }

    }

    /**
     * Falls back to a fixed placeholder when title is null or empty, so the title comparators
     * never see null.
     */
    public String getTitle() {

        if (TextUtils.isEmpty(title)) {
            return "Unknow";
        } else {
            return title;
        }

    }

    /**
     * Case-insensitive because both titles are upper-cased first; for example, "abba" and "ABBA"
     * compare equal.
     */
    public static Comparator<MediaObject> titleAscComparator = new Comparator<MediaObject>() {
        public int compare(MediaObject object1, MediaObject object2) {
            return object1.getTitle().toUpperCase().compareTo(object2.getTitle().toUpperCase());
        }
    };
    /**
     * Uses the same upper-casing as titleAscComparator with the operands swapped, so Z sorts
     * before A.
     */
    public static Comparator<MediaObject> titleDescComparator = new Comparator<MediaObject>() {
        public int compare(MediaObject object1, MediaObject object2) {
            String sna = object1.getTitle().toUpperCase();
            String fna = object2.getTitle().toUpperCase();

            return fna.compareTo(sna);
        }
    };


    /**
     * Newer dateAdded first: when object2 is newer the result is positive, so object1 sorts after
     * it.
     */
    public static Comparator<MediaObject> dateDescComparator = new Comparator<MediaObject>() {
        public int compare(MediaObject object1, MediaObject object2) {
            return (int) (object2.dateAdded - object1.dateAdded);
        }
    };

    /**
     * Older dateAdded first, the reverse of dateDescComparator.
     */
    public static Comparator<MediaObject> dateAscComparator = new Comparator<MediaObject>() {
        public int compare(MediaObject object1, MediaObject object2) {
            return (int) (object1.dateAdded - object2.dateAdded);
        }
    };


    /**
     * Larger size first; sizeAscComparator below orders smaller sizes first.
     */
    public static Comparator<MediaObject> sizeDescComparator = new Comparator<MediaObject>() {
        public int compare(MediaObject object1, MediaObject object2) {
            return (int) (object2.size - object1.size);
        }
    };
    public static Comparator<MediaObject> sizeAscComparator = new Comparator<MediaObject>() {
        public int compare(MediaObject object1, MediaObject object2) {
            return (int) (object1.size - object2.size);
        }
    };
}
