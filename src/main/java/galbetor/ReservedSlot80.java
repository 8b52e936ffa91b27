package galbetor;

/**
 * Empty class. Its only use here is as the ignored argument of UnifiedNativeAdWrapper.Companion's
 * public constructor.
 */
public final class ReservedSlot80 {
}
