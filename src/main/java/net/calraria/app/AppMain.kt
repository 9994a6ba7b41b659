package net.calraria.app

import android.app.Application

import di.AppModules

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class AppMain : Application(), KoinComponent {

    /**
     * Throws until the global KoinApplication has been set.
     */
    override fun getKoin(): Koin =
        GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")

    override fun onCreate() {
        super.onCreate()

        // Create and register the application in the global context, then apply the declaration:
        // the Android context is declared before the modules are loaded, and at INFO level Koin
        // logs the definition count and the time taken.
        startKoin {
            androidLogger(Level.INFO)
            // Register this application as the Android context definition
            androidContext(this@AppMain)

            val modules = listOf(
                AppModules.firstModule,
                AppModules.secondModule,
                AppModules.thirdModule,
                AppModules.fourthModule,
                AppModules.fifthModule,
                AppModules.sixthModule,
                AppModules.seventhModule
            )
            modules(modules)
        }
    }
}
