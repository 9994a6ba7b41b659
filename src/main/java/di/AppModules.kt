/*
 * Declares the Koin modules that wire the app: OkHttp feeds Retrofit, Retrofit creates the API
 * services, and one Room database supplies the DAOs. Data sources, repositories and view models
 * pull their constructor arguments from these by type with get(). Everything is a single except
 * the view models, which Koin creates per owner.
 */
package di

import androidx.room.Room
import app.covers.AuthDataSource
import app.covers.CoversRepository
import app.covers.LocalUserStore
import app.covers.viewmodel.BenefitsViewModel
import app.covers.viewmodel.CoverViewModel
import app.covers.viewmodel.LoginViewModel
import app.covers.viewmodel.MaintenanceViewModel
import app.covers.viewmodel.WelcomeViewModel
import com.google.firebase.database.FirebaseDatabase
import net.calraria.BuildConfig
import net.calraria.data.db.ApplicationDatabase
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import remote.CoversApi
import remote.OnboardingApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** The app's Koin modules, loaded by AppMain. */
object AppModules {
    /** Network: OkHttp and Retrofit. */
    val networkModule = module {
        single {
            // Both connecting and reading give up after 30 seconds, and every service shares this
            // one client.
            OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
        }
        single {
            Retrofit.Builder()
                .baseUrl(BuildConfig.BASE_URL)
                .client(get<OkHttpClient>())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
    }

    /** The backend's API services. */
    val apiModule = module {
        // Each service comes from the one Retrofit instance, so all share its client and Gson
        // converter.
        single { get<Retrofit>().create(OnboardingApi::class.java) }
        single { get<Retrofit>().create(CoversApi::class.java) }
    }

    /** The local database, built once, and its DAOs. */
    val databaseModule = module {
        // Built on first request and then reused; the DAO singles below all come from this one
        // instance.
        single { Room.databaseBuilder(androidContext(), ApplicationDatabase::class.java, DATABASE_NAME).build() }
        single { get<ApplicationDatabase>().userDao() }
        single { get<ApplicationDatabase>().appSetupDao() }
        single { get<ApplicationDatabase>().authTokenDao() }
    }

    /** Data sources and repositories. */
    val repositoryModule = module {
        single { LocalUserStore(get()) }
        single { AuthDataSource(get(), get()) }
        single { CoversRepository(get()) }
    }

    /** View models. */
    val viewModelModule = module {
        viewModel { WelcomeViewModel(get()) }
        viewModel { LoginViewModel(get()) }
        // CoverViewModel also receives the Android context that Koin was started with.
        viewModel { CoverViewModel(get(), androidContext()) }
        viewModel { BenefitsViewModel() }
        viewModel { MaintenanceViewModel(get()) }
    }

    /** Maintenance and update notices. */
    val firebaseModule = module {
        single { FirebaseDatabase.getInstance().reference }
    }

    val emptyModule = module { }

    /**
     * Changing this name opens a different database file and leaves the data in the old one
     * unread.
     */
    const val DATABASE_NAME = "calraria.db"
}
