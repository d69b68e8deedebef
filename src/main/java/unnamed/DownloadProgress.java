package unnamed;

/** What the download notification shows; percent below 0 means unknown. */
public final class DownloadProgress {
    public final String channelName;
    public final String title;
    public final String text;
    public final int percent;

    public DownloadProgress(String channelName, String title, String text, int percent) {
        this.channelName = channelName;
        this.title = title;
        this.text = text;
        this.percent = percent;
    }
}
