/*
 * Runs a dial pad screen. Keypad taps build up dialedNumber, and every change goes through
 * updateFormula. That method mirrors the number into the formula field and filters
 * ContactsFragment.contacts for numbers containing it. The call button needs CALL_PHONE, then
 * compares the number against ContactsFragment.inAppUsers. A match with the default status who is
 * neither busy nor low on battery is called directly, and a match with another status has that
 * status shown instead. Numbers with no match are dialed as typed. onCreate seeds the number from
 * the launching intent.
 */
package com.welvarex.view.dialpad

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.call.ui.CallMeActivity
import app.contacts.adapter.MyContactsAdapter
import app.contacts.adapter2.ContactsFragment
import com.welvarex.R
import com.welvarex.data.model.MyContactsModel
import com.welvarex.data.model.entity.InAppUsers

class DialPadActivity : CallMeActivity() {
    /**
     * This string holds the number; the formula EditText only displays it and is rewritten from it
     * by updateFormula.
     */
    var dialedNumber: String = ""

    /**
     * Inside with(view), id is the tapped view's id. Because with is inline, the bare return
     * statements below leave onClick itself.
     */
    fun onClick(view: View): Unit = with(view) {
        when (id) {
            com.welvarex.R.id.button1 -> {
                dialedNumber += "1"
                updateFormula()
            }
            com.welvarex.R.id.button2 -> {
                dialedNumber += "2"
                updateFormula()
            }
            com.welvarex.R.id.button3 -> {
                dialedNumber += "3"
                updateFormula()
            }
            com.welvarex.R.id.button4 -> {
                dialedNumber += "4"
                updateFormula()
            }
            com.welvarex.R.id.button5 -> {
                dialedNumber += "5"
                updateFormula()
            }
            com.welvarex.R.id.button6 -> {
                dialedNumber += "6"
                updateFormula()
            }
            com.welvarex.R.id.button7 -> {
                dialedNumber += "7"
                updateFormula()
            }
            com.welvarex.R.id.button8 -> {
                dialedNumber += "8"
                updateFormula()
            }
            com.welvarex.R.id.button9 -> {
                dialedNumber += "9"
                updateFormula()
            }
            // button10 to button12 append *, 0 and # in that order, so the button numbers do not
            // match the characters they add.
            com.welvarex.R.id.button10 -> {
                dialedNumber += "*"
                updateFormula()
            }
            com.welvarex.R.id.button11 -> {
                dialedNumber += "0"
                updateFormula()
            }
            com.welvarex.R.id.button12 -> {
                dialedNumber += "#"
                updateFormula()
            }
            com.welvarex.R.id.ivCall -> {
                // Without CALL_PHONE the permission request is shown and the method returns, so
                // this tap never dials.
                if (ContextCompat.checkSelfPermission(this@DialPadActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this@DialPadActivity, arrayOf(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CALL_LOG, Manifest.permission.CALL_PHONE), 1)
                    return
                }


                            // This stays false unless some in-app user matched; only then is the
                            // raw number dialed at the end.
                            var isPresent = false
                            if (ContactsFragment.inAppUsers.isNotEmpty()) {
                                // The loop does not stop at the first match. For example, a stored
                                // +9112345 and a typed " 12345" both reduce to 12345, but only the
                                // typed side is trimmed.
                                for (user in ContactsFragment.inAppUsers) {
                                    // numbers are compared without the +91 country prefix
                                    if (user.phone_number.replace("+91", "") == dialedNumber.trim().replace("+91", "")) {
                                        isPresent = true

                                        val isBatteryLow = user.isBatteryLow
                                        val isBusy = user.isUserBusy
                                        // A direct call needs all three conditions: the default
                                        // status, no low battery and not busy. The return then
                                        // skips the fallback dial below.
                                        if((user.selected_status_id == mySharedPref.defaultUserStatus) && !isBatteryLow && !isBusy){
                                            callNumber(user.phone_number)
                                            return
                                        }else if(user.selected_status_id != null){
                                            val name = user.name
                                            showContactStatus(getStatusImageUrl(user.selected_status_id), user.selected_status_id, name, dialedNumber, isBatteryLow, isBusy)
                                        }
                                    }
                                }
                            }

                            // This dials dialedNumber untrimmed. A SecurityException reports
                            // missing call permission, and any other exception is reported as no
                            // SIM.
                            if(!isPresent) {
                                try {
                                    callNumber(dialedNumber)

                                } catch (e: SecurityException) {
                                    showToast(
                                        this@DialPadActivity,
                                        getString(com.welvarex.R.string.need_call_permission)
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()

                                    showToast(
                                        this@DialPadActivity,
                                        getString(com.welvarex.R.string.no_sim_found)
                                    )
                                }
                            }
                        }


            com.welvarex.R.id.ivRemoveText -> deleteLastDigit()

            // The number is read from the field rather than from dialedNumber, but updateFormula
            // keeps the two equal. An empty field opens nothing.
            com.welvarex.R.id.ivAddToContacts -> {
                val editText = this@DialPadActivity.findViewById<EditText>(R.id.formula)
                if (!TextUtils.isEmpty(editText.text)) {
                    val intent = Intent(Intent.ACTION_INSERT)
                    intent.type = ContactsContract.RawContacts.CONTENT_TYPE
                    intent.putExtra(ContactsContract.Intents.Insert.PHONE, editText.text.toString())
                    startActivityForResult(intent, 1)
                }
            }
        }

    }

    /**
     * readIntentNumber must run after setContentView because it looks up views and sets their
     * text.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setLightStatusBar()
        super.onCreate(savedInstanceState)
        setContentView(com.welvarex.R.layout.fragment_dialpad_ripple)
        readIntentNumber()
    }

    /**
     * Matching is a plain substring test, so typed 45 matches 0123456. Repeats are skipped through
     * contains, and a new adapter and layout manager are built on each change.
     */
    private fun showSearchResults(number: String) {
        val searchResult: ArrayList<MyContactsModel> = ArrayList()
        for (contact in ContactsFragment.contacts) {
            if (contact.mobileNumber.contains(number) && !searchResult.contains(contact)) {
                searchResult.add(contact)
            }
        }

        val rvSearchResult = findViewById<RecyclerView>(R.id.rvSearchResult)
        rvSearchResult.layoutManager = LinearLayoutManager(this@DialPadActivity)
        // Picking a result replaces the whole typed number and re-runs updateFormula, which
        // searches again. Empty numbers are ignored, and the trailing callback calls shareApp.
        rvSearchResult.adapter = MyContactsAdapter(mySharedPref,this, searchResult, {destinationNumber ->
            if (destinationNumber.isNotEmpty()) {
                dialedNumber = destinationNumber
                updateFormula()
            }
        }) { shareApp() }

        // The add-to-contacts button appears only when no contact contains the typed digits.
        if(searchResult.isEmpty()){
            findViewById<ImageView>(R.id.ivAddToContacts).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rvSearchResult).visibility = View.GONE
        }else{
            findViewById<ImageView>(R.id.ivAddToContacts).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rvSearchResult).visibility = View.VISIBLE
        }
    }

    /**
     * A tel: URI fills the number first, decoded, so tel:%2B12345 becomes +12345. A PHONE_NUMBER
     * extra, if present, then overrides it.
     */
    private fun readIntentNumber() {
        val intent = intent
        val data = intent.data
        if (data != null) {
            if (!TextUtils.isEmpty(data.toString())) {
                try {
                    dialedNumber = Uri.decode(data.toString()).replace("tel:", "")
                    updateFormula()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // The extra is applied after the URI, so it wins when both are present.
        if (intent.hasExtra("PHONE_NUMBER")) {
            val phoneNumber: String? = intent.getStringExtra("PHONE_NUMBER")
            if (phoneNumber != null) {
                dialedNumber = phoneNumber
                updateFormula()
            }
        }

        // Focus goes to the parent and the soft keyboard is disabled, so the field only receives
        // keypad input. This setup runs whether or not the intent carried a number.
        findViewById<ConstraintLayout>(R.id.clParent).requestFocus()
        findViewById<EditText>(R.id.formula).showSoftInputOnFocus = false
        // A long press clears the whole number. The add button is hidden here because
        // updateFormula, given an empty number, hides only the result list.
        findViewById<ImageView>(R.id.ivRemoveText).setOnLongClickListener {
            dialedNumber = ""
            updateFormula()
            findViewById<ImageView>(R.id.ivAddToContacts).visibility = View.GONE
            true
        }
    }

    /**
     * An empty number does nothing; otherwise one character is removed, so "12#" becomes "12".
     */
    private fun deleteLastDigit() {
        if (dialedNumber.isNotEmpty()) {
            dialedNumber = dialedNumber.substring(0, dialedNumber.length - 1)
            updateFormula()
        }
    }

    /**
     * Every change to dialedNumber ends here. It rewrites the field, then refreshes the search or
     * hides the list when the number is empty. ivAddToContacts keeps whatever visibility it
     * already had.
     */
    private fun updateFormula() {
        findViewById<EditText>(R.id.formula).setText(dialedNumber)
        if (dialedNumber.isNotEmpty()) {
            showSearchResults(dialedNumber)
        } else {
            findViewById<RecyclerView>(R.id.rvSearchResult).visibility = View.GONE
        }

        // This keeps the cursor after the last character once the text has been replaced.
        findViewById<EditText>(R.id.formula).setSelection(findViewById<EditText>(R.id.formula).text.length)
    }
}
