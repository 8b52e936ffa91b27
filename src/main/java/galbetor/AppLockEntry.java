/*
 * Mutable record tying a package name to a count and a lock type; the setters store any value
 * given, including null names and negative counts.
 */
package galbetor;

public class AppLockEntry {
    private int lockType;
    private int count;
    private String packageName;

    public int getCount() {
        return this.count;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
