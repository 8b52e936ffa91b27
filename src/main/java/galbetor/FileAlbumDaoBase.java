/*
 * Marker interface that adds no members of its own to BaseContract.
 */
package galbetor;

public interface FileAlbumDaoBase extends BaseContract {
}
