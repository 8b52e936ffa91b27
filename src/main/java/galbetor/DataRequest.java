package galbetor;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

/**
 * Results arrive through DataCallback rather than a return value, so loadData may finish
 * asynchronously. getDataClass and getDataSource describe what will be delivered.
 */
public interface DataRequest {
    /**
     * Receives the result of {@link DataRequest#loadData(Priority, DataCallback)}.
     */
    interface DataCallback {

        /**
         * Called with the loaded data.
         */
        void onDataReady(Object data);

        /**
         * Called when the load fails.
         *
         * @param e the {@link Exception} indicating why the load failed.
         */
        void onLoadFailed(Exception e);
    }

    /**
     * Fetch data from which the resource will be decoded.
     */
    void loadData(Priority priority, DataCallback callback);

    /**
     * Cleanup or recycle any resources used by this fetcher.
     */
    void recycle();

    /**
     * Attempt to cancel this fetch.
     */
    void cancel();

    /** Returns the class of data this fetcher will attempt to obtain. */
    Class getDataClass();

    /** Returns the {@link DataSource} this fetcher will return data from. */
    DataSource getDataSource();
}
