/*
 * Checks InputContentCompat's two paths. Built from a content URI, a description and a link URI,
 * it wraps a platform InputContentInfo and reads the values back from it. Built around
 * InputContentInfoLegacy, it keeps the values itself: a null link stays null, unwrap gives null
 * because there is no platform object, and requestPermission returns without throwing.
 */
package app.inputcontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InputContentCompatTest {

    @Test
    public void wrapsPlatformInfoAndKeepsLegacyValues() {
        Uri content = Uri.parse("content://net.calraria/image/1");
        Uri link = Uri.parse("https://example.org/image/1");
        ClipDescription description = new ClipDescription("image", new String[] {"image/png"});

        InputContentCompat compat = new InputContentCompat(content, description, link);
        // unwrap exposes the platform object that the compat delegates to.
        assertTrue(compat.impl.unwrap() instanceof InputContentInfo);
        assertEquals(content, compat.impl.getContentUri());
        assertEquals(link, compat.impl.getLinkUri());
        // The MIME type comes back through the platform object's description.
        assertEquals("image/png", compat.impl.getDescription().getMimeType(0));

        InputContentCompat legacy = new InputContentCompat(
                new InputContentCompat.InputContentInfoLegacy(content, description, null));
        legacy.impl.requestPermission();
        assertEquals(content, legacy.impl.getContentUri());
        assertNull(legacy.impl.getLinkUri());
        assertNull(legacy.impl.unwrap());
    }
}
