package migration

import kotlin.reflect.jvm.internal.impl.load.java.Jsr305Settings

/**
 * Builds the list of level labels held by [state]; entries of the per-name map are prefixed with "@".
 */
class MigrationKeys(val state: Jsr305Settings) : () -> Array<String> {

    override fun invoke(): Array<String> =
        mutableListOf<String>().also { keys ->
            keys += state.globalLevel.description

            state.migrationLevel?.also {
                keys += "under-migration:${it.description}"
            }

            state.userDefinedLevelForSpecificAnnotation.forEach {
                keys += "@${it.key}:${it.value.description}"
            }
        }.toTypedArray()
}
