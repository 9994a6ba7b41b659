/*
 * Checks ModuleOptions and PropertyStore, whose last constructor argument is a bit mask that
 * resets chosen arguments to their defaults. For options, mask 5 (binary 101) resets the first and
 * third flags and keeps override. Mask 7 resets all three, which matches the no-argument
 * constructor. For properties, mask 0 keeps the given map and mask 1 puts a new empty map in its
 * place.
 */
package app.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class ContainerTest {

    @Test
    public void optionsMaskClearsFlags() {
        ModuleOptions options = new ModuleOptions(true, true, true, 5);
        assertFalse(options.isCreatedAtStart);
        assertTrue(options.override);
        assertFalse(options.isExtraDefinition);
        assertEquals(new ModuleOptions(), new ModuleOptions(true, true, true, 7));
        assertNotEquals(options, new ModuleOptions());
        // This hash value is pinned as it stands, so any change to the fields or to how they are
        // hashed changes it.
        assertEquals(962, new ModuleOptions(true, false, true, 0).hashCode());
        // toString names the three flags in constructor order and leaves out the mask.
        assertEquals("Options(isCreatedAtStart=false, override=true, isExtraDefinition=false)",
                options.toString());
    }

    @Test
    public void propertiesKeepOrReplaceTheMap() {
        Map<String, Object> map = new HashMap<>();
        PropertyStore kept = new PropertyStore(map, 0);
        // The put comes after construction but is still seen through data, because mask 0 keeps
        // the very map passed in.
        map.put("url", "http://localhost");
        assertEquals("http://localhost", kept.data.get("url"));
        assertTrue(new PropertyStore(map, 1).data.isEmpty());
        PropertyStore store = new PropertyStore();
        store.data.put("url", "http://localhost");
        // Equality and hash depend only on the contents of data. A map filled after the
        // no-argument constructor therefore equals the kept one.
        assertEquals(kept, store);
        assertEquals(kept.hashCode(), store.hashCode());
        assertEquals("Properties(data={url=http://localhost})", store.toString());
    }
}
