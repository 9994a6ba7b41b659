/*
 * Writes numbered fields to one Parcel through ParcelStream, then reads them back with a second
 * stream after rewinding. The reader jumps between fields by number with seekToField, so it passes
 * over field 2 without reading its string. One field can hold several values, which are read in
 * the order they were written. A null byte array reads back as null, and seeking a number that was
 * never written returns false.
 */
package app.parcel

import android.os.Parcel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ParcelStreamTest {
    @Test
    fun fieldsWrittenThenReadBackWithOneSkipped() {
        val parcel = Parcel.obtain()
        val writer = ParcelStream(parcel)
        writer.startField(1); writer.writeInt(42)
        writer.startField(2); writer.writeString("skipped")
        writer.startField(3); writer.writeByteArray(byteArrayOf(1, 2)); writer.writeByteArray(null)
        writer.startField(4); writer.writeBoolean(true); writer.writeCharSequence("cs")
        // Closes field 4. Fields 1 to 3 each end at the startField that follows them.
        writer.finishField()
        // Rewinds so that the reader starts at the first field.
        parcel.setDataPosition(0)

        val reader = ParcelStream(parcel)
        assertTrue(reader.seekToField(1))
        assertEquals(42, reader.readInt())
        // Jumping from field 1 to field 3 leaves field 2's string unread.
        assertTrue(reader.seekToField(3))
        assertArrayEquals(byteArrayOf(1, 2), reader.readByteArray())
        // The second array in field 3 was written as null and reads back as null.
        assertNull(reader.readByteArray())
        assertTrue(reader.seekToField(4))
        assertTrue(reader.readBoolean())
        assertEquals("cs", reader.readCharSequence().toString())
        // Field 5 was never written, so the seek fails.
        assertFalse(reader.seekToField(5))
        // Returns the parcel to its pool once both streams are done.
        parcel.recycle()
    }
}
