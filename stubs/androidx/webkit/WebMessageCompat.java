package androidx.webkit;

/** Stand-in for androidx.webkit's WebMessageCompat: a message that a page posts, as text. */
public class WebMessageCompat {
    private final String data;

    public WebMessageCompat(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
