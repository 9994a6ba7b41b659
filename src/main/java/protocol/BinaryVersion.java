/*
 * Holds a version as a list of integer components and reads one from a stream. readFrom expects a
 * big-endian int count followed by that many ints. It collects them, copies them into an array and
 * builds a BinaryVersion. Any read failure is rethrown unchanged through rethrow. EMPTY has no
 * components, and LATEST is a fixed three-part constant.
 */
package protocol;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

public final class BinaryVersion extends kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion {
    public static final BinaryVersion EMPTY;
    public static final BinaryVersion LATEST = new BinaryVersion(new int[]{1, 0, 7});

    static {
        EMPTY = new BinaryVersion();
    }

    public static final BinaryVersion readFrom(InputStream input) {
        try {
            DataInputStream data = new DataInputStream(input);
            int count = data.readInt();
            // A count of 0 or less gives an empty range, so no more ints are read and the result
            // has no components.
            IntRange range = new IntRange(1, count);
            ArrayList components = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
            IntIterator it = range.iterator();
            while (it.hasNext()) {
                it.nextInt();
                components.add(Integer.valueOf(data.readInt()));
            }
            int[] array = new int[components.size()];
            int index = 0;
            Iterator componentIterator = components.iterator();
            while (componentIterator.hasNext()) {
                array[index] = ((Number) componentIterator.next()).intValue();
                index++;
            }
            int[] copy = new int[array.length];
            System.arraycopy(array, 0, copy, 0, array.length);
            return new BinaryVersion(copy);
        } catch (Throwable error) {
            // rethrow never returns; the throw keyword only lets the compiler see that this branch
            // exits.
            throw rethrow(error);
        }
    }

    public BinaryVersion(int... numbers) {
        // Cloning keeps later changes to the caller's array out of this version.
        super(numbers.clone());
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static final <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        // T erases to Throwable, so the cast never fails and the original exception object is what
        // propagates.
        throw (T) x;
    }
}
