/*
 * Receives gesture updates: a combined translate, scale and rotate; a scale about a pivot point;
 * and a drag delta.
 */
package galbetor;

interface TransformListener {
  void onTransform(float tx, float ty, float scale, float rotation);

  void onScale(float scaleFactor, float px, float py);

  void onDrag(float dx, float dy);

}
