/*
 * Dialer helpers: typed characters become key events for an EditText, Glide loads images with a
 * controlled scale type, and a phone account handle is picked for an outgoing call. getHandleToUse
 * is the central path. It checks READ_PHONE_STATE through hasPermission and TelecomHelper, then
 * tries a chain of sources that ends in SimSelectDialog, and delivers the chosen handle through
 * its callback. Without the permission it only requests it with REQUEST_CODE, and the callback is
 * not called. getAvailableSIMCardLabels supplies the labels that the stored SIM label is matched
 * against, and stringSeparator is a separate list joiner.
 */
package app.call

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.telecom.PhoneAccountHandle
import android.view.KeyEvent
import android.widget.EditText
import android.widget.ImageView
import android.widget.ImageView.ScaleType
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.calllog.TelecomHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.welvarex.R
import com.welvarex.data.model.SIMAccount

fun EditText.getKeyEvent(keyCode: Int): KeyEvent {
    // Only a key-down event is built, with both times 0; no matching key-up is dispatched.
    return KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, keyCode, 0)
}

fun EditText.addCharacter(c: Char) {
    // A single ACTION_DOWN event goes to the field, so '5' is typed as KEYCODE_5 and '+' as
    // KEYCODE_PLUS.
    dispatchKeyEvent(getKeyEvent(getKeyCodeForChar(c)))
}

/**
 * Any character not listed, including '#', maps to KEYCODE_POUND.
 */
fun getKeyCodeForChar(c: Char): Int {
    return when (c) {
        '*' -> KeyEvent.KEYCODE_STAR
        '0' -> KeyEvent.KEYCODE_0
        '1' -> KeyEvent.KEYCODE_1
        '2' -> KeyEvent.KEYCODE_2
        '3' -> KeyEvent.KEYCODE_3
        '4' -> KeyEvent.KEYCODE_4
        '5' -> KeyEvent.KEYCODE_5
        '6' -> KeyEvent.KEYCODE_6
        '7' -> KeyEvent.KEYCODE_7
        '8' -> KeyEvent.KEYCODE_8
        '9' -> KeyEvent.KEYCODE_9
        '+' -> KeyEvent.KEYCODE_PLUS
        else -> KeyEvent.KEYCODE_POUND
    }
}

/**
 * Both image arguments default to the launcher icon. CheckResult is suppressed because the Target
 * returned by into is not kept.
 */
@SuppressLint("CheckResult")
fun ImageView.loadImage(url: String, scaleType: ScaleType, placeholderImage: Int = getPlaceholderImage(),
                        errorImage: Int = getErrorImage())
{
    // The requested scaleType is applied only once a resource arrives. Until then the view stays
    // CENTER_INSIDE, and on a failed or null result it switches to FIT_CENTER.
    setScaleType(ScaleType.CENTER_INSIDE)

    val listener = object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean) : Boolean {
            setImageResource(placeholderImage)
            setScaleType(ScaleType.FIT_CENTER)
            // Returning true tells Glide the failure is handled, so Glide does not set errorImage
            // itself and the placeholder is shown instead.
            return true
        }

        // A null drawable is treated like a failure and gets the placeholder with FIT_CENTER.
        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean) : Boolean {
            if (resource != null) {
                setImageDrawable(resource)
                setScaleType(scaleType)
            }
            else {
                setImageResource(placeholderImage)
                setScaleType(ScaleType.FIT_CENTER)
            }
            // Returning true stops Glide from setting the resource on the target; the drawable is
            // set above instead.
            return true
        }
    }

    // Using applicationContext ties the request to the application lifecycle rather than this
    // view's activity.
    Glide.with(context.applicationContext)
        .load(url)
        .placeholder(placeholderImage)
        .error(errorImage)
        .listener(listener)
        .into(this)
}

fun getErrorImage() = R.mipmap.ic_launcher


fun getPlaceholderImage() = R.mipmap.ic_launcher

/**
 * MissingPermission is suppressed because the telecom calls below run only inside the
 * hasPermission(15) branch.
 */
