package galbetor;

/**
 * Ad group of the videos gallery; like the photos gallery's, all behaviour comes from
 * DefaultConfigChooser.
 */
public final class VideoGalleryAdGroup extends DefaultConfigChooser {
}
