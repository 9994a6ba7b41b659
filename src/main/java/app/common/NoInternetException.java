/*
 * IOException whose getMessage always returns the same fixed text.
 */
package app.common;

import java.io.IOException;

public final class NoInternetException extends IOException {

    @Override
    public String getMessage() {
        return "No Internet Connection";
    }
}
