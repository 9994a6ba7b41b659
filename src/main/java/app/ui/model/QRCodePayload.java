/*
 * Pairs two strings, frg and sig, as a value object whose equals, hashCode and toString treat both
 * as nullable.
 */
package app.ui.model;

import kotlin.jvm.internal.Intrinsics;

public final class QRCodePayload {

    public final String frg;

    public final String sig;

    public QRCodePayload(String frg, String sig) {
        this.frg = frg;
        this.sig = sig;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QRCodePayload)) {
            return false;
        }
        QRCodePayload qrCodePayload = (QRCodePayload) obj;
        // Both fields are compared through Intrinsics.areEqual.
        return Intrinsics.areEqual(this.frg, qrCodePayload.frg) && Intrinsics.areEqual(this.sig, qrCodePayload.sig);
    }

    public int hashCode() {
        String frgValue = this.frg;
        // Either field may be null and then counts as 0, so a payload with both fields null hashes
        // to 0. Otherwise the result is frg's hash * 31 + sig's hash.
        int hash = (frgValue == null ? 0 : frgValue.hashCode()) * 31;
        String sigValue = this.sig;
        return hash + (sigValue != null ? sigValue.hashCode() : 0);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("QRCodePayload(frg=");
        builder.append(this.frg);
        builder.append(", sig=");
        return builder.append(this.sig).append(')').toString();
    }
}
