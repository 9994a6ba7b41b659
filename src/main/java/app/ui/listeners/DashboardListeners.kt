/*
 * Kotlin factory functions that build the dashboard's two observers with their case fixed to 1.
 */
package app.ui.listeners

import net.calraria.ui.view.dashboard.DashboardActivity

// The dashboard host's observers as DashboardActivity names them (the classes are Java: no named arguments there),
// each with the dashboard's case of its dispatcher: 1 (forced update, maintenance).

fun ObserverDispatcher(activity: DashboardActivity): ObserverDispatcher = ObserverDispatcher(activity, 1)

fun DashboardObserver(activity: DashboardActivity): DashboardObserver = DashboardObserver(activity, 1)
