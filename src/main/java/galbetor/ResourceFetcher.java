/*
 * Callback-based loader contract: loadData starts fetching at a given Glide priority and reports
 * through FetchCallback either the data, which may be null, or a non-null failure exception.
 */
package galbetor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

public interface ResourceFetcher<T> {
    interface FetchCallback<T> {
        void onDataReady(@Nullable T t);

        void onLoadFailed(@NonNull Exception exc);
    }

    void cancel();

    void cleanup();

    @NonNull
    Class<T> getDataClass();

    @NonNull
    DataSource getDataSource();

    void loadData(@NonNull Priority priority, @NonNull FetchCallback<? super T> fetchCallback);
}
