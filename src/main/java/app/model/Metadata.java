/*
 * Plain holder for the title, artist and album text of one track.
 */
package app.model;

public class Metadata {
        public String title;

        public String artist;

        public String album;
    }
