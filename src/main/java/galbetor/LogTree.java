/*
 * Writes messages to Android Log. Each tag is either one stored by error for this thread or the
 * simple name of a class taken from the call stack. Any throwable's stack trace is appended, and
 * long text is split into chunks of at most 4000 characters.
 */
package galbetor;

import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogTree implements AppLogger.ErrorLogger {

  private static final Pattern ANONYMOUS_CLASS_PATTERN = Pattern.compile("\\$\\d+$");
  private static final ThreadLocal<String> explicitTag = new ThreadLocal<>();

  static String formatMessage(String str, Object... objArr) {
    // With no arguments the text passes through unchanged, so a stray percent sign cannot make
    // String.format throw.
    return objArr.length != 0 ? String.format(str, objArr) : str;
  }

  private static String getCallerTag() {
    ThreadLocal<String> threadLocal = explicitTag;
    String str = (String) threadLocal.get();
    if (str != null) {
      // An explicit tag is used by exactly one log call; later calls fall back to the stack.
      threadLocal.remove();
      return str;
    }
    StackTraceElement[] stackTrace = new Throwable().getStackTrace();
    // Frame 5 relies on a fixed call depth between the caller and here, so an extra wrapper
    // changes which class names the tag. For example, a.b.Foo$1 loses its $1 suffix and becomes
    // Foo.
    if (stackTrace.length >= 6) {
      String className = stackTrace[5].getClassName();
      Matcher matcher = ANONYMOUS_CLASS_PATTERN.matcher(className);
      if (matcher.find()) {
        className = matcher.replaceAll("");
      }
      return className.substring(className.lastIndexOf(46) + 1);
    }
    throw new IllegalStateException(
        "Synthetic stacktrace didn't have enough elements: are you using proguard?");
  }

  // Logs in chunks of at most 4000 characters, splitting on line breaks where possible.
  private void log(int i, String str, Throwable th) {
    if (str == null || str.length() == 0) {
      if (th == null) {
        return;
      }
      str = Log.getStackTraceString(th);
    } else if (th != null) {
      str = str + "\n" + Log.getStackTraceString(th);
    }
    String callerTag = getCallerTag();
    if (str.length() < 4000) {
      Log.println(i, callerTag, str);
      return;
    }
    int length = str.length();
    int i2 = 0;
    while (i2 < length) {
      int indexOf = str.indexOf(10, i2);
      if (indexOf == -1) {
        indexOf = length;
      }
      while (true) {
        int min = Math.min(indexOf, i2 + 4000);
        Log.println(i, callerTag, str.substring(i2, min));
        // When the rest of the line fits, the index skips past the newline; otherwise printing
        // continues from min. For example, a 9000-character line prints characters 0-4000,
        // 4000-8000 and 8000-9000.
        if (min >= indexOf) {
          i2 = min + 1;
          break;
        }
        i2 = min;
      }
    }
  }

  @Override
  public void debug(String str, Object... objArr) {
    log(4, formatMessage(str, objArr), (Throwable) null);
  }

  @Override
  public void error(String str) {
    // Logs nothing itself; it only sets the tag for the next log call on this thread.
    LogTree.explicitTag.set(str);
  }

  @Override
  public void info(String str, Object... objArr) {
    log(3, formatMessage(str, objArr), (Throwable) null);
  }

  @Override
  public void warn(String str, Object... objArr) {
    log(5, formatMessage(str, objArr), (Throwable) null);
  }
}
