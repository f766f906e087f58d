/*
 * Part of the stand-in for the music API server (com.nodeapi.server) and the public music hosts:
 * the small catalogue that the stand-in searches. Each entry's media is a short tone that
 * NodeApi generates.
 */
package com.nodeapi.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Catalogue {

    public static class Entry {
        public final String id;
        public final String title;
        public final String artist;
        public final String album;
        public final int seconds;

        Entry(String id, String title, String artist, String album, int seconds) {
            this.id = id;
            this.title = title;
            this.artist = artist;
            this.album = album;
            this.seconds = seconds;
        }
    }

    public static final List<Entry> ENTRIES = new ArrayList<>();

    static {
        ENTRIES.add(new Entry("1001", "Blue Morning", "Anna Reed", "Seasons", 2));
        ENTRIES.add(new Entry("1002", "Blue River", "The Lanterns", "Water", 3));
        ENTRIES.add(new Entry("1003", "Night Train", "Anna Reed", "Seasons", 2));
        ENTRIES.add(new Entry("1004", "Golden Hour", "Milo Park", "Light", 1));
        ENTRIES.add(new Entry("1005", "Rain Dance", "The Lanterns", "Water", 2));
        ENTRIES.add(new Entry("1006", "Summer Blues", "Jo Vance", "Heat", 3));
        ENTRIES.add(new Entry("1007", "Rain & Thunder", "Milo Park", "Light", 1));
    }

    /** The entries whose title or artist holds every word of the query, ignoring case. */
    public static List<Entry> search(String query) {
        List<Entry> found = new ArrayList<>();
        String[] words = query == null ? new String[0] : query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        for (Entry entry : ENTRIES) {
            String text = (entry.title + " " + entry.artist).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) {
                if (!word.isEmpty() && !text.contains(word)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                found.add(entry);
            }
        }
        return found;
    }

    public static Entry find(String id) {
        for (Entry entry : ENTRIES) {
            if (entry.id.equals(id)) {
                return entry;
            }
        }
        return null;
    }
}
