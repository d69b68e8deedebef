/*
 * Describes an audio output chosen by kind: 0 is AAC, while 1 and any other value are raw PCM. For
 * each kind it answers whether a RecordConfig fits, which MIME type applies, which MediaFormat
 * configures the encoder and which writer takes the output. toMediaFormat and createWriter work as
 * a pair: for raw output, the frame size is stored under a custom key that createWriter later
 * reads back.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.IOException;

public final class AudioCodecHandler extends KeyProvider {
    public final int kind;

    @Override
    public boolean accepts(RecordConfig config) {
        // Kind 0 accepts only AAC-LC configs and kind 1 accepts any config; other kinds defer to
        // the base rule.
        switch (this.kind) {
            case 0:
                return config.encoder == AudioEncoder.AacLc;

            case 1:
                return true;

            default:
                return super.accepts(config);
        }
    }

    @Override
    public final String getMimeType() {
        switch (this.kind) {
            case 0:
                return MediaFormat.MIMETYPE_AUDIO_AAC;

            case 1:
                return MediaFormat.MIMETYPE_AUDIO_RAW;

            default:
                return MediaFormat.MIMETYPE_AUDIO_RAW;
        }
    }

    @Override
    public final ContainerWriter createWriter(MediaFormat format, String path) throws IOException {
        switch (this.kind) {
            // With a path, AAC goes to a file writer. Without one, only an AAC-LC stream is
            // supported, and its sample rate, channel count and profile are read back from the
            // format.
            case 0: {
                if (path != null)
                    return new FileContainerWriter(0, path, true);

                var profile = format.getInteger(MediaFormat.KEY_AAC_PROFILE);
                // Any other profile goes to Failures.fail; the null return is reached only if that
                // call returns.
                if (profile != MediaCodecInfo.CodecProfileLevel.AACObjectLC) {
                    Failures.fail("Stream is not supported.");

                    return null;
                }
                return new AacStreamWriter(format.getInteger(MediaFormat.KEY_SAMPLE_RATE), format.getInteger(MediaFormat.KEY_CHANNEL_COUNT), profile);
            }

            case 1: {
                // Kind 1 passes the path, which may be null, straight to PcmWriter and skips the
                // frame-size lookup.
                return new PcmWriter(path);
            }

            default: {
                // The default kind needs a path and reads the frame size that toMediaFormat
                // stored, for example 2 bytes for mono.
                if (path != null)
                    return new FramedRawWriter(format.getInteger("x-frame-size-in-bytes"), path);

                Failures.fail("Path not provided. Stream is not supported.");

                return null;
            }
        }
    }

    @Override
    public final MediaFormat toMediaFormat(RecordConfig config) {
        switch (this.kind) {
            case 0: {
                var mediaFormat = new MediaFormat();
                mediaFormat.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
                mediaFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, config.sampleRate);
                mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, config.numChannels);
                mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, config.bitRate);

                // Only the three AAC encoders set a profile; any other encoder leaves
                // KEY_AAC_PROFILE unset.
                var encoder = config.encoder;
                if (encoder == AudioEncoder.AacLc)
                    mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
                else if (encoder == AudioEncoder.AacEld)
                    mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectELD);
                else if (encoder == AudioEncoder.AacHe)
                    mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectHE);

                return mediaFormat;
            }

            case 1: {
                // This assumes 16-bit samples: 2 channels × 16 / 8 = 4 bytes per frame.
                // createWriter reads the value back under the same key.
                var frameSizeBytes = config.numChannels * 16 / 8;
                var mediaFormat = new MediaFormat();
                mediaFormat.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_RAW);
                mediaFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, config.sampleRate);
                mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, config.numChannels);
                mediaFormat.setInteger("x-frame-size-in-bytes", frameSizeBytes);

                return mediaFormat;
            }

            default: {
                // Uses the same 16-bit arithmetic as kind 1, so mono gives 1 × 16 / 8 = 2 bytes
                // per frame.
                var frameSizeBytes = config.numChannels * 16 / 8;
                var mediaFormat = new MediaFormat();
                mediaFormat.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_RAW);
                mediaFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, config.sampleRate);
                mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, config.numChannels);
                mediaFormat.setInteger("x-frame-size-in-bytes", frameSizeBytes);

                return mediaFormat;
            }
        }
    }

    public AudioCodecHandler(int kind) {
        super();
        this.kind = kind;
    }
}
