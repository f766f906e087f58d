/*
 * IntentService that turns a download intent into a system DownloadManager job. onHandleIntent
 * reads the source URL, destination folder and song name extras. It configures a request that may
 * use mobile or Wi-Fi and shows a notification that stays after completion, then enqueues it. The
 * system service performs the transfer after this method returns.
 */
package com.gardano.mymusicappseven.service;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.File;

public class DownloadFreeSourceService extends IntentService {

    public DownloadFreeSourceService() {
        super("DownloadFreeSourceService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra("com.music.ms_downloader_v1.download");
        String path = intent.getStringExtra("com.music.ms_downloader_v1.destination");
        String songName = intent.getStringExtra("com.music.ms_downloader_v1.songname");
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle("Downloading: " + songName);
        request.setVisibleInDownloadsUi(true);
        Log.e("ccccccccc", path + "/" + uri.getLastPathSegment());
        // The file is named from the song-name extra plus ".mp3", not from the URL's last segment,
        // which is only logged.
        request.setDestinationUri(Uri.fromFile(new File(path + "/" + songName + ".mp3")));
        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);

    }
}
