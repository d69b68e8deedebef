package unnamed;

import android.os.Handler;

import java.io.File;

/** Compresses an answer image off the main thread; answers the JPEG bytes or the error on the main thread. */
public final class ImageCompressTask implements Runnable {
    public final CameraCaptureProvider provider;
    public final String path;
    public final int side;
    public final double quality;
    public final MethodResult result;

    public ImageCompressTask(CameraCaptureProvider provider, String path, int side, double quality, MethodResult result) {
        this.provider = provider;
        this.path = path;
        this.side = side;
        this.quality = quality;
        this.result = result;
    }

    @Override
    public void run() {
        Runnable answer;
        try {
            answer = new SinkMessage(16, result, CameraCaptureProvider.compressImage(new File(path), side, quality));
        } catch (Throwable e) {
            answer = new SinkMessage(17, result, e);
        }
        ((Handler) provider.handler).post(answer);
    }
}
