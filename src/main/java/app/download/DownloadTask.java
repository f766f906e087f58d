/*
 * Downloads one item to an mp3 file and mirrors its progress in a notification. doInBackground
 * picks a free file name, builds the request headers and enqueues an okdownload task with
 * progressListener, then prepares the notification builder, with a channel on API 26+. The
 * listener's callbacks call updateProgress, which hands off to notifyProgress on API 26+ and
 * otherwise posts through compatManager. Both hold progress posts to about one per 500 ms through
 * lastNotifyTime and elapsedSinceNotify, and on completion they show a toast, post
 * DownloadCompleteEvent and ask the media scanner to index the file.
 */
package app.download;

import org.greenrobot.eventbus.EventBus;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.ArrayMap;
import android.util.Log;
import android.widget.Toast;

import com.gardano.mymusicappseven.R;

import app.model.DownloadItem;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class DownloadTask extends AsyncTask<String, Void, Boolean> {

    /**
     * The okdownload task doing the transfer; set in doInBackground and enqueued again by
     * progressRunnable.
     */
    public com.liulishuo.okdownload.DownloadTask downloader;
    /**
     * Target directory; replaced by the public Downloads folder when outputPath does not exist or
     * is not a directory.
     */
    public File saveDir;

    public DownloadItem item;
    public Context context;
    /**
     * Assigned only in doInBackground's API 26+ branch, and notifyProgress posts through it.
     */
    public NotificationManager notificationManager;

    public DownloadTask(Context context, DownloadItem item, String outputPath) {
        this.context = context;
        this.item = item;
        saveDir = new File(outputPath);
        if (!saveDir.exists() || !saveDir.isDirectory()) {
            saveDir =
                    new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath());
        }
        // Random id in [0, 1,000,000,000), since 10000000 * 10 * 10 = 10^9 still fits in an int,
        // so separate downloads will usually get separate notifications.
        notificationId = new Random().nextInt(10000000 * 10 * 10);
    }

    /**
     * Poster for notifications below API 26, created in doInBackground.
     */
    public NotificationManagerCompat compatManager = null;
    /**
     * Builder shared by both progress methods; null until doInBackground reaches the notification
     * setup.
     */
    public NotificationCompat.Builder builder = null;
    public int notificationId;

    /**
     * Wall-clock time of the last progress post; it starts at 0, so the first progress call only
     * records a large elapsed time and the second one posts.
     */
    public long lastNotifyTime;
    public Handler handler;
    public Runnable progressRunnable;
    /**
     * Milliseconds since the last progress post, refreshed only by calls that skip posting; once
     * above 500 the next call posts and resets it to 0.
     */
    public long elapsedSinceNotify = 0;

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Boolean doInBackground(String... strings) {
        try {
            String downloadUrl = this.item.downloadUrl;
            // Slashes become backslashes and then, with the other reserved characters and #,
            // spaces; the listed substrings are shortened, all spaces are dropped and a random
            // suffix 0–999 is added, e.g. "My Song: Live" becomes "MySong-Live_42".
            String fileName = (this.item.title)
                    .replace("/", "\\")
                    .replace(":", "-")
                    .replaceAll("[\\\\/:*?\"<>|]", " ")
                    .replace("#", " ")
                    .replace("Kism", "Kis").replace("kism", "kis").replace("KISM", "kis")
                    .replace(" ", "")
                    + "_" + (new Random().nextInt(1000));

            File mp3 = new File(saveDir.getPath() + "/" + fileName + ".mp3");
            // When the name is taken, the first free suffix (1) to (999) is used; the search stops
            // at 1000, so if all of those exist the name ends in (1000).
            if (mp3.exists()) {
                int i = 1;
                while (true) {
                    if (i >= 1000) break;
                    File candidate = new File(saveDir.getPath() + "/" + fileName + "(" + i + ").mp3");
                    if (!candidate.exists()) break;
                    i++;
                }
                if (i > 0) {
                    fileName = fileName + "(" + i + ")";
                }
            }
            // The chosen path is stored on the item, so completion can hand it to the media
            // scanner.
            item.filePath = saveDir.getPath() + "/" + fileName + ".mp3";

            Map<String, List<String>> headers = new ArrayMap<>();

            ArrayList<String> agents = new ArrayList<>();
            agents.add("Mozilla/5.0 (Macintosh; Intel Mac OS X 10.15; rv:93.0) Gecko/20100101 Firefox/93.0");

            // Only for this one source value is the item's page URL sent as Referer, while the
            // fixed User-Agent is always added.
            if (item.source.equals("ccmixter")){
                ArrayList<String> refs = new ArrayList<>();
                refs.add(item.pageUrl);
                headers.put("Referer", refs);
            }
            headers.put("User-Agent", agents);

            // The file is written as fileName.mp3 inside saveDir, and the headers built above go
            // with the request.
            this.downloader = new com.liulishuo.okdownload.DownloadTask(
                    downloadUrl,
                    Uri.fromFile(saveDir),
                    0,
                    4096,
                    16384,
                    65536,
                    2000,
                    true,
                    30,
                    headers,
                    fileName + ".mp3",
                    false,
                    false,
                    null,
                    5,
                    null
            );
            // The transfer is started here, before the notification builder below is prepared.
            downloader.enqueue(this.progressListener);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Notification channels exist only on API 26+
                String CHANNEL_ID = item.downloadUrl;
                // A null or empty channel name is replaced by a fixed label, because a channel
                // needs a visible name.
                String name = item.channelName;
                if (name==null || name.equals("")) name = "1111";
                int importance = NotificationManager.IMPORTANCE_LOW;
                // The channel id is the download URL, so each distinct URL gets its own channel.
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
                channel.setLightColor(Color.BLUE);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Register the channel with the system
                if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                    // Creation happens only when no channel with this id is registered yet, so a
                    // repeated download of the same URL reuses the existing one.
                    notificationManager.createNotificationChannel(channel);
                }
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
                notificationBuilder.setContentTitle(item.title);
                notificationBuilder.setContentText("Downloading...");
                notificationBuilder.setSmallIcon(R.drawable.ic_download);
                // -1 is NotificationCompat.PRIORITY_LOW, in line with the channel's low
                // importance.
                notificationBuilder.setPriority(-1);
                builder = notificationBuilder;
            } else {
                if (compatManager==null){
                    compatManager = NotificationManagerCompat.from(context);
                }
                // Below API 26 no channel is registered; these notifications go out through
                // compatManager.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, item.channelName);
                builder= notificationBuilder;

                notificationBuilder.setContentTitle(item.title);
                notificationBuilder.setContentText("Downloading...");
                notificationBuilder.setSmallIcon(R.drawable.ic_download);
                notificationBuilder.setPriority(-1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns true even when setup threw, since the exception is only printed.
        return true;
    }

    /**
     * Updates the download notification; total is the full size, current the downloaded part.
     */
    public static void updateProgress(DownloadTask downloadTask, DownloadItem item, long total, long current,
                                      boolean failed) {
        try {
            // API 26+ goes through the instance's notificationManager; the branches below follow
            // the same decision chain but post through compatManager.
            if (Build.VERSION.SDK_INT >= 26) {
                downloadTask.notifyProgress(item, total, current, failed);
            } else if (failed) {
                if (downloadTask.builder != null) {
                    NotificationCompat.Builder notificationBuilder = downloadTask.builder;
                    notificationBuilder.setContentText("Error!");
                    notificationBuilder.setProgress(0, 0, false);
                    notificationBuilder.setContentTitle(item.title);
                    downloadTask.compatManager.notify(downloadTask.notificationId, downloadTask.builder.build());
                }
            } else if (current >= total - 1L) {
                // Completion counts when current is within one byte of total, e.g. total 5000 and
                // current 4999; taskEnd passes the same length for both, so a completed download
                // always arrives here.
                if (downloadTask.builder != null) {
                    NotificationCompat.Builder notificationBuilder = downloadTask.builder;
                    notificationBuilder.setContentText("Download complete");
                    notificationBuilder.setProgress(0, 0, false);
                    notificationBuilder.setContentTitle(item.title);
                    if (Build.VERSION.SDK_INT >= 26) {
                        downloadTask.notificationManager.notify(downloadTask.notificationId,
                                downloadTask.builder.build());
                    } else {
                        downloadTask.compatManager.notify(downloadTask.notificationId, downloadTask.builder.build());
                    }
                    Log.e("TAG", "______ Download complete 555555");
                    // The completion notification just posted is cancelled at once, so the toast
                    // is what the user is left with.
                    downloadTask.compatManager.cancel(downloadTask.notificationId);
                    Toast.makeText(downloadTask.context,
                            String.format(downloadTask.context.getString(R.string.txt_download_success)),
                            Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new DownloadCompleteEvent());
                    downloadTask.scanMediaFile(new File(item.filePath));
                }
            } else if (downloadTask.elapsedSinceNotify > 500L) {
                // Past 500 recorded ms the bar is updated and the timer restarts; otherwise the
                // branch below only refreshes the elapsed time, so the post waits for the next
                // call after the 500 ms mark.
                try {
                    downloadTask.builder.setProgress((int) total, (int) current, false);
                    downloadTask.compatManager.notify(downloadTask.notificationId, downloadTask.builder.build());
                    downloadTask.lastNotifyTime = System.currentTimeMillis();
                    downloadTask.elapsedSinceNotify = 0L;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                downloadTask.elapsedSinceNotify = new Date().getTime() - downloadTask.lastNotifyTime;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Same decision chain as updateProgress, but every post goes through notificationManager; any
     * exception is swallowed.
     */
    public final void notifyProgress(DownloadItem item, long total, long current, boolean failed) {
        try {
            if (failed) {
                if (this.builder != null) {
                    NotificationCompat.Builder notificationBuilder = this.builder;
                    notificationBuilder.setContentText("Error!");
                    notificationBuilder.setProgress(0, 0, false);
                    notificationBuilder.setContentTitle(item.title);
                    notificationManager.notify(notificationId, this.builder.build());
                }
            } else if (current >= total - 1L) {
                if (this.builder != null) {
                    NotificationCompat.Builder notificationBuilder = this.builder;
                    notificationBuilder.setContentText("Download complete");
                    notificationBuilder.setProgress(0, 0, false);
                    notificationBuilder.setContentTitle(item.title);
                    notificationManager.notify(notificationId, this.builder.build());
                }
                // Unlike in updateProgress, the toast, completion event and media scan here run
                // even when builder is null.
                Log.e("TAG", "______ Download complete 4444444");
                notificationManager.cancel(notificationId);
                Toast.makeText(context, String.format(context.getString(R.string.txt_download_success)),
                        Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new DownloadCompleteEvent());
                scanMediaFile(new File(item.filePath));
            } else if (elapsedSinceNotify > 500L) {
                this.builder.setProgress((int) total, (int) current, false);
                notificationManager.notify(notificationId, this.builder.build());
                lastNotifyTime = System.currentTimeMillis();
                elapsedSinceNotify = 0L;
            } else {
                elapsedSinceNotify = new Date().getTime() - lastNotifyTime;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Asks the media scanner to index the file by broadcasting the scan intent twice, once with
     * the plain file URI and once with the absolute-path URI; failures are ignored.
     */
    public final void scanMediaFile(final File photoFile) {
        try {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(photoFile)));
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(photoFile.getAbsoluteFile());
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
    }

    /**
     * One listener serves every enqueue of this download, including the ones made from
     * progressRunnable.
     */
    public DownloadListener progressListener = new DownloadListener2() {
        @Override
        public void taskStart(com.liulishuo.okdownload.DownloadTask task) {
            Log.e("TAG", "_________taskStart ");
            // Handler and runnable are created once, on the first taskStart; new Handler() binds
            // to the Looper of the thread that calls it.
            if (handler == null) {
                handler = new Handler();
            }
            // When run, the runnable cancels the transfer and enqueues it again with the same
            // listener, restarting it on the same file and URL.
            if (progressRunnable == null)
                progressRunnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Log.e("TAG", "runnableDownloading: " + task.getFile().getPath() + " " + task.getUrl());
                            task.cancel();
                            task.enqueue(progressListener);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
        }

        @Override
        public void connectStart(com.liulishuo.okdownload.DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {
            Log.e("TAG", "_________connectStart ");
        }

        @Override
        public void connectEnd(com.liulishuo.okdownload.DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {
            Log.e("TAG", "_________connectEnd ");
        }

        /** Progress goes to the notification; the end is left to taskEnd. */
        @Override
        public void fetchProgress(com.liulishuo.okdownload.DownloadTask task, int blockIndex, long increaseBytes) {
            BreakpointInfo info = task.getInfo();
            // Skipped when no breakpoint info exists yet or the offset has reached the total, e.g.
            // 5000 of 5000 bytes.
            if (info != null && info.getTotalOffset() < info.getTotalLength()) {
                updateProgress(DownloadTask.this, DownloadTask.this.item, info.getTotalLength(), info.getTotalOffset(), false);
            }
        }

        /** A completed download posts the completion; any other end posts the error. */
        @Override
        public void taskEnd(com.liulishuo.okdownload.DownloadTask task, EndCause cause, Exception realCause) {
            if (cause == EndCause.COMPLETED) {
                // The file's size on disk is passed as both total and current so updateProgress
                // takes the completion branch; a null file gives 0 and 0, which also counts as
                // complete.
                long length = task.getFile() != null ? task.getFile().length() : 0L;
                updateProgress(DownloadTask.this, DownloadTask.this.item, length, length, false);
            } else {
                Log.e("TAG", "download ended: " + cause, realCause);
                // Zeros are enough because the failed flag alone selects the error branch.
                updateProgress(DownloadTask.this, DownloadTask.this.item, 0L, 0L, true);
            }
        }
    };

}
