/*
 * Immutable error record for ad loading, built only through the static create methods. The
 * constructor reads the step, type ID and platform ID from the LoadedAd passed in; resolveCode and
 * resolveMsg then set the code and message. getKey turns the code and message into a short key,
 * and toString adds readable type and platform names for logging.
 */
package galbetor;

public class AdError2 {

    private final LoadedAd cause;
    private final int adStep;
    private final int adTypeId;
    private final int adPlatformId;
    private final int errorCode;
    private final String errorMsg;

    /**
     * With a null LoadedAd the step is -1 and both IDs are 0. Otherwise the step comes from
     * getAdHeight, the type ID from getAdWidth and the platform ID from getAdType, exactly as
     * written.
     */
    private AdError2(LoadedAd adError, int error, String errorMsg) {
        this.cause = adError;
        this.adStep = adError == null ? -1 : adError.getAdHeight();
        this.adTypeId = adError == null ? 0 : adError.getAdWidth();
        this.adPlatformId = adError== null ? 0 : adError.getAdType();
        this.errorCode = resolveCode(this.adTypeId, this.adPlatformId, error);
        this.errorMsg = resolveMsg(this.adTypeId, this.adPlatformId, errorMsg);
    }

    // ===== Public API ===== //

    public static AdError2 create(LoadedAd adError, int error, String errorMsg) {
        return new AdError2(adError, error, errorMsg);
    }

    public static AdError2 create(LoadedAd adError, String errorMsg) {
        // When no code is given, the error code is -1.
        return create(adError, -1, errorMsg);
    }

    public static AdError2 create(String errorMsg) {
        return create(null, errorMsg);
    }

    // ===== Resolve ===== //

    private int resolveCode(int adTypeId, int adPlatformId, int code) {
        // Returns the code unchanged; the ID arguments are not read.
        return code;
    }

    private String resolveMsg(int adTypeId, int adPlatformId, String msg) {
        return msg;
    }

    // ===== Getter ===== //

    public String getKey() {
        // Joins code and message with "__", keeps at most the first 99 characters, then swaps
        // spaces for underscores. For example, code 3 with message "no fill" gives "3__no_fill".
        // Because the cut comes before the swap, the key is never longer than 99 characters. A
        // null message gives the text "null".
        String keyStr = getErrorCode() + "__" + getErrorMsg();
        if (keyStr.length() > 99) {
            keyStr = keyStr.substring(0, 99);
        }
        keyStr = keyStr.replace(" ", "_");
        return keyStr;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    // ===== Override ===== //

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("AdError{");
        sb.append("mAdStep=").append(adStep);
        sb.append(", mAdTypeId=").append(adTypeId);
        sb.append(", mAdTypeName='").append(AdTypeNames.getTypeName(adTypeId)).append('\'');
        sb.append(", mAdPlatformId=").append(adPlatformId);
        sb.append(", mAdPlatformName='").append(AdPlatformNames.getPlatformName(adPlatformId)).append('\'');
        sb.append(", mErrorCode=").append(errorCode);
        sb.append(", mErrorMsg='").append(errorMsg).append('\'');
        // Shows only the class name of the LoadedAd, or NULL when none was given.
        sb.append(", mTarget=").append(cause == null ? "NULL" : cause.getClass().getSimpleName());
        sb.append('}');
        return sb.toString();
    }

}
