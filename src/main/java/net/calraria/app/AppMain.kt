package net.calraria.app

import android.app.Application

import org.koin.core.KoinApplication

import di.AppModules

import org.koin.core.component.KoinComponent

import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi

import org.koin.core.logger.Level
import org.koin.core.context.GlobalContext
import org.koin.android.ext.koin.androidContext
import org.koin.core.time.measureDuration

class AppMain : Application(), KoinComponent {

    /**
     * Throws until the global KoinApplication has been set.
     */
    override fun getKoin(): Koin =
        GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")

    // The definition count is read from Koin's instance registry, as KoinApplication.modules does.
    @OptIn(KoinInternalApi::class)
    override fun onCreate() {
        super.onCreate()

        // The Android context is declared before the modules are loaded.
        val appDeclaration: (KoinApplication) -> Unit = { koinApplication ->
            val level = Level.INFO
            // Register this application as the Android context definition
            koinApplication.androidContext(this@AppMain)

            val modules = listOf(
                AppModules.networkModule,
                AppModules.apiModule,
                AppModules.databaseModule,
                AppModules.repositoryModule,
                AppModules.viewModelModule,
                AppModules.firebaseModule,
                AppModules.emptyModule
            )
            if (koinApplication.koin.logger.isAt(level)) {
                // Load the modules while measuring the time taken, then log the definition count
                val duration = measureDuration { koinApplication.koin.loadModules(modules) }
                val count = koinApplication.koin.instanceRegistry.size()
                koinApplication.koin.logger.log(level, "loaded $count definitions - $duration ms")
            } else {
                // Same module list, loaded without timing or a definition count when the level is
                // not enabled.
                koinApplication.koin.loadModules(modules)
            }
        }

        // Create and register the application in the global context, then apply the declaration
        // Holding the global context lock makes registering, declaring and starting one step for
        // concurrent callers.
        synchronized(GlobalContext) {
            val koinApplication = KoinApplication.init()
            GlobalContext.startKoin(koinApplication)
            appDeclaration(koinApplication)
            koinApplication.createEagerInstances()
        }
    }
}
