/*
 * Wraps one SharedPreferences file behind typed getter and setter pairs, one key per pair. Setters
 * go through the private put overloads, which start an edit and apply it, so the new value is in
 * memory at once and the next getter returns it while the disk write runs later. Enum settings are
 * stored as their numeric value and mapped back by scanning the enum. A missing key reads as each
 * getter's default.
 */
package com.sysazo.browser.preference;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.sysazo.browser.AppTheme;
import com.sysazo.browser.browser.proxy.ProxyChoice;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The user's settings, kept in the "settings" preferences file that the settings screens write
 * too. Each getter reads the file, so a changed preference is what the next read returns. The
 * privacy settings "cookies" and "privacySettingsHistory" are on in private mode: cookies are then
 * refused and no history is kept.
 */
@Singleton
public class UserPreferences {

    /**
     * Opened once in the constructor and reused by every getter and setter.
     */
    private final SharedPreferences pref;

    @Inject
    public UserPreferences(Application application) {
        // MODE_PRIVATE keeps the file to this app. The name must match the one the settings
        // screens use, or their changes would land in another file.
        pref = application.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * Gives callers the raw file; values written through it under these keys are what the typed
     * getters then read.
     */
    public SharedPreferences getPref() {
        return pref;
    }

    /**
     * Unlike commit, apply does not block on the disk write and reports no failure.
     */
    private void put(String key, boolean value) {
        pref.edit().putBoolean(key, value).apply();
    }

    private void put(String key, int value) {
        pref.edit().putInt(key, value).apply();
    }

    private void put(String key, String value) {
        pref.edit().putString(key, value).apply();
    }

    /**
     * Every boolean setting and flag here reads false until it has been written once.
     */
    public boolean getAdBlockEnabled() { return pref.getBoolean("AdBlock", false); }
    public void setAdBlockEnabled(boolean value) { put("AdBlock", value); }

    public boolean getCookiesEnabled() { return pref.getBoolean("cookies", false); }
    public void setCookiesEnabled(boolean value) { put("cookies", value); }

    public boolean getPrivacySettingsHistoryEnabled() { return pref.getBoolean("privacySettingsHistory", false); }
    public void setPrivacySettingsHistoryEnabled(boolean value) { put("privacySettingsHistory", value); }

    public boolean getSafeSearchEnabled() { return pref.getBoolean("safe_search_enabled", false); }
    public void setSafeSearchEnabled(boolean value) { put("safe_search_enabled", value); }

    public boolean isOnboardingShown() { return pref.getBoolean("onboardingShown", false); }
    public void setOnboardingShown(boolean value) { put("onboardingShown", value); }

    public boolean isPushSiteShowed() { return pref.getBoolean("pushSiteShowed", false); }
    public void setPushSiteShowed(boolean value) { put("pushSiteShowed", value); }

    public boolean isShowedRequestNotification() { return pref.getBoolean("showedRequestNotification", false); }
    public void setShowedRequestNotification(boolean value) { put("showedRequestNotification", value); }

    public boolean isProxyDialogShowed() { return pref.getBoolean("proxyDialogShowed", false); }
    public void setProxyDialogShowed(boolean value) { put("proxyDialogShowed", value); }

    public boolean getNeedProxyAddMoreDialog() { return pref.getBoolean("needProxyAddMoreDialog", false); }
    public void setNeedProxyAddMoreDialog(boolean value) { put("needProxyAddMoreDialog", value); }

    public boolean getDefaultBookmarkInitialized() { return pref.getBoolean("defaultBookmarkInitialized", false); }
    public void setDefaultBookmarkInitialized(boolean value) { put("defaultBookmarkInitialized", value); }

    public boolean getDefaultBrowserVariant2Showed() { return pref.getBoolean("defaultBrowserVariant2Showed", false); }
    public void setDefaultBrowserVariant2Showed(boolean value) { put("defaultBrowserVariant2Showed", value); }

    public boolean getDefaultBrowserVariant3Showed() { return pref.getBoolean("defaultBrowserVariant3Showed", false); }
    public void setDefaultBrowserVariant3Showed(boolean value) { put("defaultBrowserVariant3Showed", value); }

    public boolean getDefaultBrowserVariant4Showed() { return pref.getBoolean("defaultBrowserVariant4Showed", false); }
    public void setDefaultBrowserVariant4Showed(boolean value) { put("defaultBrowserVariant4Showed", value); }

    /**
     * Counters read 0 before the first write; raising one takes a getter call, then a setter call
     * with the new value.
     */
    public int getHomeOnCreateCount() { return pref.getInt("homeOnCreateCount", 0); }
    public void setHomeOnCreateCount(int value) { put("homeOnCreateCount", value); }

    public int getAppOnCreateCount() { return pref.getInt("appOnCreateCount", 0); }
    public void setAppOnCreateCount(int value) { put("appOnCreateCount", value); }

    public int getLastTimeStartedMinutes() { return pref.getInt("lastTimeStartedMinutes", 0); }
    public void setLastTimeStartedMinutes(int value) { put("lastTimeStartedMinutes", value); }

    /**
     * There is no long overload of put, so this setter edits and applies directly, with the same
     * effect.
     */
    public long getRemainProxyTime() { return pref.getLong("remainProxyTime", 0L); }
    public void setRemainProxyTime(long value) { pref.edit().putLong("remainProxyTime", value).apply(); }

    /** Unknown stored values read as NONE. */
    public ProxyChoice getProxyChoice() {
        // The default is NONE's own value, so an unset key matches NONE inside the loop; the match
        // is on getValue, not on the enum's position.
        int value = pref.getInt("proxyChoice", ProxyChoice.NONE.getValue());
        for (ProxyChoice choice : ProxyChoice.values()) {
            if (choice.getValue() == value) return choice;
        }
        return ProxyChoice.NONE;
    }
    /**
     * Stores the same number that getProxyChoice compares against, so reordering the enum does not
     * change what is read back.
     */
    public void setProxyChoice(ProxyChoice value) { put("proxyChoice", value.getValue()); }

    /**
     * The proxy text fields read as an empty string, and the port as 0, until they are written.
     */
    public String getProxyHost() { return pref.getString("proxyHost", ""); }
    public void setProxyHost(String value) { put("proxyHost", value); }

    public int getProxyPort() { return pref.getInt("proxyPort", 0); }
    public void setProxyPort(int value) { put("proxyPort", value); }

    public String getProxyLogin() { return pref.getString("proxyLogin", ""); }
    public void setProxyLogin(String value) { put("proxyLogin", value); }

    public String getProxyPass() { return pref.getString("proxyPass", ""); }
    public void setProxyPass(String value) { put("proxyPass", value); }

    public String getProxyCountry() { return pref.getString("useProxyCountry", ""); }
    public void setProxyCountry(String value) { put("useProxyCountry", value); }

    /** Kept as a string, as the settings screen's list stores it. Unknown values read as LIGHT. */
    public AppTheme getUseTheme() {
        // The default is LIGHT's value written as a string; a stored string that is not a whole
        // number makes parseInt throw NumberFormatException.
        int value = Integer.parseInt(pref.getString("Theme", String.valueOf(AppTheme.LIGHT.getValue())));
        for (AppTheme theme : AppTheme.values()) {
            if (theme.getValue() == value) return theme;
        }
        return AppTheme.LIGHT;
    }
    /**
     * Stores String.valueOf of the enum's number, the form that parseInt turns back into a number
     * above.
     */
    public void setUseTheme(AppTheme value) { put("Theme", String.valueOf(value.getValue())); }

    public boolean getUseBlackStatusBar() { return pref.getBoolean("blackStatusBar", false); }
    public void setUseBlackStatusBar(boolean value) { put("blackStatusBar", value); }

    public String getDownloadDirectory() {
        // Without a stored location, the default is the path of the shared Downloads directory,
        // looked up again on every call.
        return pref.getString("downloadLocation",
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath());
    }

    /** 1 is the WebView's own user agent, 2 desktop, 3 mobile, 4 the custom string. */
    public int getUserAgentChoice() { return pref.getInt("agentchoose", 1); }
    public void setUserAgentChoice(int value) { put("agentchoose", value); }

    /**
     * Empty until written; by the choice numbers above, it applies only under choice 4.
     */
    public String getUserAgentString() { return pref.getString("userAgentString", ""); }
    public void setUserAgentString(String value) { put("userAgentString", value); }
}
