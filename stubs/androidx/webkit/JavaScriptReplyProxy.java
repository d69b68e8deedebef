package androidx.webkit;

/** Stand-in for androidx.webkit's JavaScriptReplyProxy: pages here take no replies, so there is none. */
public abstract class JavaScriptReplyProxy {
}
