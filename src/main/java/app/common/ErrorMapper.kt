/*
 * Maps network failures to plain exceptions whose messages suit the user. The offline case and
 * each listed Retrofit HTTP status get their own text, and everything else gets a generic timeout
 * text. The object holds no state, and JvmStatic lets Java call it as a static method.
 */
package app.common

import retrofit2.HttpException

/**
 * Turns a failed call's exception into one whose message can be shown to the user. Unlisted HTTP codes
 * and every other exception share the connection-timeout text.
 */
object ErrorMapper {
    @JvmStatic
    fun toException(e: Exception): Exception {
        // Every branch builds a new Exception from a message alone, so the original's cause, stack
        // trace and HTTP body never reach the caller.
        return when (e) {
            is NoInternetException -> Exception("No Internet Connection")
            is HttpException -> {
                // code() is the response's HTTP status. For example, 503 is unlisted, so it falls
                // to else and gets the same text as a non-HTTP failure.
                when (e.code()) {
                    401 -> Exception("Not Authorized. Invalid Credentials")
                    400 -> Exception("Invalid or bad request. Check for application updates")
                    403 -> Exception("Access to the requested resource is forbidden")
                    404 -> Exception("Endpoint or data could not be found")
                    500 -> Exception("Unexpected endpoint problem occurred. Please try again later")
                    502 -> Exception("Invalid response. Bad Gateway")
                    504 -> Exception("Request timed out. Check your internet connection and try again")
                    else -> Exception("Connection timed out. Check your internet connection")
                }
            }
            else -> Exception("Connection timed out. Check your internet connection")
        }
    }
}
