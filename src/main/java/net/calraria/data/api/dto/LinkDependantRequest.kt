/*
 * Carries only the Long empId, unlike LinkDependantPayload, which also needs phoneNumber.
 */
package net.calraria.data.api.dto

data class LinkDependantRequest(
    val empId: Long
)
