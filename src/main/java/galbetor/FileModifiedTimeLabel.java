/*
 * A File loader of type TYPE_MODIFY. Its label is the file's last-modified time, shown as a
 * relative span from SystemClock2.now(), for example "5 minutes ago". checkContext only
 * null-checks the context before it reaches the superclass constructor.
 */
package galbetor;

import android.content.Context;
import android.text.format.DateUtils;

import com.calculator.velrevel.load_util.core.LoadType;

import java.io.File;

public final class FileModifiedTimeLabel extends BaseLoader<File> {
    public FileModifiedTimeLabel(Context context) {
        super(checkContext(context), LoadType.TYPE_MODIFY);
    }

    public static Context checkContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context;
    }

    @Override
    protected String formatLabel(File file) {
        Intrinsics.checkNotNullParameter(file, "path");
        // The 60000 ms minimum resolution makes spans under one minute count in minutes rather
        // than seconds.
        return DateUtils.getRelativeTimeSpanString(file.lastModified(), SystemClock2.now(),
                60000L, 0x40000).toString();
    }
}
