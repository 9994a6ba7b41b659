/*
 * Turns each location update into a QR code shown on the scan screen. From the first non-null
 * location it stores the coordinates on the fragment and takes identity fields from the fragment's
 * beneficiary, falling back to its cover data. It serializes these with a timestamp to JSON and
 * encrypts that with AES under a fresh random key and IV. The key and IV are RSA-encrypted and
 * sent alongside the ciphertext. The combined JSON is drawn as a square bitmap sized from the
 * screen.
 */
package app.ui.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.location.Location;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.gson.Gson;
import com.google.zxing.WriterException;

import androidmads.library.qrgenearator.QRGContents;
import androidmads.library.qrgenearator.QRGEncoder;

import databinding.FragmentScanQrBinding;

import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.common.RsaHelper;
import app.ui.model.QRCode;
import app.ui.model.QRCodePayload;
import net.calraria.ui.view.dashboard.ScanQRCodeFragment;
import util.RandomStrings;

public final class ScanQrLocationCallback extends LocationCallback {
    /**
     * Supplies the beneficiary, cover data and binding, and receives the latitude and longitude.
     */
    public final ScanQRCodeFragment fragment;

    public ScanQrLocationCallback(ScanQRCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        Location location;
        Iterator<Location> iterator = locationResult.getLocations().iterator();
        // Only the first non-null location is used to build the QR code
        while (true) {
            if (!iterator.hasNext()) {
                // A result with no non-null location leaves the image and the stored coordinates
                // unchanged.
                return;
            }
            location = iterator.next();
            if (location == null) continue;
            fragment.latitude = location.getLatitude();
            fragment.longitude = location.getLongitude();
            // The beneficiary takes priority over coverData. When both are absent the id is null
            // here and becomes 0L in the QR code.
            Long beneficiaryId = fragment.beneficiary != null
                    ? Long.valueOf(fragment.beneficiary.getId())
                    : fragment.coverData != null ? fragment.coverData.getBeneficiaryId() : null;
            // Member number and name fall back one field at a time, so a beneficiary with a null
            // name still takes the name from coverData.
            String memberNumber = fragment.beneficiary != null ? fragment.beneficiary.getMemberNumber() : null;
            if (memberNumber == null) {
                memberNumber = fragment.coverData != null ? fragment.coverData.getMemberNumber() : null;
            }
            String name = fragment.beneficiary != null ? fragment.beneficiary.getName() : null;
            if (name == null) {
                name = fragment.coverData != null ? fragment.coverData.getName() : null;
            }

            // The current time is formatted and then re-parsed only to produce a second layout
            // with a 'T' between date and time. A parse failure leaves the timestamp empty.
            SimpleDateFormat clockFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String currentDateTime = clockFormat.format(new Date());
            String timestamp;
            try {
                DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                DateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                Date date = originalFormat.parse(currentDateTime);
                timestamp = targetFormat.format(date);
            } catch (Exception e) {
                timestamp = "";
            }
            QRCode qrCode = new QRCode(
                    beneficiaryId != null ? beneficiaryId : 0L,
                    fragment.latitude,
                    fragment.longitude,
                    String.valueOf(memberNumber),
                    String.valueOf(name),
                    "PRODUCTION",
                    "ANDROID",
                    timestamp
            );

            // A new key and IV are made for every location. AES init throws unless the UTF-8 key
            // is a valid AES length and the IV is exactly 16 bytes, and that failure is caught
            // below.
            String key = RandomStrings.randomString(32);
            String iv = RandomStrings.randomString(16);

            Gson jsonSerializer = new Gson();
            String json = jsonSerializer.toJson(qrCode);
            String encryptedJson = null;
            try {

                byte[] ivSpec = iv.getBytes(StandardCharsets.UTF_8);
                IvParameterSpec ivParameterSpec = new IvParameterSpec(ivSpec);
                byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
                SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");

                cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec);
                // If encryption throws, encryptedJson stays null and the payload below is still built with it.
                byte[] data = cipher.doFinal(json.getBytes());
                // Base64.DEFAULT inserts line breaks into long output, so the ciphertext string
                // carries newlines.
                encryptedJson = Base64.encodeToString(data, Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The random AES key and IV travel RSA-encrypted next to the payload
            RsaHelper rsaHelper = RsaHelper.instance;
            // Joining key and IV with "@" lets one RSA encryption carry both.
            byte[] keyAndIv = (key + "@" + iv).getBytes(RsaHelper.charset);
            String encryptedString = rsaHelper.toBase64(rsaHelper.encrypt(keyAndIv,
                    RsaHelper.publicKey));
            // Pairs the AES ciphertext with the RSA-wrapped key material.
            QRCodePayload qrCodePayload = new QRCodePayload(encryptedJson, encryptedString);
            Gson payloadSerializer = new Gson();
            String qrEncText = payloadSerializer.toJson(qrCodePayload);

            Bitmap bitmap = null;
            FragmentScanQrBinding binding = fragment.binding;
            ImageView qrCodeImage = binding.qrImage;
            Context context = fragment.requireActivity();
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

            Display display = manager.getDefaultDisplay();

            Point point = new Point();
            display.getSize(point);

            int width = point.x;
            int height = point.y;
            int smallDimension = Math.min(width, height);

            // Multiplies before dividing to keep integer precision. A 1080 by 2340 screen gives
            // min 1080, so the QR code is 810 pixels square.
            smallDimension = smallDimension * 3 / 4;
            QRGEncoder qrCodeEncoder = new QRGEncoder(qrEncText, null, QRGContents.Type.TEXT, smallDimension);

            try {
                bitmap = qrCodeEncoder.encodeAsBitmap();
            } catch (WriterException e) {
                // On failure bitmap stays null, and setImageBitmap(null) clears any previous code.
                Log.e("Tag", e.toString());
            }
            qrCodeImage.setImageBitmap(bitmap);
            // Leaves the loop, so later locations in the same result are ignored.
            break;
        }
    }
}
