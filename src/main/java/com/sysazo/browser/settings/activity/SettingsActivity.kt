/*
 * Hosts the settings screens in the R.id.root container beneath a toolbar with an up arrow. On
 * first creation it picks the starting fragment from the SETTINGS_ACTION extra. Nested preference
 * screens are then opened as new fragments with slide animations and a back stack entry.
 */
package com.sysazo.browser.settings.activity

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import com.sysazo.browser.R
import com.sysazo.browser.settings.fragment.AbstractSettingsFragment
import com.sysazo.browser.settings.fragment.PrivacySettingsFragment
import com.sysazo.browser.settings.fragment.RootSettingsFragment

/**
 * The settings activity allowing the user to interact with the application settings.
 */
class SettingsActivity : ThemableSettingsActivity(), PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_root)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the fragment already shown and adding another would duplicate it. An extra matching
        // neither case leaves the container empty.
        if (savedInstanceState == null) when (intent.getStringExtra(SETTINGS_ACTION)) {
            OPEN_PRIVACY_TAG -> openSettingFragment(PrivacySettingsFragment())
            null -> openSettingFragment(RootSettingsFragment())
        }
    }

    /**
     * Replace the visible [Fragment] with a new one.
     */
    private fun openSettingFragment(fragment: AbstractSettingsFragment) {
        supportFragmentManager.beginTransaction().replace(R.id.root, fragment).commit()
    }

    override fun onPreferenceStartFragment(caller: PreferenceFragmentCompat, pref: Preference): Boolean {
        val args = pref.extras
        // pref.fragment holds a class name, and !! throws if a preference without one triggers
        // this callback. The preference's extras become the new fragment's arguments.
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, pref.fragment!!)
        fragment.arguments = args
        fragment.setTargetFragment(caller, 0)
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_from_right, R.anim.fade_out_scale,
                R.anim.fade_in_scale, R.anim.slide_out_to_right)
            .replace(R.id.root, fragment)
            .addToBackStack(null)
            .commit()
        // Returning true tells the preference library the navigation was handled.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item, including the up arrow, closes the whole activity instead of popping
        // the fragment back stack.
        finish()
        return true
    }

    companion object {
        const val SETTINGS_ACTION = "settingsAction"
        const val OPEN_PRIVACY_TAG = "openPrivacyTag"
    }
}
