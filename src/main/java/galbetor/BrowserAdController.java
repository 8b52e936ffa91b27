package galbetor;

public final class BrowserAdController extends AdController3 {
    public BrowserAdController() {
        // Fixed ad unit and browser group; the remaining arguments are constants.
        super(AdShowController.INSTANCE.getAdUnitId27387(), AdShowController.INSTANCE.getBrowserGroup(),
                true, false,
                8, null);
    }
}
