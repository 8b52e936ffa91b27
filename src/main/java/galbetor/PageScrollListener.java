/*
 * Callbacks for page scroll progress by position and offsets, and for scroll end.
 */
package galbetor;

public interface PageScrollListener {

  void onPageScrolled(int position, float offset, float offsetPixels);

  void onPageScrollEnded();
}
