/*
 * Creates a ModelLoader, receiving the MultiModelLoaderFactory that is building it.
 */
package galbetor;

public interface ModelLoaderFactory {
  ModelLoader build(MultiModelLoaderFactory multiFactory);
}
