/*
 * Searches a stored contacts list as the user types and shows the matches in a RecyclerView, from
 * which a number can be opened in the dial pad. A TextWatcher on the search field hides the list
 * for blank input, sends digit-only input to filterContactsByNumber and anything else to
 * filterContactsByName. Both filters read the same source: ContactsFragment.contacts when it is
 * non-empty, else the list Paper stores under "contacts". On every keystroke they build a fresh
 * adapter over the matches.
 */
package com.welvarex.view.search

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contacts.adapter.MyContactsAdapter
import app.call.ui.CallMeActivity
import app.contacts.adapter2.ContactsFragment
import com.welvarex.R
import com.welvarex.data.model.MyContactsModel
import com.welvarex.view.dialpad.DialPadActivity
import io.paperdb.Paper
import java.util.ArrayList

class ContactSearchActivity : CallMeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setLightStatusBar()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        // Routing example: "+1555" is not digits-only because of the '+', so it is matched against
        // names, while "555" goes to number matching.
        findViewById<EditText>(R.id.etSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                when {
                    s.isNullOrBlank() -> findViewById<RecyclerView>(R.id.rvSearchResult).visibility =
                        View.GONE
                    s?.let { TextUtils.isDigitsOnly(it) } == true -> filterContactsByNumber(
                        s.toString()
                    )
                    else -> filterContactsByName(s.toString())
                }
            }
        })
        // Focusing the field and opening the keyboard lets typing start without a tap.
        findViewById<EditText>(R.id.etSearch).requestFocus()
        showKeyboard(this, findViewById<EditText>(R.id.etSearch))
    }

    /**
     * Case-insensitive prefix match on the name: "jo" matches "John" but not "Mojo".
     */
    fun filterContactsByName(nameQuery: String) {
        val filteredList = ArrayList<MyContactsModel>()
        val allContacts = ArrayList<MyContactsModel>()
        when {
            // Prefers the in-memory list held by ContactsFragment and falls back to Paper's
            // "contacts" entry, defaulting to an empty list when nothing is stored.
            ContactsFragment.contacts.isNotEmpty() -> allContacts.addAll(ContactsFragment.contacts)
            else -> allContacts.addAll(
                Paper.get(
                    "contacts",
                    ArrayList<MyContactsModel>()
                )
            )
        }
        when {
            // With no contacts at all, a toast appears on every keystroke and the list keeps its
            // current visibility.
            allContacts.isEmpty() || allContacts.size <= 0 -> {
                val valContacts = getString(R.string.val_contacts)
                showToast(this@ContactSearchActivity, valContacts)
            }
            else -> {
                allContacts.forEach { contact ->
                    if (contact.name.toLowerCase().startsWith(nameQuery.toLowerCase())) {
                        // A contact already collected is skipped by the list's contains check, so
                        // a repeated entry in the source is shown once.
                        when (filteredList.contains(contact)) {
                            false -> filteredList.add(contact)
                            else -> {}
                        }
                    }
                }
                findViewById<RecyclerView>(R.id.rvSearchResult).layoutManager =
                    LinearLayoutManager(this@ContactSearchActivity)
                // The first lambda receives a number from the adapter and opens DialPadActivity
                // with it as PHONE_NUMBER, ignoring an empty string; the second lambda calls
                // shareApp.
                findViewById<RecyclerView>(R.id.rvSearchResult).adapter =
                    MyContactsAdapter(mySharedPref,
                        this@ContactSearchActivity,
                        filteredList,
                        {
                            when {
                                it.length > 0 -> {
                                    startActivity(
                                        Intent(this@ContactSearchActivity, DialPadActivity::class.java)
                                            .putExtra("PHONE_NUMBER", it)
                                    )
                                }
                            }

                        },
                        { shareApp() }
                    )
                when {
                    // Zero matches hide the list instead of showing an empty one.
                    filteredList.isEmpty() -> {
                        findViewById<RecyclerView>(R.id.rvSearchResult).visibility = View.GONE
                    }
                    else -> {
                        findViewById<RecyclerView>(R.id.rvSearchResult).visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Case-insensitive substring match on mobileNumber: "555" matches "+1 555 0100", but "5550"
     * does not, because the stored text has a space at that point.
     */
    fun filterContactsByNumber(phone: String) {
        val filteredList = ArrayList<MyContactsModel>()
        val allContacts = ArrayList<MyContactsModel>()
        when {
            ContactsFragment.contacts.isNotEmpty() -> allContacts.addAll(ContactsFragment.contacts)
            else -> allContacts.addAll(
                Paper.get(
                    "contacts",
                    ArrayList<MyContactsModel>()
                )
            )
        }
        when {
            allContacts.isEmpty() || allContacts.size <= 0 -> {
                val valContacts = getString(R.string.val_contacts)
                showToast(this@ContactSearchActivity, valContacts)
            }
            else -> {
                allContacts.forEach { contact ->
                    if (contact.mobileNumber.toLowerCase().contains(phone.toLowerCase())) {
                        when (filteredList.contains(contact)) {
                            false -> filteredList.add(contact)
                            else -> {}
                        }
                    }
                }

                findViewById<RecyclerView>(R.id.rvSearchResult).layoutManager =
                    LinearLayoutManager(this@ContactSearchActivity)
                // Same adapter setup as in the name search, so the result list behaves the same
                // whichever filter produced it.
                findViewById<RecyclerView>(R.id.rvSearchResult).adapter =
                    MyContactsAdapter(mySharedPref,
                        this@ContactSearchActivity,
                        filteredList,
                        {
                            when {
                                it.length > 0 -> {
                                    startActivity(
                                        Intent(this@ContactSearchActivity, DialPadActivity::class.java)
                                            .putExtra("PHONE_NUMBER", it)
                                    )
                                }
                            }

                        },
                        {shareApp()}
                    )

                when {
                    filteredList.isEmpty() -> {
                        findViewById<RecyclerView>(R.id.rvSearchResult).visibility = View.GONE
                    }
                    else -> {
                        findViewById<RecyclerView>(R.id.rvSearchResult).visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Only tvBack is handled, and it acts like the system back press.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.tvBack -> onBackPressed()
        }
    }

}
