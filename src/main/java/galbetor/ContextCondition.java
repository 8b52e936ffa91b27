/*
 * Single-method predicate reporting whether something is supported for a given Context.
 */
package galbetor;

import android.content.Context;

public interface ContextCondition
{
	boolean isSupported(Context context);
}
