/*
 * Writes debug and error messages under one Android tag, each prefixed with a bracketed list of
 * the fields given. The constructor works out once the lowest level Android reports as loggable
 * for the tag. Debug output is written only when that level is DEBUG or lower, while errors are
 * always written.
 */
package app.log;

import android.util.Log;

import com.google.android.gms.common.internal.GmsLogger;

import java.util.Locale;

public class TaggedLogger {

    /** Log level */
    public final int logLevel;
    /** Log prefix */
    public final String prefix;
    /** Log Tag */
    public final String tag;

    public void logDebug(String format, Object... args) {

        if (logLevel <= Log.DEBUG) {
            // Formatting runs only when arguments are given, so a lone message containing % is
            // logged as is rather than parsed.
            format = args.length > 0 ? String.format(Locale.US, format, args) : format;
            Log.d(tag, prefix.concat(format));
        }
    }

    public void logError(String format, Object... args) {
        format = args.length > 0 ? String.format(Locale.US, format, args) : format;
        Log.e(tag, prefix.concat(format));
    }

    public TaggedLogger(String tag, String... fields) {

        String prefix;
        if (fields.length == 0) {
            prefix = "";
        } else {
            StringBuilder builder = new StringBuilder().append('[');
            for (String item : fields) {
                // A length above 1 means an item already follows '[': fields "a" and "b" give
                // "[a,b] ", while an empty first field adds no comma.
                if (builder.length() > 1) {
                    builder.append(",");
                }
                builder.append(item);
            }
            prefix = builder .append("] ")
                    .toString();
        }

        this.prefix = prefix;

        this.tag = tag;

        new GmsLogger(tag);
        // Lowest level loggable for the tag, or one above ASSERT when none is
        int level = Log.VERBOSE;
        // By default Android treats INFO and above as loggable, so the level normally ends at INFO
        // (4) and debug lines are dropped; with nothing loggable, it ends at 8.
        while (level <= Log.ASSERT) {
            if (Log.isLoggable(tag, level)) {
                break;
            }
            level++;
        }
        this.logLevel = level;

    }

}
