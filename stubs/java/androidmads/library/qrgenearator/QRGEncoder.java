// Stand-in for androidmads QRGenerator's QRGEncoder (the library is not served here): only the members
// the app calls, handing the encoding on to com.google.zxing:core.
package androidmads.library.qrgenearator;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QRGEncoder {
    private final String contents;
    private final int dimension;

    /** type is QRGContents.Type.TEXT ("TEXT_TYPE"): the data is encoded as given; bundle is unused for text. */
    public QRGEncoder(String data, Bundle bundle, String type, int dimension) {
        // The type and bundle are dropped here, so every type is encoded as plain text. The
        // library reformats some types, for example EMAIL into a mailto: string.
        this.contents = data;
        this.dimension = dimension;
    }

    /** A black-on-white QR code of dimension x dimension pixels. */
    public Bitmap encodeAsBitmap() throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, dimension, dimension);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
