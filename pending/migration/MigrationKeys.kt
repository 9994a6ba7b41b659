package migration

/**
 * Builds the list of level labels held by [state]; entries of the per-name map are prefixed with "@".
 */
class MigrationKeys(val state: MigrationState) : () -> Array<String> {

    override fun invoke(): Array<String> =
        mutableListOf<String>().also { keys ->
            keys += state.defaultLevel.label

            state.migrationLevel?.also {
                keys += "under-migration:${it.label}"
            }

            state.levelsByName.forEach {
                keys += "@${it.key}:${it.value.label}"
            }
        }.toTypedArray()
}
