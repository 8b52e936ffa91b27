package galbetor;

import androidx.annotation.Nullable;

/**
 * Why an ad of the loader chain failed: the ad (null when the chain itself failed), a code (-1
 * when there is none) and a message.
 */
public class Emitter<T> {
    @Nullable
    private final T ad;
    private final int errorCode;
    private final String errorMsg;

    private Emitter(@Nullable T ad, int errorCode, String errorMsg) {
        this.ad = ad;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public static <T> Emitter<T> create(@Nullable T ad, int errorCode, String errorMsg) {
        return new Emitter<>(ad, errorCode, errorMsg);
    }

    public static <T> Emitter<T> create(@Nullable T ad, String errorMsg) {
        return create(ad, -1, errorMsg);
    }

    public static <T> Emitter<T> create(String errorMsg) {
        return create(null, -1, errorMsg);
    }

    @Nullable
    public T getAd() {
        return ad;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "Emitter{code=" + errorCode + ", msg='" + errorMsg + "'}";
    }
}
