/*
 * Tests the See the Doctor flow, from choosing a card and a member to the visit QR code, whose
 * image is decoded and decrypted to check its fields. openSeeADoctor resets the backend, signs in
 * and walks to the principal cover, and seeTheDoctorWith repeats the walk for any card. visitQr
 * gives the QR screen a location fix, reads the image with ZXing and opens the payload: RSA
 * recovers "key@iv" from sig, then AES-CBC decrypts frg. backendKeys puts a fresh public key into
 * RsaHelper.publicKey, which tearDown puts back to the value saved when the test class was built.
 */
package net.calraria.jobs

import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.common.RsaHelper
import com.google.android.gms.location.LocationResult
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import net.calraria.R
import net.calraria.TestHost
import net.calraria.ui.view.dashboard.DashboardActivity
import net.calraria.ui.view.dashboard.LandingFragment
import net.calraria.ui.view.dashboard.MyCardsFragment
import net.calraria.ui.view.dashboard.ScanQRCodeFragment
import net.calraria.ui.view.dashboard.SeeADoctorFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import net.calraria.data.api.dto.v2.LinkRequest
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.security.KeyPair
import java.security.KeyPairGenerator
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import net.calraria.TestHost.row
import net.calraria.TestHost.texts

/** See a doctor (Jane's principal cover 501: members 501, 502, 503) and the visit QR code. */
@RunWith(RobolectricTestRunner::class)
class SeeDoctorTest {
    /**
     * Saved when the test instance is built, before any test replaces the key, so tearDown can put
     * it back.
     */
    private val backendKey = RsaHelper.publicKey

    @After
    fun tearDown() {
        RsaHelper.publicKey = backendKey
        stopKoin()
    }

    private lateinit var activity: DashboardActivity
    private val nav get() = Navigation.findNavController(activity, R.id.nav_host_fragment)

    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> current(): T =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as T



    /** Landing -> "See the Doctor" -> my cards -> Jane's principal cover, as a member taps through. */
    private fun openSeeADoctor(): SeeADoctorFragment {
        TestHost.freshBackend()
        TestHost.signedInUser()
        activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        seeTheDoctorWith("SAF-0101-00")
        TestHost.waitUntil { nav.currentDestination?.id == R.id.seeADoctorFragment2 }
        return current()
    }

    /** Landing -> "See the Doctor" -> my cards -> the card numbered [card]. */
    private fun seeTheDoctorWith(card: String) {
        TestHost.waitUntil { current<Fragment>() is LandingFragment && current<Fragment>().view != null }
        row(current<Fragment>().requireView().findViewById(R.id.recyclerView), "See the Doctor").findViewById<View>(R.id.cardView).performClick()
        TestHost.waitUntil { nav.currentDestination?.id == R.id.myCardsFragment }
        row(current<MyCardsFragment>().binding.recyclerView, card).findViewById<View>(R.id.layoutBg).performClick()
    }

    /** On the QR screen, the host's part (a location fix reaches the app's callback), then the visit the QR carries. */
    private fun visitQr(keys: KeyPair): JsonObject {
        TestHost.waitUntil { nav.currentDestination?.id == R.id.scanQRCodeFragment2 }
        val qr = current<ScanQRCodeFragment>()
        // The fix goes straight to the fragment's own callback; the visit must carry back exactly
        // these coordinates.
        qr.locationCallback.onLocationResult(LocationResult.create(listOf(Location("fused").apply { latitude = -1.2921; longitude = 36.8219 })))
        return decrypt(JsonParser.parseString(qrText(qr)).asJsonObject, keys)
    }

    /** The backend's key pair: its public key is the setting the app wraps the AES key with. */
    private fun backendKeys(): KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair().also {
        RsaHelper.publicKey = Base64.encodeToString(it.public.encoded, Base64.NO_WRAP)
    }

