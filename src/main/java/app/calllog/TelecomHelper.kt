/*
 * Gets the TelecomManager system service and maps the small numeric permission ids used by
 * CallUtils to manifest permission names, so callers pass an id instead of a permission string.
 */
package app.calllog

import android.Manifest
import android.content.Context
import android.telecom.TelecomManager

/**
 * Telephony services and permission names used when a call is placed through a phone account.
 */
object TelecomHelper {

    fun getTelecomManager(context: Context): TelecomManager {
        return context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
    }

    /**
     * Maps a permission id to its manifest name. 15 is READ_PHONE_STATE, which the phone-account
     * queries need; an unknown id gives "", which is never granted.
     */
    fun getPermissionName(context: Context, id: Int): String {
        return when (id) {
            15 -> Manifest.permission.READ_PHONE_STATE
            else -> ""
        }
    }
}
