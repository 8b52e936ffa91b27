package galbetor;

/**
 * Interface with one method that returns an AdEventTracker3 view model.
 */
public interface ViewModelProvider2 {
    AdEventTracker3 getViewModel();
}
