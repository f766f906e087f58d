package app.api;

/**
 * Paths of the local music API server, appended to "http://localhost:" and NodeApi.port.
 */
public class ApiPaths {
    /** Songs by name; the name follows. */
    public static String namePath = "/api/song/name/";
    /** Songs by query, with their direct media address. */
    public static String directPath = "/api/song/direct/";
    /** Channel items by query, as an array. */
    public static String arrayPath = "/api/channel/search/";
    /** The media address of one song id, as {url}. */
    public static String urlPath = "/api/song/url/";
}
