/*
 * Reads the stored CalBean and inserts one through a suspending call.
 */
package galbetor;

import kotlin.coroutines.Continuation;

import com.calculator.velrevel.calculator.data.CalBean;

public interface CalDao {
    CalBean loadCalBean();

    Object insertCalBean(CalBean calBean, Continuation continuation);
}
