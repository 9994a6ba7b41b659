/*
 * Checks TaggedLogger against Robolectric's log capture. Debug messages pass only when the tag is
 * loggable at DEBUG, errors always pass, and extra constructor arguments become a bracketed
 * prefix. Tags longer than the platform's 23-character limit are refused when the logger is built.
 */
package app.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.util.Log;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TaggedLoggerTest {

    @Test
    public void debugPassesOnlyAtLoggableLevel() {
        TaggedLogger quiet = new TaggedLogger("Quiet", "a", "b");
        quiet.logDebug("dropped %d", 1);
        // The format arguments are applied, %% gives a literal percent sign, and a and b are
        // joined as [a,b].
        quiet.logError("failed %d%%", 2);
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("Quiet");
        assertEquals(1, items.size());
        assertEquals(Log.ERROR, items.get(0).type);
        assertEquals("[a,b] failed 2%", items.get(0).msg);

        // Set before construction, because the logger reads its level once into logLevel.
        ShadowLog.setLoggable("Loud", Log.DEBUG);
        TaggedLogger loud = new TaggedLogger("Loud");
        assertEquals(Log.DEBUG, loud.logLevel);
        // Called without arguments, the message is logged as it is, with no prefix. Formatting
        // would reject the lone % at its end.
        loud.logDebug("100%");
        assertEquals("100%", ShadowLog.getLogsForTag("Loud").get(0).msg);
    }

    @Test
    public void tagLongerThan23CharactersIsRefused() {
        new TaggedLogger("x".repeat(23));
        assertThrows(IllegalArgumentException.class, () -> new TaggedLogger("x".repeat(24)));
    }
}
