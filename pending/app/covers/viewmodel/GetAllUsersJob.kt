package app.covers.viewmodel

class GetAllUsersJob(private val viewModel: AuthViewmodel) {
    suspend fun run() {
        viewModel.authDataSource.run {
            // Suspends until the user flow completes. Output appears only in debug builds.
            api.getAllUsers().collect(UserLogger)
        }
    }
}
