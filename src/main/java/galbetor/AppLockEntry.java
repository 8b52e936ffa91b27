package galbetor;

/**
 * Plain mutable record of package name, lock type and count. The fields start as null or 0 until
 * set.
 */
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

    public void setCount(int i) {
        this.count = i;
    }

    public void setLockType(int i) {
        this.lockType = i;
    }

    public void setPackageName(String str) {
        this.packageName = str;
    }
}
