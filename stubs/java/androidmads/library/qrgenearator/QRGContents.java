// Stand-in for androidmads QRGenerator's QRGContents (the library is not served here): only the members
// the app calls.
package androidmads.library.qrgenearator;

public final class QRGContents {
    public static final class Type {
        public static final String TEXT = "TEXT_TYPE";
    }
}
