package galbetor;

import kotlin.coroutines.Continuation;

import androidx.lifecycle.LiveData;

import com.calculator.velrevel.hidenotify.bean.HideNotificationBean;

/**
 * Methods taking a Continuation return their result as Object, and the caller casts it. The
 * LiveData methods push updates to observers instead.
 */
public interface HideNotificationDao {

    Object getNotifications(Continuation continuation);

    Object findNotification(String pkg, int action, Continuation continuation);

    LiveData observeAll();

    Object insert(HideNotificationBean bean, Continuation continuation);

    Object getUnreadCount(Continuation continuation);

    LiveData observeCount();

    Object markRead(String id, Continuation continuation);

    Object deleteById(String id, Continuation continuation);

    Object deleteByPackage(String pkg, Continuation continuation);

    Object clearAll(Continuation continuation);

    LiveData observeUnread();

    Object updateStatus(String id, int status, Continuation continuation);

}
