/*
 * Suspending save, fetch and remove of PageTitleRecord values; fetch looks a screen up by a string
 * key.
 */
package galbetor;

public interface NavScreenRepository {
  Object saveScreen(PageTitleRecord record, Continuation continuation);
  
  Object fetchScreen(String key, Continuation continuation);
  
  Object removeScreen(PageTitleRecord record, Continuation continuation);
}
