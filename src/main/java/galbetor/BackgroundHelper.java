/*
 * Final BaseDownloadTask subclass that declares no members of its own.
 */
package galbetor;

public final class BackgroundHelper extends BaseDownloadTask {
}
