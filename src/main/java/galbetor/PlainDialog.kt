/*
 * Binds AbstractContextHelper to a given context and adds no members.
 */
package galbetor

import android.content.Context

class PlainDialog(context: Context) : AbstractContextHelper(context)
