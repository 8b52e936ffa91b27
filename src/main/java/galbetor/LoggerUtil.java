/*
 * getCallerClass walks the class context of a SecurityManager subclass, which is created lazily
 * once and then cached. It returns the class two frames above LoggerUtil's own frame, or null if
 * the probe cannot be created. The other methods write messages or exceptions to standard error
 * and read system properties, turning a SecurityException into null or false.
 */
package galbetor;

/**
 * Helper methods for SLF4J error reporting, system properties and caller lookup.
 */
public abstract class LoggerUtil {

    /**
     * Records that creation was attempted, so a failed, null probe is not tried again on every
     * call.
     */
    private static boolean securityManagerChecked = false;

    private static SecurityManagerProbe securityManager;


    public static Class getCallerClass() {
        SecurityManagerProbe sm = getSecurityManager();
        if (sm == null) {
            return null;
        }
        // The array runs innermost first: probe, LoggerUtil, the caller, then the caller's caller.
        // For example, if Foo calls Bar and Bar calls getCallerClass, the entries from LoggerUtil
        // onward are LoggerUtil, Bar, Foo, and Foo is returned.
        Class[] trace = sm.getClassContext();
        String thisClassName = LoggerUtil.class.getName();
        int i = 0;
        for (; i < trace.length; i++) {
            if (thisClassName.equals(trace[i].getName()))
                break;
        }
        // Throws when LoggerUtil's frame is absent or the stack is too short to reach a frame two
        // above it.
        if (i >= trace.length || i + 2 >= trace.length) {
            throw new IllegalStateException("Failed to find org.slf4j.helpers.Util or its caller in the " +
                    "stack; this should not happen");
        }
        return trace[i + 2];
    }

    private static SecurityManagerProbe getSecurityManager() {
        if (securityManager != null) {
            return securityManager;
        } else if (securityManagerChecked) {
            return null;
        } else {
            securityManager = createSecurityManagerProbe();
            securityManagerChecked = true;
            return securityManager;
        }
    }

    public static final void printInfo(String msg) {
        System.err.println("SLF4J: " + msg);
    }

    /**
     * Writes the message and a fixed label, then printStackTrace output, all to standard error.
     * Unlike printInfo, it adds no SLF4J prefix, and t must be non-null.
     */
    public static final void printError(String msg, Throwable t) {
        System.err.println(msg);
        System.err.println("Reported exception:");
        t.printStackTrace();
    }

    /**
     * Only a case-insensitive "true" yields true. For example, "TRUE" gives true, while "yes", an
     * unset property or an unreadable one gives false.
     */
    public static boolean getBooleanProperty(String key) {
        String propName = getSystemProperty(key);
        if (propName == null)
            return false;
        return propName.equalsIgnoreCase("true");
    }

    /**
     * Constructing a SecurityManager subclass can throw SecurityException when an installed
     * security manager denies it, and that case yields null.
     */
    private static SecurityManagerProbe createSecurityManagerProbe() {
        try {
            return new SecurityManagerProbe();
         } catch (SecurityException e) {
             return null;
         }
    }

    /**
     * A null key is rejected up front. A SecurityException becomes null, which is
     * indistinguishable from an unset property.
     */
    public static String getSystemProperty(String key) {
        if (key == null)
            throw new IllegalArgumentException("null input");
        try {
            return System.getProperty(key);
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * Nesting it in LoggerUtil lets getCallerClass call the protected method, and the probe's own
     * frame sits just below LoggerUtil's in the returned array.
     */
    private static final class SecurityManagerProbe extends SecurityManager {

        // Exposes the protected getClassContext() of SecurityManager.
        @Override
        protected Class[] getClassContext() {
            return super.getClassContext();
        }
    }

}
