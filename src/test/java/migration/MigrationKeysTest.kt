/*
 * Checks that invoking MigrationKeys lists the global level, then the under-migration level, then
 * each annotation's level as @name:level. A null migration level and an empty map leave only the
 * global level.
 */
package migration

import kotlin.reflect.jvm.internal.impl.load.java.Jsr305Settings
import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel
import kotlin.reflect.jvm.internal.impl.name.FqName
import org.junit.Assert.assertArrayEquals
import org.junit.Test

class MigrationKeysTest {
    @Test
    fun listsGlobalMigrationAndPerAnnotationLevels() {
        val settings = Jsr305Settings(ReportLevel.STRICT, ReportLevel.WARN, mapOf(FqName("a.B") to ReportLevel.IGNORE))
        assertArrayEquals(arrayOf("strict", "under-migration:warn", "@a.B:ignore"), MigrationKeys(settings)())
        assertArrayEquals(arrayOf("warn"), MigrationKeys(Jsr305Settings(ReportLevel.WARN, null, emptyMap()))())
    }
}
