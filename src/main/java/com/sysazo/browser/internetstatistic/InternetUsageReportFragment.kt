/*
 * Shows device-wide network traffic since boot, split into mobile and the remainder, which is
 * labelled Wi-Fi. It reads TrafficStats counters once when the view is created. It fills size and
 * percent labels and builds a CustomPieChart on the bound chart view. It also shows the boot time
 * as the start of the counted period and the current connection type. Both the continue and back
 * buttons log an analytics event and pop the navigation back stack.
 */
package com.sysazo.browser.internetstatistic

import android.app.NotificationManager
import android.content.Context
import android.net.TrafficStats
import android.os.Bundle
import android.os.SystemClock
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.sysazo.browser.R
import com.sysazo.browser.databinding.FragmentInternetUsageReportBinding
import com.sysazo.browser.utils.AnalyticUtils
import com.sysazo.browser.utils.ConnectivityType
import com.sysazo.browser.utils.getConnectionType
import java.text.DateFormat
import java.util.Date

class InternetUsageReportFragment : Fragment() {

    /**
     * Assigned in onCreateView; every other method reads it, so they must run only after the view
     * is inflated.
     */
    private lateinit var binding: FragmentInternetUsageReportBinding
    private lateinit var customPieChart: CustomPieChart

    private var needAnimate = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentInternetUsageReportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()

        setListeners()

        cancelNotification()

        setLastUsageTime()

        setCurrentConnectionType()
    }

    /**
     * TrafficStats counters start at boot. Boot time is derived as now minus elapsed realtime: for
     * example, 10:00 with 2 h elapsed gives 08:00. It is formatted in the default locale's
     * date-time style.
     */
    private fun setLastUsageTime() {
        val bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime()
        val date = Date(bootTime)
        val dateFormat = DateFormat.getDateTimeInstance()
        val sdate = dateFormat.format(date)
        binding.tvUsageStatDate.text = sdate
    }

    private fun cancelNotification() {
        with(requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager) {
        }
    }

    /**
     * Mobile bytes are subtracted from the device total, so "wifi" covers all non-mobile traffic.
     * Percents round half up by adding 0.5 before truncating. For example, total 1000 and mobile
     * 333 give 33.3 + 0.5 → 33 and 66.7 + 0.5 → 67. If the total is 0, both divisions give NaN,
     * which toInt turns into 0.
     */
    private fun initData() {
        //TrafficStats can't measure data usage of any process - only total usage device
        val totalData = TrafficStats.getTotalTxBytes() + TrafficStats.getTotalRxBytes()
        val mobileData = TrafficStats.getMobileRxBytes() + TrafficStats.getMobileTxBytes()
        val wifiData = totalData - mobileData
        // Despite its name, this holds the formatted device total; it becomes the first line of
        // the chart's centre text.
        val totalMobile = Formatter.formatFileSize(requireContext(), totalData)
        val totalMobileWithText = Formatter.formatFileSize(requireContext(), mobileData)
        val totalWifiWithText = Formatter.formatFileSize(requireContext(), wifiData)

        val percentWifi = (((wifiData * 100.0) / totalData) + 0.5).toInt()
        val percentMobile = (((mobileData * 100.0) / totalData) + 0.5).toInt()

        needAnimate = false
        binding.linearProgressIndicator.visibility = View.GONE
        binding.tvMobileSize.visibility = View.VISIBLE
        binding.tvWifiSize.visibility = View.VISIBLE
        // The internet_mb resource receives the formatted byte size and the whole-number percent.
        binding.tvMobileSize.text = getString(R.string.internet_mb, totalMobileWithText, percentMobile)
        binding.tvWifiSize.text = getString(R.string.internet_mb, totalWifiWithText, percentWifi)
        binding.pieChart.visibility = View.VISIBLE
        // The chart helper exists only from here on, after the percentages are known.
        customPieChart = CustomPieChart(binding.pieChart, requireContext())
        customPieChart.initPieChart(
            percentWifi,
            percentMobile
        )
        customPieChart.setPieChartCenterText(totalMobile, percentMobile.toString())
        customPieChart.setPieChartCenterText(totalMobile, percentMobile.toString())
    }

    private fun setCurrentConnectionType() {
        // Connection types other than Wi-Fi, mobile data and VPN all map to the unknown label.
        val connectionType = when(getConnectionType(requireContext())) {
            ConnectivityType.WIFI -> { R.string.wifi }
            ConnectivityType.MOBILE_DATA -> { R.string.mobile }
            ConnectivityType.VPN -> { R.string.vpn }
            else -> { R.string.unknown }
        }
        binding.tvCurrentConnection.text = getString(R.string.current_connection_type, getString(connectionType))
    }

    /**
     * Both handlers pop the back stack, so the screen closes the same way whichever button is
     * pressed.
     */
    private fun setListeners() {
        binding.apply {
            tvContinueButton.setOnClickListener {
                AnalyticUtils.sendEvent("Internet usage screen: continue click")
                findNavController().popBackStack()
            }

            ivBackButton.setOnClickListener {
                AnalyticUtils.sendEvent("Internet usage screen: back click")
                findNavController().popBackStack()
            }
        }
    }

    private fun nextSteen() {

    }
}
