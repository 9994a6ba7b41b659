package net.calraria.ui.view.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.session.BaseFragment
import databinding.FragmentScanQrBinding
import net.calraria.data.api.dto.v2.BeneficiariesResponseItem
import net.calraria.data.api.dto.v2.CoverData

/**
 * The visit QR code screen. ScanQrLocationCallback fills latitude/longitude from a location fix
 * and draws the code into binding.qrImage; the beneficiary (DashboardObserver kind 3) is preferred
 * over the first selected cover (FragmentObserver2 kind 4).
 */
class ScanQRCodeFragment : BaseFragment() {

    @JvmField
    var beneficiary: BeneficiariesResponseItem? = null

    @JvmField
    var coverData: CoverData? = null

    @JvmField
    var latitude: Double = 0.0

    @JvmField
    var longitude: Double = 0.0

    lateinit var binding: FragmentScanQrBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentScanQrBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        const val NO_VALUE = 0
    }
}