    /** The text held by the QR image on the screen. */
    private fun qrText(fragment: ScanQRCodeFragment): String {
        // getPixels copies the bitmap's ARGB values row by row with a stride of one width into the
        // array ZXing reads.
        val bitmap = (fragment.binding.qrImage.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        // PURE_BARCODE tells ZXing the image holds only the code, upright and with nothing around
        // it.
        return QRCodeReader().decode(image, mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }

    /** Opens the payload {frg, sig} as the backend does: "key@iv" with the private key, then the AES data. */
    private fun decrypt(payload: JsonObject, keys: KeyPair): JsonObject {
        val rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, keys.private) }
        // The RSA plaintext is split on "@" into key and IV; a result with fewer than two parts
        // throws when destructured, and any parts after the second are ignored.
        val (key, iv) = String(rsa.doFinal(Base64.decode(payload["sig"].asString, Base64.DEFAULT))).split("@")
        val aes = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // The key and IV strings are turned into bytes as they are, so their byte lengths must be
        // valid AES key and block sizes.
        aes.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(iv.toByteArray()))
        return JsonParser.parseString(String(aes.doFinal(Base64.decode(payload["frg"].asString, Base64.DEFAULT)))).asJsonObject
    }

    @Test
    fun choosingAMemberAndContinuingShowsTheirVisitQrCode() {
        val doctor = openSeeADoctor()
        val members = doctor.binding.familyRecyclerView
        // Both rows are looked up before the principal's member number is read from the screen
        // texts.
        row(members, "Peter Kamau Njoroge"); row(members, "Jane Wanjiku Kamau")
        assertTrue(TestHost.screenTexts(activity).contains("Member No: SAF-0101-00"))
        row(members, "Brian Kamau").findViewById<View>(R.id.cardMembers).performClick()
        doctor.binding.btnContinue.performClick()
        val visit = visitQr(backendKeys())
        assertEquals(503L, visit["beneficiaryId"].asLong)
        assertEquals("SAF-0101-02", visit["memberNumber"].asString)
        assertEquals("Brian Kamau", visit["memberName"].asString)
        // A delta of 0.0 demands the fix's coordinates unchanged in the payload.
        assertEquals(-1.2921, visit["latitude"].asDouble, 0.0)
        assertEquals(36.8219, visit["longitude"].asDouble, 0.0)
        assertEquals(listOf("PRODUCTION", "ANDROID"), listOf(visit["environment"].asString, visit["platform"].asString))
    }

    @Test
    fun aDependantsLinkedCardChosenAfterAnotherVisitCarriesTheDependant() {
        val doctor = openSeeADoctor()
        // Brian's card linked to Jane's phone, through the app's own repository, before the cards are shown again.
        runBlocking(Dispatchers.IO) { doctor.doctorViewModel.repository.linkDependant(LinkRequest(503, true, "254712345678")).last() }
        row(doctor.binding.familyRecyclerView, "Jane Wanjiku Kamau").findViewById<View>(R.id.cardMembers).performClick()
        doctor.binding.btnContinue.performClick()
        val keys = backendKeys()
        // The same key pair is kept so both QR codes in this test can be opened with it.
        assertEquals(501L, visitQr(keys)["beneficiaryId"].asLong)

        nav.popBackStack(R.id.landingFragment, false) // home, then See the Doctor with Brian's card
        // After returning home, choosing the linked dependant card must give a visit for the
        // dependant, not for the member chosen earlier.
        seeTheDoctorWith("SAF-0101-02")
        val visit = visitQr(keys)
        assertEquals(listOf(503L, "Brian Kamau"), listOf(visit["beneficiaryId"].asLong, visit["memberName"].asString))
    }

    @Test
    fun continuingWithNoMemberAsksForOne() {
        val doctor = openSeeADoctor()
        row(doctor.binding.familyRecyclerView, "Brian Kamau")
        // Continue is pressed with no member selected.
        doctor.binding.btnContinue.performClick()
        // The condition is always true, so this gives pending work one pass before the toast is
        // read.
        TestHost.waitUntil { true }
        assertEquals(activity.getString(R.string.check_select_a_member), ShadowToast.getTextOfLatestToast())
        // The screen stays put when no member has been chosen.
        assertEquals(R.id.seeADoctorFragment2, nav.currentDestination?.id)
    }
}
