package galbetor;

public class ErrorRouter extends AdmobAd {

    protected ErrorRouter(AdController controller, Settings2 settings) {
        super(controller, settings);
    }

    public static void dispatchEvent(LoadableAd ad, LoadedAd instance) {
        // Only ErrorRouter instances react. Any other ad is ignored.
        if (ad instanceof ErrorRouter) {
            ((ErrorRouter) ad).handleEvent(instance);
        }
    }

    private void handleEvent(LoadedAd instance) {
        if (instance instanceof ViewModelProvider2) {
            AdEventTracker3 viewModel = ((ViewModelProvider2)instance).getViewModel();
            if (viewModel != null) {
                // Writes the request chain id with null for the other two fields. Nothing happens
                // when there is no view model.
                viewModel.setBidInfo(getAdConfig().title, null, null);
            }
        }
    }

}
