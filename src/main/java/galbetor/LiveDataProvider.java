/*
 * Extends SuspendDataSource with one method that returns an androidx LiveData.
 */
package galbetor;

import androidx.lifecycle.LiveData;

public interface LiveDataProvider extends SuspendDataSource {
  LiveData getLiveData();
}
