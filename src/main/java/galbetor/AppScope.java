/*
 * Holds one coroutine scope for the whole process, built once when the class loads by joining a
 * default scope context with AnimationCurves.getSpringCurve() through plus.
 */
package galbetor;

public final class AppScope {

  public static final AppScope INSTANCE = new AppScope();

  private AppScope() {
  }

  private static final CoroutineScopeHolder scope =
      CoroutineScopes.createScope(CoroutineHelper.wrapScopeDefault(null, 1, null).plus(
          AnimationCurves.getSpringCurve()));

  public final CoroutineScopeHolder getScope() {
    return scope;
  }
}
