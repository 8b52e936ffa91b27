/*
 * Mutable holder for a lock entry with a package name, an integer type and an integer timeout.
 * Until their setters run, the name is null and the integers are 0.
 */
package galbetor;

public class LockAppInfo {
   private String lockPackage;
   private int lockType;
   private int lockTimeout;

   public String getLockPackage() {
      return this.lockPackage;
   }

   public int getLockTimeout() {
      return this.lockTimeout;
   }

   public void setLockType(int lockType) {
      this.lockType = lockType;
   }

   public void setLockPackage(String lockPackage) {
      this.lockPackage = lockPackage;
   }

   public void setLockTimeout(int lockTimeout) {
      this.lockTimeout = lockTimeout;
   }
}
