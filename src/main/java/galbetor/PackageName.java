/*
 * Immutable wrapper around a package name string; the constructor rejects null through Kotlin's
 * parameter check.
 */
package galbetor;

public final class PackageName {
   private final String pkg;

   public PackageName(String pkg) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pkg, "pkg");
      this.pkg = pkg;
   }

   public final String getPkg() {
      return this.pkg;
   }
}
