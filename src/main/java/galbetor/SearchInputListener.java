/*
 * A callback contract that receives an updated integer count and the text of a selected
 * suggestion.
 */
package galbetor;

public interface SearchInputListener {
  void onCountUpdated(int count);

  void onSuggestionSelected(String text);
}