@SuppressLint("MissingPermission")
fun Activity.getHandleToUse(intent: Intent?, phoneNumber: String, callback: (handle: PhoneAccountHandle) -> Unit) {
    // A handle is chosen in this order: the intent extra, the stored label for the number, the
    // default outgoing account, and finally the selection dialog.
    if (hasPermission(15)) {
        val telecomManager = TelecomHelper.getTelecomManager(this)
        // This is fetched before the branches because both the label path and the default path can
        // fall back to it. It is null when no default account is set for tel: calls.
        val defaultHandle = telecomManager.getDefaultOutgoingPhoneAccount("tel")
        if (intent?.hasExtra("android.telecom.extra.PHONE_ACCOUNT_HANDLE") == true) {
            // The key equals TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE. The !! throws if the extra
            // exists but holds no handle.
            callback(intent.getParcelableExtra<PhoneAccountHandle>("android.telecom.extra.PHONE_ACCOUNT_HANDLE")!!)
        }
        else if (JsonMediaHolder.helper.getSimLabelPreferences(this).getSimLabel(phoneNumber)?.isNotEmpty() == true) {
            // The stored label is URI-decoded before it is compared with the SIM labels.
            val simLabel = Uri.decode(JsonMediaHolder.helper.getSimLabelPreferences(this).getSimLabel(phoneNumber))
            val cards = getAvailableSIMCardLabels()
            // The comparison is exact, so a stored label matches only if it includes any number
            // suffix that getAvailableSIMCardLabels appends.
            val sim = cards.firstOrNull { it.label == simLabel }
            // When no card label matches, the last listed card is used; with no card at all, the
            // default outgoing account, else the selection dialog.
            val newHandle = sim?.handle ?: cards.lastOrNull()?.handle ?: defaultHandle
            // The lambda given to SimSelectDialog passes the handle it receives on to callback
            // unchanged.
            if (newHandle != null) callback(newHandle) else SimSelectDialog(this, phoneNumber) { handle -> callback(handle) }
        } else if (defaultHandle != null) {
            callback(defaultHandle)
        } else {
            SimSelectDialog(this, phoneNumber) { handle -> callback(handle) }
        }
    } else {
        // Requesting the permission
        ActivityCompat.requestPermissions(this, arrayOf(TelecomHelper.getPermissionName(this, 15)), REQUEST_CODE)
    }
}

/**
 * Indices start at 1. Any exception stops the loop and returns only the accounts collected so far.
 */
fun Context.getAvailableSIMCardLabels(): ArrayList<SIMAccount> {
    val simAccounts = ArrayList<SIMAccount>()
    try {
        var index = 0
        // callCapablePhoneAccounts needs READ_PHONE_STATE. Without it, the SecurityException is
        // caught below and the list comes back empty.
        for (account in TelecomHelper.getTelecomManager(this).callCapablePhoneAccounts) {
            val phoneAccount = TelecomHelper.getTelecomManager(this).getPhoneAccount(account)

            var label = phoneAccount.label.toString()
            var address = phoneAccount.address.toString()

            // Only a non-empty tel: address is appended to the label, giving labels like "SIM 1
            // (+100)".
            if (address.startsWith("tel:") && address.substringAfter("tel:").isNotEmpty()) {

                // Uri.decode turns escapes back into characters, so "tel:%2B100" gives the address
                // "+100".
                address = Uri.decode(address.substringAfter("tel:"))
                label += " ($address)"

            }
            index += 1
            // The last argument is the bare number. substringAfter returns the whole string when
            // "tel:" is absent, so a decoded "+100" stays "+100", while a bare "tel:" address
            // gives "".
            simAccounts.add(SIMAccount(index, phoneAccount.accountHandle, label,address.substringAfter("tel:")))
        }
    } catch (ignored: Exception) {
    }
    return simAccounts

}


/**
 * Checks whatever permission TelecomHelper.getPermissionName maps permId to; 15 gives
 * READ_PHONE_STATE.
 */
fun Context.hasPermission(permId: Int) = ContextCompat.checkSelfPermission(this, TelecomHelper.getPermissionName(this,permId)) == PackageManager.PERMISSION_GRANTED

/**
 * Items are joined with "__,__", so ["a","b"] becomes "a__,__b" and an empty list gives "".
 */
fun List<String>.stringSeparator() : String{

    var joined = ""
    for (item in this){
        joined =  joined+item+"__,__"
    }
    // Every item, the last one included, is followed by the separator. Cutting at the last
    // occurrence therefore drops only the trailing copy, even when an item itself contains
    // "__,__".
    val lastIndex = joined.lastIndexOf("__,__")
    if (lastIndex < 0) return joined
    return joined.substring(0,lastIndex)
}

/**
 * Passed to requestPermissions in getHandleToUse, so the activity's permission result for that
 * request carries 100.
 */
private const val REQUEST_CODE = 100
