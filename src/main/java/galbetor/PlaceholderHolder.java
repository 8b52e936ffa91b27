package galbetor;

/**
 * Event without data, posted on SharedFlowBus when an edited photo is saved, so open previews
 * and galleries reload.
 */
public class PlaceholderHolder {
}
