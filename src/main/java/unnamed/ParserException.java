/*
 * IOException for parse failures that records whether the content was malformed and an int data
 * type, and appends both to the message text.
 */
package unnamed;

import java.io.IOException;

public class ParserException extends IOException {

    public final boolean contentIsMalformed;

    public final int dataType;

    /**
     * The three factories set contentIsMalformed true.
     */
    public static ParserException createForUnexpected(RuntimeException cause, String message) {
        return new ParserException(message, cause, true, 1);
    }

    public static ParserException createForIoException(String message, Exception cause) {
        // Differs from the other two factories only in using data type 4 instead of 1.
        return new ParserException(message, cause, true, 4);
    }

    public static ParserException createForMalformedContent(String message) {
        return new ParserException(message, null, true, 1);
    }

    public ParserException(String message, Throwable cause, boolean contentIsMalformed, int dataType) {
        super(message, cause);
        this.contentIsMalformed = contentIsMalformed;
        this.dataType = dataType;
    }

    @Override
    public String getMessage() {
        String message = super.getMessage();
        // A null message adds no text and no space; otherwise the message and one space come
        // before the braced flags.
        return Helpers.appendAndBuild(new StringBuilder().append(message != null ? message.concat(" ") : "")
                .append("{contentIsMalformed=").append(contentIsMalformed).append(", dataType="), dataType, "}");
    }
}
