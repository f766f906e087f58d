/*
 * Stand-in for com.nodeapi.server.NodeApi, the music API server library that ran on localhost (not
 * served here), and for the public hosts the app calls (archive.org search, item metadata and
 * downloads; ccmixter.org's search API; suggestqueries.google.com). One HTTP server on 127.0.0.1
 * answers all of their paths in the formats the app parses, from the small Catalogue, and serves
 * each entry's media as a short generated WAV tone.
 */
package com.nodeapi.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class NodeApi {

    /** The port the server listens on; ApiClient and ApiConfig read it. */
    public static int port = 8111;

    public static HttpServer server;

    /** Paths of the music API; app.api.ApiPaths holds the same values. */
    public static final String NAME_PATH = "/api/song/name/";
    public static final String DIRECT_PATH = "/api/song/direct/";
    public static final String ARRAY_PATH = "/api/channel/search/";
    public static final String URL_PATH = "/api/song/url/";

    /** Starts the server on 127.0.0.1 at the port once; later calls leave it running. */
    public static synchronized void start(int listenPort) throws IOException {
        if (server != null) {
            return;
        }
        HttpServer created = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), listenPort), 0);
        created.createContext("/", NodeApi::handle);
        created.start();
        server = created;
        port = listenPort;
    }

    public static String base() {
        return "http://127.0.0.1:" + port;
    }

    public static String mediaUrl(Catalogue.Entry entry) {
        return base() + "/media/" + entry.id + ".wav";
    }

    static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            String query = exchange.getRequestURI().getRawQuery();
            if (path.startsWith("/media/")) {
                Catalogue.Entry entry = Catalogue.find(path.substring(7).replace(".wav", ""));
                if (entry == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "audio/wav", tone(entry.seconds));
                }
                return;
            }
            String body;
            if (path.startsWith(NAME_PATH)) {
                body = songList(Catalogue.search(decode(path.substring(NAME_PATH.length()))), false).toString();
            } else if (path.startsWith(DIRECT_PATH)) {
                body = songList(Catalogue.search(decode(path.substring(DIRECT_PATH.length()))), true).toString();
            } else if (path.startsWith(ARRAY_PATH)) {
                body = channels(Catalogue.search(decode(path.substring(ARRAY_PATH.length())))).toString();
            } else if (path.startsWith(URL_PATH)) {
                Catalogue.Entry entry = Catalogue.find(decode(path.substring(URL_PATH.length())));
                body = new JSONObject().put("url", entry == null ? "" : mediaUrl(entry)).toString();
            } else if (path.equals("/stream")) {
                Catalogue.Entry entry = Catalogue.find(param(query, "id"));
                body = entry == null ? "" : mediaUrl(entry);
            } else if (path.equals("/advancedsearch.php")) {
                // q is "mediatype:(audio)" followed directly by the user's words
                String q = param(query, "q").replace("mediatype:(audio)", "");
                // Only the leftover words are matched against titles and artists; archive.org's
                // query parser also honours fields, operators and the rows and paging parameters,
                // which are ignored here.
                body = archiveSearch(Catalogue.search(q)).toString();
            } else if (path.startsWith("/metadata/")) {
                body = archiveMetadata(Catalogue.find(decode(path.substring(10)))).toString();
            } else if (path.startsWith("/download/")) {
                // /download/<identifier>/<file name>
                String rest = path.substring(10);
                // The entry's WAV tone is served whatever file name follows the identifier, while
                // archive.org returns the named file itself, such as the MP3 listed by the
                // metadata path.
                Catalogue.Entry entry = Catalogue.find(rest.contains("/") ? rest.substring(0, rest.indexOf('/')) : rest);
                if (entry == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "audio/wav", tone(entry.seconds));
                }
                return;
            } else if (path.equals("/api/pool/search")) {
                body = ccmixter(Catalogue.search(param(query, "query"))).toString();
            } else if (path.equals("/complete/search")) {
                body = suggestions(param(query, "q")).toString();
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, path.equals("/stream") ? "text/plain" : "application/json", body.getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    static JSONObject songList(List<Catalogue.Entry> entries, boolean withFile) throws JSONException {
        JSONArray list = new JSONArray();
        for (Catalogue.Entry entry : entries) {
            JSONObject song = new JSONObject()
                    .put("id", entry.id)
                    .put("name", entry.title)
                    .put("album", new JSONObject().put("name", entry.album).put("coverSmall", base() + "/cover/" + entry.id + ".png"))
                    .put("artists", new JSONArray().put(new JSONObject().put("name", entry.artist)));
            if (withFile) {
                song.put("file", mediaUrl(entry));
            }
            list.put(song);
        }
        return new JSONObject().put("songList", list);
    }

    static JSONArray channels(List<Catalogue.Entry> entries) throws JSONException {
        JSONArray list = new JSONArray();
        for (Catalogue.Entry entry : entries) {
            list.put(new JSONObject()
                    .put("id", entry.id)
                    .put("name", entry.title)
                    .put("channelId", "ch" + entry.artist.hashCode())
                    .put("channelName", entry.artist)
                    .put("image_link", base() + "/cover/" + entry.id + ".png")
                    .put("seconds", entry.seconds)
                    .put("timestamp", "0:0" + entry.seconds));
        }
        return list;
    }

    static JSONObject archiveSearch(List<Catalogue.Entry> entries) throws JSONException {
        JSONArray docs = new JSONArray();
        for (Catalogue.Entry entry : entries) {
            docs.put(new JSONObject().put("identifier", entry.id).put("title", entry.title).put("mediatype", "audio"));
        }
        return new JSONObject().put("response", new JSONObject().put("numFound", docs.length()).put("docs", docs));
    }

    static JSONObject archiveMetadata(Catalogue.Entry entry) throws JSONException {
        JSONArray files = new JSONArray();
        if (entry != null) {
            // Only a JPEG and an MP3 name are listed, with no sizes or other fields; archive.org
            // lists every file of the item with its details.
            files.put(new JSONObject().put("name", entry.id + ".jpg").put("format", "JPEG"));
            files.put(new JSONObject().put("name", entry.id + ".mp3").put("format", "VBR MP3"));
        }
        return new JSONObject().put("files", files);
    }

    static JSONArray ccmixter(List<Catalogue.Entry> entries) throws JSONException {
        JSONArray list = new JSONArray();
        for (Catalogue.Entry entry : entries) {
            list.put(new JSONObject()
                    .put("upload_name", entry.title)
                    .put("user_name", entry.artist)
                    .put("license_name", "Attribution")
                    .put("file_page_url", base() + "/files/" + entry.id)
                    .put("files", new JSONArray().put(new JSONObject().put("download_url", mediaUrl(entry)))));
        }
        return list;
    }

    /** ["q", [titles and artists that start with q]] */
    static JSONArray suggestions(String q) {
        JSONArray list = new JSONArray();
        String prefix = q.toLowerCase();
        for (Catalogue.Entry entry : Catalogue.ENTRIES) {
            for (String text : new String[]{entry.title, entry.artist}) {
                String lower = text.toLowerCase();
                boolean seen = false;
                for (int i = 0; i < list.length(); i++) {
                    seen |= lower.equals(list.optString(i));
                }
                if (!prefix.isEmpty() && lower.startsWith(prefix) && !seen) {
                    list.put(lower);
                }
            }
        }
        return new JSONArray().put(q).put(list);
    }

    /** A mono 16-bit 8 kHz WAV holding a 440 Hz tone. */
    static byte[] tone(int seconds) {
        int rate = 8000;
        int samples = rate * seconds;
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + samples * 2);
        int dataSize = samples * 2;
        writeAscii(out, "RIFF");
        writeInt(out, 36 + dataSize);
        writeAscii(out, "WAVEfmt ");
        writeInt(out, 16);
        writeShort(out, 1);
        writeShort(out, 1);
        writeInt(out, rate);
        writeInt(out, rate * 2);
        writeShort(out, 2);
        writeShort(out, 16);
        writeAscii(out, "data");
        writeInt(out, dataSize);
        for (int i = 0; i < samples; i++) {
            writeShort(out, (int) (Math.sin(2 * Math.PI * 440 * i / rate) * 8000));
        }
        return out.toByteArray();
    }

    static void writeAscii(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.US_ASCII);
        out.write(b, 0, b.length);
    }

    static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
        out.write(v >> 16);
        out.write(v >> 24);
    }

    static void writeShort(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
    }

    static String param(String query, String name) {
        if (query == null) {
            return "";
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return decode(pair.substring(eq + 1));
            }
        }
        return "";
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }
}
