/*
 * Storage contract for LockedBean records: LiveData for observing locked items, plus insert, list,
 * count and delete operations. Each operation takes a Continuation and returns an Object, the
 * shape of Kotlin suspend functions.
 */
package galbetor;

import kotlin.coroutines.Continuation;

import androidx.lifecycle.LiveData;

import com.calculator.velrevel.applocker.data.LockedBean;

import java.util.List;

public interface LockedBeanRepository {
   LiveData observeLocked();

   Object insertLocked(LockedBean bean, Continuation continuation);

   Object getLockedList(Continuation continuation);

   Object deleteLockedList(List beans, Continuation continuation);

   Object getLockedCount(Continuation continuation);

   Object deleteLocked(LockedBean bean, Continuation continuation);
}
