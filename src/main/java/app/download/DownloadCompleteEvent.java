/*
 * Empty marker event posted on EventBus when a download finishes, carrying no data.
 */
package app.download;

public class DownloadCompleteEvent {
}
