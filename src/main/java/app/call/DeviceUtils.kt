/*
 * Static helpers with no shared state support a calling feature. They check overlay,
 * battery-optimisation and runtime permissions, turn a ring-option title into stored preferences
 * and a system ringer mode, compare phone numbers by their tails, make parts of a TextView
 * clickable, map list positions to section indices and share a contact as a vCard. canDrawOverlays
 * falls back to the reflective app-ops check when the settings call is missing. makeLinks relies
 * on LinkClickableSpan for both the link styling and the click forwarding.
 */
package app.call

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.media.AudioManager
import android.net.Uri
import android.os.Binder
import android.os.PowerManager
import android.provider.ContactsContract
import android.provider.Settings
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.welvarex.R
import timber.log.Timber

class DeviceUtils {
    companion object {

        /**
         * Returns the platform's overlay answer; only a NoSuchMethodError from that call switches
         * to canDrawOverlaysByAppOps, and other exceptions propagate.
         */
        fun canDrawOverlays(con: Context): Boolean {
            return try {
                Settings.canDrawOverlays(con)
            } catch (e: NoSuchMethodError) {
                canDrawOverlaysByAppOps(con)
            }
        }

        /**
         * True when the user has exempted this app from battery optimisation.
         */
        fun isBatteryOptimizationIgnored(context: Context): Boolean {
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            return powerManager.isIgnoringBatteryOptimizations(context.packageName)
        }

        /**
         * True only when ContextCompat reports PERMISSION_GRANTED for the permission string;
         * denied or unknown results give false.
         */
        fun hasPermission(permission: String, context: Context): Boolean {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }

        /**
         * Matches the exact title text, so a title not listed here changes neither the preferences
         * nor the ringer. Every listed branch sets both isCutAfter2Calls and isVibrate, so no flag
         * from an earlier choice carries over.
         */
        fun applyRingOption(sharedPref: AppPreferences, manager: AudioManager, selectedRingOptionTitle: String) {
            when (selectedRingOptionTitle) {
                "Ring Only" -> {
                    sharedPref.isCutAfter2Calls = false
                    sharedPref.isVibrate = false
                    manager.ringerMode = AudioManager.RINGER_MODE_NORMAL
                }

                "Ring + Vibrate" -> {
                    sharedPref.isCutAfter2Calls = false
                    sharedPref.isVibrate = true
                    manager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON)
                    manager.ringerMode = AudioManager.RINGER_MODE_NORMAL
                }

                "Silent Mode" -> {
                    sharedPref.isCutAfter2Calls = false
                    sharedPref.isVibrate = false
                    manager.ringerMode = AudioManager.RINGER_MODE_SILENT
                }

                "Ring 2 times then disconnect" -> {
                    sharedPref.isCutAfter2Calls = true
                    sharedPref.isVibrate = false
                    manager.ringerMode = AudioManager.RINGER_MODE_NORMAL
                }

                "Vibrate Only" -> {
                    sharedPref.isCutAfter2Calls = false
                    sharedPref.isVibrate = true
                    // The ringer passes through normal before vibrate is set, so vibrate is always
                    // entered from the normal state.
                    manager.ringerMode = AudioManager.RINGER_MODE_NORMAL
                    manager.ringerMode = AudioManager.RINGER_MODE_VIBRATE
                    manager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON)
                }

                "Vibrate (8 Sec) + Disconnect" -> {
                    sharedPref.isCutAfter2Calls = true
                    sharedPref.isVibrate = true
                    // Steps through normal, silent and then vibrate; the last assignment is the
                    // mode left in place.
                    manager.ringerMode = AudioManager.RINGER_MODE_NORMAL
                    manager.ringerMode = AudioManager.RINGER_MODE_SILENT
                    manager.ringerMode = AudioManager.RINGER_MODE_VIBRATE
                }
            }
        }


        /**
         * Equal strings match outright; otherwise both must be at least 8 characters long and
         * their last 8 characters must be equal once spaces are removed. For example, "+44 20
         * 12345678" and "012345678" both end in "12345678" and match. Spaces are removed after the
         * last 8 characters are taken, so a space inside that tail shortens what is compared.
         */
        fun isSameNumber(firstNumber: String, secondNumber: String): Boolean {
            return if (firstNumber == secondNumber) {
                true
            } else if (firstNumber.length >= 8 &&
                secondNumber.length >= 8 &&
                firstNumber.substring(firstNumber.length - 8).replace(" ", "").trim() == secondNumber.substring(
                    secondNumber.length - 8
                ).replace(" ", "").trim()
            ) {
                true
            } else {
                false
            }
        }

        /**
         * Styles one link green and underlined. On a click it collapses the selection, redraws the
         * view and forwards the click to the listener in the pair.
         */
        class LinkClickableSpan constructor(private val textView: TextView, private val link: Pair<String, View.OnClickListener>)
            : ClickableSpan() {

            override fun onClick(view: View) {
                // Moves the text's selection to index 0 before the redraw, so the tapped link is
                // not left selected.
                Selection.setSelection((view as TextView).text as Spannable, 0)
                view.invalidate()
                link.second.onClick(view)
            }

            override fun updateDrawState(textPaint: TextPaint) {
                // The colour is resolved through the stored textView's context, not through the
                // view that was clicked.
                textPaint.color = ContextCompat.getColor(textView.context, R.color.md_green)
                textPaint.isUnderlineText = true
            }
        }



        /**
         * Calls checkOp reflectively with the operation code, the calling uid and this package
         * name. Only MODE_ALLOWED counts as granted; any exception, such as a missing method or a
         * failed cast, is logged and gives false.
         */
        fun canDrawOverlaysByAppOps(context: Context): Boolean {
            val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager

            return try {
                val method = manager.javaClass.getMethod(
                    "checkOp",
                    Integer.TYPE,
                    Integer.TYPE,
                    String::class.java
                )
                // 24 == AppOpsManager.OP_SYSTEM_ALERT_WINDOW
                val result = method.invoke(manager, 24, Binder.getCallingUid(), context.packageName) as Int

                result == AppOpsManager.MODE_ALLOWED
            } catch (e: java.lang.Exception) {
                Timber.d(e.message)

                false
            }

        }

        /**
         * Each pair's text is found by its first occurrence in the current text and covered by a
         * span of the same length. Two pairs with the same text put spans on the same range.
         */
        fun TextView.makeLinks(vararg links: Pair<String, View.OnClickListener>) {
            val spannableString = SpannableString(this.text)
            for (link in links) {
                val clickableSpan = LinkClickableSpan(this, link)
                val startIndexOfLink = this.text.toString().indexOf(link.first)
                spannableString.setSpan(clickableSpan, startIndexOfLink,
                    startIndexOfLink + link.first.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            }

            this.movementMethod = LinkMovementMethod.getInstance()
            // The buffer has to be spannable because LinkClickableSpan.onClick casts the view's
            // text to Spannable.
            this.setText(spannableString, TextView.BufferType.SPANNABLE)
        }


        /**
         * Each index in items maps to the sections index of the latest matching item seen so far,
         * and items before any match map to 0. For example, sections [A,B] and items [x,A,y,B] give
         * {0:0, 1:0, 2:0, 3:1}.
         */
        fun mapSections(sections: List<String>, items: ArrayList<String>): HashMap<Int, Int> {
            val result = HashMap<Int, Int>()
            var index = 0
            var pos = 0
            for (item in items){
                // When sections holds duplicates, indexOf resolves to the first one.
                if (sections.contains(item))
                    pos = sections.indexOf(item)

                result[index] = pos

                index++
            }
            return result
        }

        /**
         * Looks up contacts matching the number and sends an ACTION_SEND carrying the first
         * match's vCard URI. Exceptions are printed, and the cursor is closed in finally even when
         * the query returned null.
         */
        fun shareContactVcard(context: Context, phone: String){
            val lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone))
            val cursor: Cursor? = context.contentResolver?.query(lookupUri, null, null, null, null)
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        val idx = cursor.getColumnIndex(ContactsContract.PhoneLookup.LOOKUP_KEY)
                        val lookupKey = cursor.getString(idx)
                        val uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, lookupKey)
                        val sendIntent = Intent(Intent.ACTION_SEND)
                        sendIntent.type = "text/x-vcard"
                        sendIntent.putExtra(Intent.EXTRA_STREAM, uri)
                        // The subject is taken from the DISPLAY_NAME column of the phone-lookup
                        // cursor.
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)))
                        context.startActivity(sendIntent)
                        // Jumping to the last row makes the next moveToNext return false, so the
                        // loop sends a single intent even when several contacts match.
                        cursor.moveToLast()
                    } while (cursor.moveToNext())
                }
            } catch (e: Exception) {
                val stack = e.stackTrace
                println(e.toString() + "\n" + stack.joinToString("\n"))
            } finally {
                cursor?.close()
            }
        }

    }

}
