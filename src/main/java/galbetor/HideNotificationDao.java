package galbetor;

import androidx.lifecycle.LiveData;

import com.calculator.velrevel.hidenotify.bean.HideNotificationBean;

/**
 * Methods taking a SuspendContinuation return their result as Object, and the caller casts it. The
 * LiveData methods push updates to observers instead.
 */
public interface HideNotificationDao {

    Object getNotifications(SuspendContinuation continuation);

    Object findNotification(String pkg, int action, SuspendContinuation continuation);

    LiveData observeAll();

    Object insert(HideNotificationBean bean, SuspendContinuation continuation);

    Object getUnreadCount(SuspendContinuation continuation);

    LiveData observeCount();

    Object markRead(String id, SuspendContinuation continuation);

    Object deleteById(String id, SuspendContinuation continuation);

    Object deleteByPackage(String pkg, SuspendContinuation continuation);

    Object clearAll(SuspendContinuation continuation);

    LiveData observeUnread();

    Object updateStatus(String id, int status, SuspendContinuation continuation);

}
