/*
 * Base for sources that open a DataSpec, read bytes and close, with helpers that subclasses call
 * to tell every listener about each transfer stage. The spec set by transferStarted is what
 * bytesTransferred and transferEnded report, so byte events belong between start and end. Before
 * start or after end the stored spec is null.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

/** A data source that reports its transfer to listeners: initializing, start, bytes, end. */
public abstract class BaseDataSource {
    public interface TransferListener {
        void onTransferInitializing(BaseDataSource source);

        void onTransferStart(BaseDataSource source, DataSpec dataSpec);

        void onBytesTransferred(BaseDataSource source, DataSpec dataSpec, int bytes);

        void onTransferEnd(BaseDataSource source, DataSpec dataSpec);
    }

    public final boolean isNetwork;
    /**
     * Copy-on-write, so a listener can be added or removed while an event is being delivered
     * without disturbing the loop.
     */
    public final CopyOnWriteArrayList<TransferListener> listeners = new CopyOnWriteArrayList<>();
    public DataSpec dataSpec;

    protected BaseDataSource(boolean isNetwork) {
        this.isNetwork = isNetwork;
    }

    public abstract long open(DataSpec dataSpec) throws IOException;

    public abstract int read(byte[] buffer, int offset, int length) throws IOException;

    public abstract Uri getUri();

    public abstract void close() throws IOException;

    protected final void transferInitializing() {
        for (TransferListener listener : listeners) {
            listener.onTransferInitializing(this);
        }
    }

    protected final void transferStarted(DataSpec dataSpec) {
        this.dataSpec = dataSpec;
        for (TransferListener listener : listeners) {
            listener.onTransferStart(this, dataSpec);
        }
    }

    protected final void bytesTransferred(int bytes) {
        for (TransferListener listener : listeners) {
            listener.onBytesTransferred(this, dataSpec, bytes);
        }
    }

    protected final void transferEnded() {
        // The spec is cleared before listeners run, yet they still receive the ended one; a later
        // bytesTransferred would report null.
        DataSpec ended = dataSpec;
        dataSpec = null;
        for (TransferListener listener : listeners) {
            listener.onTransferEnd(this, ended);
        }
    }
}
