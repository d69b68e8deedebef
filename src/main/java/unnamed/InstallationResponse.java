/*
 * Value object for an installation response: four nullable references and an int response code.
 * equals and hashCode treat a code of 0 like an absent value, and toString prints the code as a
 * label instead of a number.
 */
package unnamed;

public final class InstallationResponse {
    public final String uri;
    public final String fid;
    public final String refreshToken;
    public final AuthTokenResult authToken;
    public final int responseCode;

    public InstallationResponse(String uri, String fid, String refreshToken, AuthTokenResult authToken, int responseCode) {
        this.uri = uri;
        this.fid = fid;
        this.refreshToken = refreshToken;
        this.authToken = authToken;
        this.responseCode = responseCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof InstallationResponse) {
            InstallationResponse response = (InstallationResponse) obj;
            // Each reference matches when both are null or equals agrees; a code of 0 matches only
            // 0, and other codes are compared through Helpers.sameValue.
            return (this.uri == null ? response.uri == null : this.uri.equals(response.uri))
                    && (this.fid == null ? response.fid == null : this.fid.equals(response.fid))
                    && (this.refreshToken == null ? response.refreshToken == null : this.refreshToken.equals(response.refreshToken))
                    && (this.authToken == null ? response.authToken == null : this.authToken.equals(response.authToken))
                    && (this.responseCode == 0 ? response.responseCode == 0 : Helpers.sameValue(this.responseCode, response.responseCode));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = (this.uri == null ? 0 : this.uri.hashCode());
        // Each step xors in one field, using 0 for null, then multiplies by 1000003 with int
        // overflow wrapping, so the order of fields changes the result.
        int h1 = (hash ^ 1000003) * 1000003;
        h1 ^= (this.fid == null ? 0 : this.fid.hashCode());
        h1 *= 1000003;
        h1 ^= (this.refreshToken == null ? 0 : this.refreshToken.hashCode());
        h1 *= 1000003;
        h1 ^= (this.authToken == null ? 0 : this.authToken.hashCode());
        int state = h1 * 1000003;
        // A code of 0 adds nothing, mirroring the 0 rule in equals.
        return state ^ (this.responseCode != 0 ? Helpers.valueHash(this.responseCode) : 0);
    }

    @Override
    public final String toString() {
        String responseLabel;
        // 1 prints OK and 2 prints BAD_CONFIG; 0 and every other code print null, so distinct
        // unknown codes look the same in the string.
        if (this.responseCode == 1) {
            responseLabel = "OK";
        } else if (this.responseCode != 2) {
            responseLabel = "null";
        } else {
            responseLabel = "BAD_CONFIG";
        }
        return "InstallationResponse{uri=" + this.uri + ", fid=" + this.fid + ", refreshToken=" + this.refreshToken + ", authToken=" + this.authToken + ", responseCode=" + responseLabel + "}";
    }
}
