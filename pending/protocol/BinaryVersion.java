package protocol;

import ga.d_2;
import ga.e_2;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import lb.a_2;
import r9.l_2;
import r9.x_2;

/**
 * Version number held as an array of int components; LATEST is 1.0.7.
 */
public final class BinaryVersion extends a_2 {
    public static final BinaryVersion EMPTY;
    public static final BinaryVersion LATEST = new BinaryVersion(new int[]{1, 0, 7});

    static {
        new BinaryVersion();
        EMPTY = null;
    }

    /**
     * Reads big-endian ints from the stream. The first int bounds the loop, and the loop then
     * reads one further int per step. The stream is left open; the caller owns it.
     */
    public static final BinaryVersion readFrom(InputStream input_stream) {
        try {
            DataInputStream data_input = new DataInputStream(input_stream);
            int i = data_input.readInt();
            e_2 range = new e_2(1, i);
            ArrayList arrayList = new ArrayList(l_2.T(range, 10));
            x_2 it = range.iterator();
            while (((d_2) it).u) {
                it.b();
                arrayList.add(Integer.valueOf(data_input.readInt()));
            }
            int[] array = new int[arrayList.size()];
            int i2 = 0;
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                array[i2] = ((Number) it2.next()).intValue();
                i2++;
            }
            int[] copy = new int[array.length];
            System.arraycopy(array, 0, copy, 0, array.length);
            return new BinaryVersion(copy);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The array is cloned, so later writes to the caller's array do not reach the stored version.
     */
    public BinaryVersion(int... numbers) {
        super((int[]) numbers.clone());
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static final <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }
}
