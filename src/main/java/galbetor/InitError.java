/*
 * Immutable error value pairing a numeric code with a message; fromMessage uses code -1, and a
 * null or empty message becomes "unknown error".
 */
package galbetor;

import android.text.TextUtils;

public class InitError
{
    public static final InitError NO_APP_KEY = new InitError(1000, "No App Key");
    private final int errorCode;
    private final String errorMessage;

    private InitError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        // TextUtils.isEmpty treats both null and "" as empty, so neither ever reaches the field.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = "unknown error";
        }
        this.errorMessage = errorMessage;
    }

    public static InitError create(int errorCode, String errorMessage) {
        return new InitError(errorCode, errorMessage);
    }

    public static InitError fromMessage(String errorMessage) {
        return new InitError(-1, errorMessage);
    }

    @Override
    public String toString() {
        return "InitError{errorCode=" + this.errorCode + ", errorMessage='" + this.errorMessage + '\'' + '}';
    }
}
