package unnamed;

import android.media.MediaCodec;
import android.media.MediaMuxer;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/** Muxes one track into a file of the given MediaMuxer output format; overwrite deletes an older file first. */
public final class FileContainerWriter extends ContainerWriter {
    public final int outputFormat;
    public final String path;
    public final boolean overwrite;
    public MediaMuxer muxer;
    public int track = -1;

    public FileContainerWriter(int outputFormat, String path, boolean overwrite) {
        this.outputFormat = outputFormat;
        this.path = path;
        this.overwrite = overwrite;
    }

    @Override
    public void start() throws IOException {
        if (overwrite) {
            new File(path).delete();
        }
        muxer = new MediaMuxer(path, outputFormat);
        track = muxer.addTrack(format);
        muxer.start();
    }

    @Override
    public byte[] writeSample(ByteBuffer data, MediaCodec.BufferInfo info) {
        muxer.writeSampleData(track, data, info);
        return null;
    }

    @Override
    public void stop() {
        muxer.stop();
        muxer.release();
        muxer = null;
    }
}
