package galbetor;

/**
 * An ad request the app drives (the interstitial NativeAdLoader): it adds nothing to PageHost,
 * whose setPendingItem and refresh set its options and start it.
 */
public interface ObservableStateSource extends PageHost {
}
