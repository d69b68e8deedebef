/*
 * Value object pairing a token with its expiry in epoch seconds; equality, hash and string form
 * all use both fields.
 */
package unnamed;

import java.util.Objects;

/** An auth token and when it expires (epoch seconds); a value compared by both. */
public final class AuthTokenResult {
    public final String token;
    public final long expiresAt;

    public AuthTokenResult(String token, long expiresAt) {
        this.token = token;
        this.expiresAt = expiresAt;
    }

    @Override
    public boolean equals(Object obj) {
        // Objects.equals lets two null tokens compare equal; the expiry must match exactly.
        return obj instanceof AuthTokenResult && Objects.equals(token, ((AuthTokenResult) obj).token)
                && expiresAt == ((AuthTokenResult) obj).expiresAt;
    }

    @Override
    public int hashCode() {
        return Objects.hash(token, expiresAt);
    }

    @Override
    public String toString() {
        return "AuthTokenResult{token=" + token + ", expiresAt=" + expiresAt + "}";
    }
}
