package galbetor;

/**
 * A time span representing "just now" or very recent time.
 *
 */
public class JustNowTimeSpan extends TimeSpan {
    /**
     * Constructs a new JustNowTimeSpan representing 1 minute (60000 milliseconds).
     */
    public JustNowTimeSpan() {
        super();
        // 60 * 1000L = 60000 ms. The L suffix keeps the product a long.
        setDurationMillis(60 * 1000L);
    }
    
    /**
     * Gets the display label for this time span.
     *
     * @return The display label, which is "JustNow"
     */
    @Override
    protected String getDisplayLabel() {
        // Fixed label, the same for every instance.
        return "JustNow";

    }

}
