package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class bs {
    // The charset of text assets and scripts.
    public static final Charset a = StandardCharsets.UTF_8;
}
