package com.sysazo.browser.device

import android.content.Context
import android.content.res.Configuration
import dagger.Reusable
import javax.inject.Inject

/**
 * Provides information about the device's screen size.
 */
@Reusable
class ScreenSize @Inject constructor(
    private val context: Context
) {

    /**
     * @return true if the device is a tablet, else false.
     */
    fun isTablet(): Boolean {
        // Masks the size bits out of other layout flags; only XLARGE counts, so LARGE screens
        // return false.
        return context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK ==
                Configuration.SCREENLAYOUT_SIZE_XLARGE
    }

}
