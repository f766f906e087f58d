/*
 * In the background, fetches the item's metadata JSON from the archive host and stores the whole
 * files array on the manager. It then scans the file names for the first one ending in .mp3, in
 * any letter case, and builds that file's download address. Any exception is printed, and fields
 * written before it stay as they were.
 */
package app.archive;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

import app.net.json.JsonFetcher;
import app.search.archive.ArchiveSearch;

/**
 * Reads an archive item's metadata, keeps its file list and the address of its first MP3 in the
 * manager, and always ends with loaded set.
 */
public class ArchiveMetadataTask extends AsyncTask<JSONObject, Void, Void> {
    public final ArchiveManager manager;
    public final String identifier;

    public ArchiveMetadataTask(ArchiveManager manager, String identifier) {
        this.manager = manager;
        this.identifier = identifier;
    }

    @Override
    protected Void doInBackground(JSONObject... params) {
        try {
            JSONObject metadata = new JsonFetcher().fetchJson(ArchiveSearch.host + "/metadata/" + identifier);
            JSONArray files = metadata.getJSONArray("files");
            manager.files = files;
            for (int i = 0; i < files.length(); i++) {
                String name = files.getJSONObject(i).getString("name");
                if (name.toLowerCase().endsWith(".mp3")) {
                    // Only spaces are escaped; for example "My Song.mp3" gives
                    // host/download/id/My%20Song.mp3, and other characters are left as they are.
                    manager.downloadUrl = ArchiveSearch.host + "/download/" + identifier + "/" + name.replace(" ", "%20");
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            manager.loaded = true;
        }
        return null;
    }
}
