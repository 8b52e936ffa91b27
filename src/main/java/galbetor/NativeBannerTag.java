package galbetor;

public final class NativeBannerTag {
    /**
     * The simple name of FacebookNativeBannerAdAdapter, fixed when the class loads.
     */
    private static final String TAG = FacebookNativeBannerAdAdapter.class.getSimpleName();

    public static final String getTag() {
        return TAG;
    }
}
