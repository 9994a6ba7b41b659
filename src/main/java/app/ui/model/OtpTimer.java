/*
 * Holds a countdown state as the remaining time in text form and a resendOtp flag, with
 * value-based equals, hashCode and toString.
 */
package app.ui.model;

import kotlin.jvm.internal.Intrinsics;

public final class OtpTimer {

    public final String timeRemaining;
    public final boolean resendOtp;

    public OtpTimer(String timeRemaining, boolean resendOtp) {
        // timeRemaining is passed to Intrinsics.checkNotNullParameter before it is stored.
        Intrinsics.checkNotNullParameter(timeRemaining, "timeRemaining");

        this.timeRemaining = timeRemaining;
        this.resendOtp = resendOtp;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OtpTimer)) {
            return false;
        }
        OtpTimer otpTimer = (OtpTimer) obj;
        return Intrinsics.areEqual(this.timeRemaining, otpTimer.timeRemaining) && this.resendOtp == otpTimer.resendOtp;
    }

    public int hashCode() {
        // The hash is timeRemaining's hash times 31, plus 1 when resendOtp is true. Two timers
        // with the same text therefore differ by exactly 1 in hash when only resendOtp differs.
        return (this.resendOtp ? 1 : 0) + (this.timeRemaining.hashCode() * 31);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("OtpTimer(timeRemaining=");
        builder.append(this.timeRemaining);
        builder.append(", resendOtp=");
        builder.append(this.resendOtp);
        builder.append(')');
        return builder.toString();
    }
}
