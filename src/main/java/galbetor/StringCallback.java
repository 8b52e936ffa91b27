/*
 * Single-method callback that receives one String value.
 */
package galbetor;

public interface StringCallback {
  void onString(String str);
}
