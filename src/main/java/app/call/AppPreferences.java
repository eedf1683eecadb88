/*
 * Wraps one private SharedPreferences store, opened once by the constructor under the name
 * "prefs.xml", as typed getters and setters for app flags, session data, status defaults and
 * status version counters. Each setter opens its own editor and calls apply(), so the next getter
 * sees the new value at once while the disk write happens later. Setters and getters pair up only
 * by string key, and clearSession removes some of those same keys, so a renamed key must be
 * changed in every place it appears. Each getter supplies its own default for an unset key.
 */
package app.call;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppPreferences {
    /**
     * The store behind every method; it is public, so keys can also be read or written without
     * going through the typed methods.
     */
    public final SharedPreferences prefs;

    public final boolean isOnBoardingShown() {
        return this.prefs.getBoolean("on_boarding_shown", false);
    }

    public final boolean isSplashScreenShownOnce() {
        return this.prefs.getBoolean("is_splash_screen_shown_once", false);
    }

    /**
     * Removes TOKEN, USER_ID, PHONE_NUMBER, both battery-status flags, fcm_token and
     * is_fcm_token_set in a single edit, leaving name, onboarding, splash, status and ring
     * settings as they were. The two battery getters have different defaults, so after this call
     * isHighBatterStatusUpdated() reads true and isLowBatterStatusUpdated() reads false.
     */
    public final void clearSession() {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.remove("TOKEN");
        editor.remove("USER_ID");
        editor.remove("PHONE_NUMBER");
        editor.remove("is_low_batter_status_updated");
        editor.remove("is_high_batter_status_updated");
        editor.remove("fcm_token");
        editor.remove("is_fcm_token_set");
        // A single apply() for all removals commits them together, so a reader never sees a
        // session that is only partly cleared.
        editor.apply();
    }

    /**
     * One of three current_* version counters. With the matching last_* counters written by the
     * setLast* methods, each pair lives under two separate int keys and reads -1 until first
     * written, so a stored 0 can be told apart from an unset key.
     */
    public final void setCurrentImportantStatusVersion(int version) {
        this.prefs.edit().putInt("current_important_status_version", version).apply();
    }

    public final void setCurrentOtherStatusVersion(int version) {
        this.prefs.edit().putInt("current_other_status_version", version).apply();
    }

    public final void setCurrentRingOptionsStatusVersion(int version) {
        this.prefs.edit().putInt("current_ring_options_status_version", version).apply();
    }

    public final void setCutAfter2Calls(boolean enabled) {
        this.prefs.edit().putBoolean("cut_after_2calls", enabled).apply();
    }

    public final void setDefaultMessage(@NotNull String value) {
        this.prefs.edit().putString("default_message", value).apply();
    }

    public final void setDefaultUserRingOption(@NotNull String value) {
        this.prefs.edit().putString("default_user_ring_option", value).apply();
    }

    public final void setDefaultUserStatus(@NotNull String value) {
        this.prefs.edit().putString("default_user_status", value).apply();
    }

    public final void setDefaultUserStatusType(@NotNull String value) {
        this.prefs.edit().putString("default_user_status_type", value).apply();
    }

    public final void setFcmTokenSet(boolean isSet) {
        this.prefs.edit().putBoolean("is_fcm_token_set", isSet).apply();
    }

    public final void setFirstTimeHomeScreen(boolean isFirstTime) {
        this.prefs.edit().putBoolean("is_first_time_home_screen", isFirstTime).apply();
    }

    public final void setHighBatterStatusUpdated(boolean isUpdated) {
        this.prefs.edit().putBoolean("is_high_batter_status_updated", isUpdated).apply();
    }

    public final void setLastImportantStatusVersion(int version) {
        this.prefs.edit().putInt("last_important_status_version", version).apply();
    }

    public final void setLastOtherStatusVersion(int version) {
        this.prefs.edit().putInt("last_other_status_version", version).apply();
    }

    public final void setLastRingOptionsStatusVersion(int version) {
        this.prefs.edit().putInt("last_ring_options_status_version", version).apply();
    }

    public final void setLowBatterStatusUpdated(boolean isUpdated) {
        this.prefs.edit().putBoolean("is_low_batter_status_updated", isUpdated).apply();
    }

    public final void setMissedCallCount(int count) {
        this.prefs.edit().putInt("missed_call_count", count).apply();
    }

    /**
     * Nullable, unlike setUserId; getPhoneNumber() returns null when nothing is stored, for
     * example after clearSession().
     */
    public final void setPhoneNumber(@Nullable String phoneNumber) {
        this.prefs.edit().putString("PHONE_NUMBER", phoneNumber).apply();
    }

    public final void setOnBoardingShown(boolean shown) {
        this.prefs.edit().putBoolean("on_boarding_shown", shown).apply();
    }

    public final void setReadPhoneStateGranted(boolean granted) {
        this.prefs.edit().putBoolean("read_phone_state_granted", granted).apply();
    }

    public final void setShowCallingPopup(boolean show) {
        this.prefs.edit().putBoolean("show_calling_popup", show).apply();
    }

    public final void setSplashScreenShownOnce(boolean shown) {
        this.prefs.edit().putBoolean("is_splash_screen_shown_once", shown).apply();
    }

    public final void setToken(@Nullable String token) {
        this.prefs.edit().putString("TOKEN", token).apply();
    }

    public final void setUserId(@NotNull String value) {
        this.prefs.edit().putString("USER_ID", value).apply();
    }

    public final void setName(@Nullable String name) {
        this.prefs.edit().putString("name", name).apply();
    }

    public final int getCurrentImportantStatusVersion() {
        return this.prefs.getInt("current_important_status_version", -1);
    }

    /**
     * Read back as a long by getUserProfileLastSync(), whose default for an unset key is
     * recomputed on every read.
     */
    public final void setUserProfileLastSync(long lastSync) {
        this.prefs.edit().putLong("user_profile_last_sync", lastSync).apply();
    }

    public final int getCurrentOtherStatusVersion() {
        return this.prefs.getInt("current_other_status_version", -1);
    }

    public final void setVibrate(boolean vibrate) {
        this.prefs.edit().putBoolean("vibrate", vibrate).apply();
    }

    public final int getCurrentRingOptionsStatusVersion() {
        return this.prefs.getInt("current_ring_options_status_version", -1);
    }

    public final boolean isCutAfter2Calls() {
        return this.prefs.getBoolean("cut_after_2calls", false);
    }

    @NotNull
    public final String getDefaultMessage() {
        // getString returns the default only for an absent key. The null branch keeps the @NotNull
        // contract if it returns null anyway, so the caller always gets a string.
        String string = this.prefs.getString("default_message", "I am Available");
        if (string != null) {
            return string;
        } else {

            return "I am Available";

        }
    }

    @NotNull
    public final String getDefaultUserRingOption() {
        // The fallback id is a fixed literal that also appears in the null branch; changing one
        // without the other would give two different defaults.
        String string = this.prefs.getString("default_user_ring_option", "nQ01QWXA9V9OTTCYlsNT");
        if (string != null) {
            return string;
        } else {
            return "nQ01QWXA9V9OTTCYlsNT";
        }
    }

    @NotNull
    public final String getDefaultStatusTimeDuration() {
        // String.valueOf(1) yields "1". With this key and default_status_time_unit both unset, the
        // pair reads as "1" and "hour/s".
        String string = this.prefs.getString("default_status_time_duration", String.valueOf(1));
        if (string != null) {
            return string;
        } else {
            return String.valueOf(1);
        }
    }

    @NotNull
    public final String getDefaultStatusTimeUnit() {
        String string = this.prefs.getString("default_status_time_unit", "hour/s");
        if (string != null) {
            return string;
        } else {
            return "hour/s";
        }
    }

    @NotNull
    public final String getDefaultUserStatus() {
        String string = this.prefs.getString("default_user_status", "Y9Sgdqgk30zHmp5edfyO");
        if (string != null) {
            return string;
        } else {
            return "Y9Sgdqgk30zHmp5edfyO";
        }
    }

    @NotNull
    public final String getDefaultUserStatusType() {
        String string = this.prefs.getString("default_user_status_type", "Important");
        if (string != null) {
            return string;
        } else {
            return "Important";
        }
    }

    public final boolean isHighBatterStatusUpdated() {
        // Defaults to true, unlike the low-battery flag, so until setHighBatterStatusUpdated is
        // first called the high-battery update counts as already done.
        return this.prefs.getBoolean("is_high_batter_status_updated", true);
    }

    public final int getLastImportantStatusVersion() {
        return this.prefs.getInt("last_important_status_version", -1);
    }

    public final int getLastOtherStatusVersion() {
        return this.prefs.getInt("last_other_status_version", -1);
    }

    public final int getLastRingOptionsStatusVersion() {
        return this.prefs.getInt("last_ring_options_status_version", -1);
    }

    public final boolean isLowBatterStatusUpdated() {
        return this.prefs.getBoolean("is_low_batter_status_updated", false);
    }

    public final int getMissedCallCount() {
        // Returns 0 when unset. The count is only what setMissedCallCount last stored; no method
        // here increments it.
        return this.prefs.getInt("missed_call_count", 0);
    }

    @Nullable
    public final String getPhoneNumber() {
        return this.prefs.getString("PHONE_NUMBER", null);
    }

    public final boolean isShowCallingPopup() {
        return this.prefs.getBoolean("show_calling_popup", false);
    }

    @Nullable
    public final String getToken() {
        return this.prefs.getString("TOKEN", null);
    }

    @NotNull
    public final String getUserId() {
        // Returns an empty string, never null, when no id is stored, including after
        // clearSession().
        String string = this.prefs.getString("USER_ID", "");
        if (string != null) {
            return string;
        } else {
            return "";
        }
    }

    @Nullable
    public final String getName() {
        return this.prefs.getString("name", null);
    }

    public final long getUserProfileLastSync() {
        // The default is computed at each read, so an unset value always trails the current time
        // by exactly 86,400,000 ms (24 × 60 × 60 × 1000).
        // Defaults to one day ago
        return this.prefs.getLong("user_profile_last_sync", System.currentTimeMillis() - 86400000);
    }

    public final boolean isVibrate() {
        return this.prefs.getBoolean("vibrate", false);
    }

    /**
     * No method in this class writes this key, so it reads false unless something writes it
     * through prefs.
     */
    public final boolean isAutoStartPermissionAsked() {
        return this.prefs.getBoolean("is_auto_start_permission_asked", false);
    }

    public final boolean isFcmTokenSet() {
        return this.prefs.getBoolean("is_fcm_token_set", false);
    }

    public final boolean isFirstTimeHomeScreen() {
        // Defaults to true, so empty preferences read as a first visit until
        // setFirstTimeHomeScreen(false) is called.
        return this.prefs.getBoolean("is_first_time_home_screen", true);
    }

    public AppPreferences(@NotNull Application application) {
        // MODE_PRIVATE makes the store readable only by this app. Every method reuses this one
        // instance.
        this.prefs = application.getSharedPreferences("prefs.xml", Context.MODE_PRIVATE);

    }

}
