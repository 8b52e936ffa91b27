/*
 * Turns a Throwable and an optional error code object into a flat array of alternating keys and
 * values. The exception's simple class name, its message, its stack trace and the error code are
 * first collected as Pairs, and then each pair is written into two consecutive array slots.
 */
package galbetor;

import android.text.TextUtils;
import android.util.Pair;

import com.digitalturbine.ignite.authenticator.events.c;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

public abstract class ErrorReportUtils {
    public static Object[] buildErrorParams(Throwable throwable, c errorCodes) {
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(new Pair("exception_name", throwable.getClass().getSimpleName()));
        arrayList.add(new Pair("description", throwable.getMessage()));
        StringWriter stringWriter = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stringWriter));
        String stringWriter2 = stringWriter.getBuffer().toString();
        // The stack trace pair is skipped only when printing produces empty text. The description
        // pair is always added, even when the message is null.
        if (!TextUtils.isEmpty(stringWriter2)) {
            arrayList.add(new Pair("stack_trace", stringWriter2));
        }
        if (errorCodes != null) {
            arrayList.add(new Pair("error_code", errorCodes.a()));
        }
        // The array has two slots per pair. For example, three pairs without an error code give
        // length 6, with keys at 0, 2 and 4 and values at 1, 3 and 5.
        Object[] objArr = new Object[arrayList.size() * 2];
        int i = 1;
        int i2 = 0;
        for (int i3 = 0; i3 < arrayList.size(); i3++) {
            Pair pair = (Pair) arrayList.get(i3);
            objArr[i2] = pair.first;
            objArr[i] = pair.second;
            i2 += 2;
            i += 2;
        }
        return objArr;
    }
}
