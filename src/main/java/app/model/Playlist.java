/*
 * A named playlist of audio entries, keyed by a UUID, that can be serialized; its toString returns
 * the name, so it displays as that name.
 */
package app.model;

import com.gardano.mymusicappseven.object.AudioEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.UUID;

public class Playlist implements Serializable{

        public UUID playlistId;
        public String name;
        public ArrayList<AudioEntity> songs;


        /**
         * Creates an empty list when songs is null, so callers always get a list they can add to.
         */
        public ArrayList<AudioEntity> getSongs() {
            if (songs == null){
                songs = new ArrayList<>();
            }
            return songs;
        }


        @Override
        public String toString() {
            return name;
        }
    }
