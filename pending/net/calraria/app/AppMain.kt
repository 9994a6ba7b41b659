package net.calraria.app

import android.app.Application

import bb.g_2

import di.AppModules

import me.a_2

import n1.j0_2

import re.b_2
import re.c_2

class AppMain : Application(), a_2 {

    /**
     * Throws until the global KoinApplication has been set.
     */
    override fun a(): j0_2 =
        b1.a_2.z ?: throw IllegalStateException("KoinApplication has not been started")

    override fun onCreate() {
        super.onCreate()

        // The Android context is declared before the modules are loaded.
        val appDeclaration: (le.a_2) -> Unit = { koinApplication ->
            val level = b_2.INFO
            // Register this application as the Android context definition
            if ((koinApplication.a.c as c_2).c(level)) {
                (koinApplication.a.c as c_2).b(level, "[init] declare Android Context")
            }
            j0_2.b(koinApplication.a, listOf(u3.b_2.d(false, false, he.b_2(this@AppMain), 3)), false, 2)

            val modules = listOf(
                AppModules.firstModule,
                AppModules.secondModule,
                AppModules.thirdModule,
                AppModules.fourthModule,
                AppModules.fifthModule,
                AppModules.sixthModule,
                AppModules.seventhModule
            )
            if ((koinApplication.a.c as c_2).c(level)) {
                // Load the modules while measuring the time taken, then log the definition count
                val duration = e1.a_2.s(le.b_2(koinApplication, modules))
                val count = ((koinApplication.a.a as g_2).b as HashMap<*, *>).values
                    .map { (it as we.b_2).c.size }
                    .sum()
                (koinApplication.a.c as c_2).b(level, "loaded $count definitions - $duration ms")
            } else {
                // Same module list, loaded without timing or a definition count when the level is
                // not enabled.
                j0_2.b(koinApplication.a, modules, false, 2)
            }
        }

        // Create and register the application in the global context, then apply the declaration
        val koinContext = b1.a_2.y_3
        // Holding the global context lock makes registering, declaring and starting one step for
        // concurrent callers.
        synchronized(koinContext) {
            val koinApplication = le.a_2.b()
            koinContext.i(koinApplication)
            appDeclaration(koinApplication)
            koinApplication.a()
        }
    }
}
