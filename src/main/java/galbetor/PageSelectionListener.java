/*
 * A yes/no check on moving between two page positions, plus a notice of the selected position.
 */
package galbetor;

public interface PageSelectionListener {
  void onPageSelected(int position);

  boolean canSelectPage(int currentPosition, int newPosition);
}
