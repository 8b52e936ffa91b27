/*
 * Glide-style model loader that uses the model itself as its data. buildLoadData keys the load
 * with an ObjectKey of the model and pairs it with a fetcher that hands that same model straight
 * to the callback, marked as local data. The loader and its factory are shared singletons, cast to
 * whatever type parameter the caller asks for. This works because neither holds state tied to that
 * type.
 */
package galbetor;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

public class UnitModelLoader<Model> implements ModelLoader2<Model, Model> {
   private static final UnitModelLoader<?> INSTANCE = new UnitModelLoader();

   @Deprecated
   public UnitModelLoader() {
   }

   public static <T> UnitModelLoader<T> getInstance() {
      return (UnitModelLoader<T>) INSTANCE;
   }

   @Override
   public boolean canHandle(@NonNull Model model) {
      return true;
   }

   @Override
   public ModelLoader2.LoadData<Model> buildLoadData(@NonNull Model model, int width, int height, @NonNull com.bumptech.glide.load.Options options) {
      return new ModelLoader2.LoadData<>(new ObjectKey(model), new UnitModelLoader.UnitFetcher<>(model));
   }

   public static class Factory<Model> implements ModelLoader<Model, Model> {
      private static final UnitModelLoader.Factory<?> FACTORY = new UnitModelLoader.Factory();

      @Deprecated
      public Factory() {
      }

      public static <T> UnitModelLoader.Factory<T> getInstance() {
         return (UnitModelLoader.Factory<T>) FACTORY;
      }

      @Override
      @NonNull
      public ModelLoader2<Model, Model> buildLoadData(ModelLoaderRegistry multiFactory) {
         // The registry is not used; every call returns the one shared loader.
         return UnitModelLoader.getInstance();
      }
   }

   private static class UnitFetcher<Model> implements DataFetcher<Model> {
      private final Model model;

      UnitFetcher(Model model) {
         this.model = model;
      }

      @Override
      @NonNull
      public Class<Model> getDataClass() {
         // Reports the model's runtime class, so a subclass model reports the subclass.
         return (Class<Model>)this.model.getClass();
      }

      @Override
      public void cleanup() {
      }

      @Override
      public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super Model> callback) {
         // Delivers the model at once on the calling thread, which leaves cleanup and cancel
         // nothing to do.
         callback.onDataReady(this.model);
      }

      @Override
      @NonNull
      public DataSource getDataSource() {
         return DataSource.LOCAL;
      }

      @Override
      public void cancel() {
      }
   }
}
