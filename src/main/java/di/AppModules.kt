package di

import androidx.room.Room
import app.covers.viewmodel.WelcomeViewModel
import net.calraria.data.db.ApplicationDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The app's Koin modules, loaded by AppMain. */
object AppModules {
    /** Network: OkHttp and Retrofit. */
    val firstModule = module { }

    /** The backend's API services. */
    val secondModule = module { }

    /** The local database, built once, and its DAOs. */
    val thirdModule = module {
        single { Room.databaseBuilder(androidContext(), ApplicationDatabase::class.java, DATABASE_NAME).build() }
        single { get<ApplicationDatabase>().userDao() }
        single { get<ApplicationDatabase>().appSetupDao() }
        single { get<ApplicationDatabase>().authTokenDao() }
    }

    /** Data sources and repositories. */
    val fourthModule = module { }

    /** View models. */
    val fifthModule = module {
        viewModel { WelcomeViewModel(get()) }
    }

    /** Maintenance and update notices. */
    val sixthModule = module { }

    val seventhModule = module { }

    const val DATABASE_NAME = "calraria.db"
}
