/*
 * Immutable value holding what a QR code carries for a beneficiary: a numeric id, optional
 * latitude and longitude, member number and name, environment, platform and timestamp. equals,
 * hashCode and toString each walk the eight fields in declaration order.
 */
package app.ui.model;

import kotlin.jvm.internal.Intrinsics;

public final class QRCode {
    public final long beneficiaryId;

    /**
     * This is a boxed Double, so a missing location can be null, and equals and hashCode both
     * allow that.
     */
    public final Double latitude;

    public final Double longitude;

    public final String memberNumber;

    public final String memberName;

    public final String environment;

    public final String platform;

    public final String timestamp;

    public QRCode(long beneficiaryId, Double latitude, Double longitude, String memberNumber, String memberName, String environment, String platform, String timestamp) {
        this.beneficiaryId = beneficiaryId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.memberNumber = memberNumber;
        this.memberName = memberName;
        this.environment = environment;
        this.platform = platform;
        this.timestamp = timestamp;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QRCode)) {
            return false;
        }
        QRCode qrCode = (QRCode) obj;
        // beneficiaryId is compared with ==. The Doubles go through Intrinsics.areEqual and so
        // Double.equals, which means two NaN values match while 0.0 and -0.0 do not.
        return this.beneficiaryId == qrCode.beneficiaryId && Intrinsics.areEqual(this.latitude, qrCode.latitude) && Intrinsics.areEqual(this.longitude, qrCode.longitude) && Intrinsics.areEqual(this.memberNumber, qrCode.memberNumber) && Intrinsics.areEqual(this.memberName, qrCode.memberName) && Intrinsics.areEqual(this.environment, qrCode.environment) && Intrinsics.areEqual(this.platform, qrCode.platform) && Intrinsics.areEqual(this.timestamp, qrCode.timestamp);
    }

    public int hashCode() {
        long id = this.beneficiaryId;
        // The long id is reduced to an int by an XOR of its two 32-bit halves. For example, an id
        // of 7 contributes 7 * 31 = 217 before latitude is added.
        int idHash = ((int) (id ^ (id >>> 32))) * 31;
        Double lat = this.latitude;
        // latitude and longitude may be null and then add 0. memberNumber through platform go
        // through hashCode.
        int hash = (idHash + (lat == null ? 0 : lat.hashCode())) * 31;
        Double lng = this.longitude;
        // timestamp is added last, outside the final * 31, and it and the four strings before it
        // must be non-null.
        return this.timestamp.hashCode() + (((((hash + (lng != null ? lng.hashCode() : 0)) * 31 + this.memberNumber.hashCode()) * 31 + this.memberName.hashCode()) * 31 + this.environment.hashCode()) * 31 + this.platform.hashCode()) * 31;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("QRCode(beneficiaryId=");
        builder.append(this.beneficiaryId);
        builder.append(", latitude=");
        builder.append(this.latitude);
        builder.append(", longitude=");
        builder.append(this.longitude);
        builder.append(", memberNumber=");
        builder.append(this.memberNumber);
        builder.append(", memberName=");
        builder.append(this.memberName);
        builder.append(", environment=");
        builder.append(this.environment);
        builder.append(", platform=");
        builder.append(this.platform);
        builder.append(", timestamp=");
        return builder.append(this.timestamp).append(')').toString();
    }
}
