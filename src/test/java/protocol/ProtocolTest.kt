/*
 * Checks how BinaryVersion is read from a stream of ints and compared, and the numbers carried by
 * ProtoExtensions' fields. The expected numbers are listed in the same order as the fields.
 */
package protocol

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ProtocolTest {
    /**
     * DataOutputStream writes each int as four big-endian bytes, the form readFrom consumes.
     */
    private fun stream(vararg ints: Int): ByteArrayInputStream {
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).use { out -> ints.forEach { out.writeInt(it) } }
        return ByteArrayInputStream(bytes.toByteArray())
    }

    @Test
    fun binaryVersionReadsFromStreamAndCompares() {
        // As the asserts show, the first int (3) counts the parts that follow. So 1, 0 and 7 are
        // read, and the four bytes of 99 remain.
        val input = stream(3, 1, 0, 7, 99)
        val read = BinaryVersion.readFrom(input)
        assertEquals(BinaryVersion.LATEST, read)
        assertEquals("1.0.7", read.toString())
        assertEquals(4, input.available()) // the trailing int stays unread
        // A two-part 1.0 is compared with 1.0.7, and isAtLeast holds in one direction only.
        val older = BinaryVersion.readFrom(stream(2, 1, 0))
        assertTrue(read.isAtLeast(older))
        assertFalse(older.isAtLeast(read))
        assertNotEquals(read, older)
        assertEquals("unknown", BinaryVersion.EMPTY.toString())
        // A count of 0 reads back as EMPTY.
        assertEquals(BinaryVersion.EMPTY, BinaryVersion.readFrom(stream(0)))
    }

    @Test
    fun extensionFieldsCarryTheirNumbers() {
        val numbers = listOf(
            ProtoExtensions.packageFqName, ProtoExtensions.classAnnotation, ProtoExtensions.constructorAnnotation,
            ProtoExtensions.functionAnnotation, ProtoExtensions.propertyAnnotation, ProtoExtensions.propertyGetterAnnotation,
            ProtoExtensions.propertySetterAnnotation, ProtoExtensions.compileTimeValue, ProtoExtensions.enumEntryAnnotation,
            ProtoExtensions.parameterAnnotation, ProtoExtensions.typeAnnotation, ProtoExtensions.typeParameterAnnotation,
        ).map { it.number }
        assertEquals(listOf(151, 150, 150, 150, 150, 152, 153, 151, 150, 150, 150, 150), numbers)
    }
}
