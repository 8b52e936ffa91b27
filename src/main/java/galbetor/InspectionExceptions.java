/*
 * Creates a new InspectionCompanion.UninitializedPropertyMapException on each call for the caller
 * to throw or pass on.
 */
package galbetor;

import android.view.inspector.InspectionCompanion;

public abstract class InspectionExceptions {
    public static InspectionCompanion.UninitializedPropertyMapException newUninitializedPropertyMapException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }
}
