package unnamed;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import android.media.MediaFormat;

import java.io.IOException;
import java.security.Key;
import java.security.KeyStore;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public abstract class KeyProvider {
    private static final String ALIAS = "student_app_protect";

    // The AES key that protect and unprotect share, made once and kept in the Android keystore.
    public static synchronized SecretKey getKey() throws Exception {
        KeyStore store = KeyStore.getInstance("AndroidKeyStore");
        store.load(null);
        Key key = store.getKey(ALIAS, null);
        if (key != null) return (SecretKey) key;
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        generator.init(new KeyGenParameterSpec.Builder(ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256)
                .build());
        return generator.generateKey();
    }

    // As the base of an audio codec choice (AudioCodecHandler): which recording configs it takes,
    // its format and its writer. By default a config is accepted when its encoder gives this MIME type.
    public abstract String getMimeType();

    public boolean accepts(RecordConfig config) {
        return config.encoder.mimeType.equals(getMimeType());
    }

    public abstract MediaFormat toMediaFormat(RecordConfig config);

    // The writer for the encoded stream: into the file at path, or streamed when path is null.
    public abstract ContainerWriter createWriter(MediaFormat format, String path) throws IOException;
}
