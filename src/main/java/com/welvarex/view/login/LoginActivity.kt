/*
 * Signs out any Firebase session, then looks up the phone number entered with a country picker by
 * posting it as JSON to a cloud function, and sends the user on to OTP verification. A button
 * press builds the full number, shows a progress overlay and calls requestUserInfo, which wraps
 * the number and hands it to postJson. postJson enqueues an OkHttp call whose response either
 * forwards a registered user's name, or reveals a name field that a second press forwards. The
 * overlay, phone field and name field are shared view state, reset in onNewIntent.
 */
package com.welvarex.view.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.call.DeviceUtils
import app.call.JsonMediaHolder
import app.call.ui.CallMeActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.rilixtech.widget.countrycodepicker.CountryCodePicker
import com.welvarex.R
import com.welvarex.view.custom_webview.CustomWebViewActivity
import com.welvarex.view.veriftOTP.VerifyOTPActivity
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

class LoginActivity : CallMeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setLightStatusBar()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Runs on each creation of the activity but not in onNewIntent, so a reused instance keeps
        // whatever session exists at that point.
        FirebaseAuth.getInstance().signOut() //for clear user session
        val tvTermsAndPolicy = findViewById<TextView>(R.id.tvTermsAndPolicy)
        // Each pair ties a phrase in tvTermsAndPolicy to a listener; both listeners open
        // CustomWebViewActivity and pass the page address under the "web_url" extra.
        with(DeviceUtils) { tvTermsAndPolicy.makeLinks(
            Pair("Terms of Service", object : View.OnClickListener {
                override fun onClick(view: View?) {
                    startActivity(
                        Intent(
                            this@LoginActivity,
                            CustomWebViewActivity::class.java
                        ).putExtra("web_url", "https://www.dialer.example/terms.html")
                    )
                }
            }),
            Pair("Privacy Policy", object : View.OnClickListener {
                override fun onClick(view: View?) {
                    startActivity(
                        Intent(
                            this@LoginActivity,
                            CustomWebViewActivity::class.java
                        ).putExtra("web_url", "http://www.dialer.example/privacy.html")
                    )
                }
            })
        ) }
    }

    /**
     * Called when the activity is brought back with a new intent instead of being recreated;
     * clearing both fields and hiding the name field puts the lookup back at its first step.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        findViewById<EditText>(R.id.etPhone).text.clear()
        findViewById<EditText>(R.id.etMessage).text.clear()
        findViewById<EditText>(R.id.etMessage).visibility = View.GONE
    }

    /**
     * Click handler shared by several views and chosen by id; ids not listed here are ignored.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.ivBack -> {
                onBackPressed()
            }
            R.id.gCCP -> {
                findViewById<CountryCodePicker>(R.id.ccp).y()
            }
            R.id.btButton -> {
                // The overlay is shown only when a lookup will actually be sent; both callbacks in
                // postJson hide it again.
                if (hasPhoneNumber()) findViewById<ConstraintLayout>(R.id.clProgress).visibility =
                    View.VISIBLE
                when {
                    // The number is the picker's code with plus followed by the untrimmed field
                    // text, e.g. "+1" and "5550100" give "+15550100".
                    hasPhoneNumber() -> {
                        requestUserInfo(
                            findViewById<CountryCodePicker>(R.id.ccp).selectedCountryCodeWithPlus
                                    + findViewById<EditText>(R.id.etPhone).text.toString()
                        )
                    }
                    // Reached only when hasPhoneNumber is false, that is when the field is empty
                    // or only whitespace, so the user gets the validation toast and nothing is
                    // sent.
                    findViewById<EditText>(R.id.etPhone).text?.isNullOrBlank() == true || !hasPhoneNumber() -> {
                        val valMob = getString(R.string.val_mob)
                        showToast(this@LoginActivity, valMob)
                    }
                }
            }
        }
    }

    /**
     * For "+15550100" this builds {"data":{"phoneNumber":["+15550100"]}} and posts it to the
     * getUsersInformation path under the functions base address.
     */
    fun requestUserInfo(phone: String) {
        JSONObject().apply {
            putOpt(
                "data", JSONObject().apply {
                    putOpt("phoneNumber", JSONArray().apply {
                        put(phone)
                    })
                }
            )
        }.toString().also {
            // The functions' address can be pointed elsewhere (e.g. at a server on this machine)
            // with the system property welvarex.functions.url.
            postJson(
                System.getProperty("welvarex.functions.url", "https://us-central1-PROJECT_ID.cloudfunctions.net") + "/getUsersInformation",
                it
            )
        }
    }

    /**
     * Whitespace-only input counts as empty, so "  " yields false.
     */
    fun hasPhoneNumber() =
        findViewById<EditText>(R.id.etPhone).text.toString().trim().isNotEmpty()

    @Throws(IOException::class)
    fun postJson(postUrl: String, postBody: String) {
        // A new client is made per request. The call is enqueued through FirebasePerfOkHttpClient
        // so Firebase Performance records it, and OkHttp runs both callbacks off the main thread,
        // which is why the overlay is changed through runOnUiThread.
        val client = OkHttpClient()
        val body = RequestBody.create(JsonMediaHolder.helper.mediaType, postBody)

        val request = Request.Builder().url(postUrl).post(body).build()
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), object : Callback {
            // On a network failure the overlay is hidden but no message is shown, so the user can
            // simply press the button again.
            override fun onFailure(call: Call, e: IOException) {
                call.cancel()
                runOnUiThread(object : Runnable {
                    override fun run() {
                        findViewById<ConstraintLayout>(R.id.clProgress).visibility = View.GONE
                    }
                })
            }

            override fun onResponse(call: Call, response: Response) {
                runOnUiThread(object : Runnable {
                    override fun run() {
                        findViewById<ConstraintLayout>(R.id.clProgress).visibility = View.GONE
                    }
                })
                try {
                    // Expects a body like {"result":{"users":[...]}}. A non-JSON or null body, or
                    // a missing "result" or "users" key, throws into the catch below, which logs
                    // to Crashlytics and tells the user. The overlay is already hidden by then.
                    JSONObject(response.body?.string()).getJSONObject("result").also {
                        val users = it.getJSONArray("users");
                        // A non-empty array means the number is registered: only the first user's
                        // "name" is used, and the number passed on is rebuilt from the views with
                        // the field trimmed.
                        if (users != null && users.length() > 0) {
                            users.getJSONObject(0).also { user ->
                                //succeeded, registered

                                startActivity(
                                    Intent(
                                        this@LoginActivity,
                                        VerifyOTPActivity::class.java
                                    ).putExtra(
                                        "MOBILE_NUMBER",
                                        findViewById<CountryCodePicker>(R.id.ccp).selectedCountryCodeWithPlus +
                                                findViewById<EditText>(R.id.etPhone).text.toString()
                                                    .trim()
                                    )
                                        .putExtra("USER_NAME", user.getString("name"))
                                )
                            }
                        } else {
                            //not found, not register
                            // ask username to register
                            runOnUiThread {
                                // Two-step flow for unregistered numbers: the first response
                                // reveals and focuses etMessage, and the next lookup, made while
                                // that field is visible, forwards the typed name as USER_NAME.
                                if (findViewById<EditText>(R.id.etMessage).visibility == View.VISIBLE) {
                                    startActivity(
                                        Intent(
                                            this@LoginActivity,
                                            VerifyOTPActivity::class.java
                                        ).putExtra(
                                            "MOBILE_NUMBER",
                                            findViewById<CountryCodePicker>(R.id.ccp).selectedCountryCodeWithPlus +
                                                    findViewById<EditText>(R.id.etPhone).text.toString()
                                                        .trim()
                                        )
                                            .putExtra(
                                                "USER_NAME",
                                                findViewById<EditText>(R.id.etMessage).text.toString()
                                                    .trim()
                                            )
                                    )
                                } else {
                                    findViewById<EditText>(R.id.etMessage).visibility = View.VISIBLE
                                    findViewById<EditText>(R.id.etMessage).requestFocus()
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception from parsing or from the registered-user branch lands here,
                    // after the overlay has been hidden, and the user sees the verification-failed
                    // text.
                    FirebaseCrashlytics.getInstance().log("body = ${response.body}")
                    showToast(this@LoginActivity, getString(R.string.verification_failed))
                }
            }
        })
    }

}
