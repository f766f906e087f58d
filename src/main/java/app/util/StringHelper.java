/*
 * Starts a StringBuilder from a base text and appends a path and an id to it, to form the API
 * addresses.
 */
package app.util;

/**
 * Small string-building helpers for the API addresses.
 */
public class StringHelper {
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** The builder's text followed by path and id. */
    public static String concat(StringBuilder builder, String path, String id) {
        return builder.append(path).append(id).toString();
    }
}
