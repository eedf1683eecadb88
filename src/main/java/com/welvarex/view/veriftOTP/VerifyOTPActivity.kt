/*
 * Runs phone-number verification with Firebase for the number passed in the launching intent,
 * signs the user in and then asks the presenter to create the user's profile. onCreate reads the
 * extras and starts verifyPhoneNumber. The callbacks object either stores the verification id and
 * resend token, or completes verification on its own and signs in. Sign-in can also come from the
 * button or from the auth state listener, and all of these paths end in completeSignIn. The
 * isRequesting flag makes that step send one profile request, and the presenter answers through
 * showUserProfile or onError.
 */
package com.welvarex.view.veriftOTP

import android.content.Intent
import android.graphics.Color
import android.media.AudioManager
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.call.ui.CallMeActivity
import app.verifyotp.mvp.VerifyOTPPresenter
import app.verifyotp.mvp.VerifyOTPView

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.welvarex.R
import com.welvarex.data.model.entity.UserProfile
import com.welvarex.view.home.HomeScreenActivity
import com.welvarex.view.login.LoginActivity

import kotlinx.android.synthetic.main.activity_verify_otp.*

import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class VerifyOTPActivity : CallMeActivity(), VerifyOTPView {

    /**
     * Guards completeSignIn. It is set on the first call and cleared only by onError.
     */
    private var isRequesting = false
    private var mobileNumber: String? = ""
    /**
     * Stored by onCodeSent. Until it is set, tapping resend only changes the text colour.
     */
    var forceResendingToken: PhoneAuthProvider.ForceResendingToken? = null
    private lateinit var auth: FirebaseAuth
    /**
     * Starts as non-null, so the null checks in signInWithCredential and in the button handler
     * pass even before onCodeSent replaces it.
     */
    var verificationId: String? = ""

    private var userName: String? = ""

    @Inject
    internal lateinit var presenter: VerifyOTPPresenter

    /**
     * Fires whenever the auth state reports a signed-in user, including the call Firebase makes on
     * registration.
     */
    private val authStateListener = FirebaseAuth.AuthStateListener {
        if (it.currentUser != null) {
            completeSignIn()
        }
    }

    private val callbacks = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

        override fun onVerificationCompleted(credential: PhoneAuthCredential) {
            // smsCode is present when the code was picked up automatically. It is copied into the
            // field, and a credential is rebuilt from the verification id and the trimmed field
            // text.
            val code = credential.smsCode

            if (code != null) {
                etCode.setText(code)
                verificationId?.apply { signInWithCredential(PhoneAuthProvider.getCredential(this, (etCode.text.toString()).trim())) }
                Timber.d("onnVerificationCompleted: code %s, verification = %s", code, verificationId)
            } else {
                // Verified at once, with no code to show: the credential itself signs in.
                signInWithCredential(credential)
            }
        }

        // Records the failure, hides the spinner and picks the toast by exception type: bad
        // request, SMS quota exceeded, or anything else.
        override fun onVerificationFailed(e: FirebaseException) {
            Timber.e(e, "onVerificationFailed")
            FirebaseCrashlytics.getInstance().recordException(e)
            FirebaseCrashlytics.getInstance().log("mobile Number = $mobileNumber")
            hideProgress()

            when (e) {
                is FirebaseAuthInvalidCredentialsException -> {
                    showToast(this@VerifyOTPActivity, getString(R.string.invalid_request))
                }

                is FirebaseTooManyRequestsException -> {
                    showToast(this@VerifyOTPActivity, getString(R.string.sms_exceeded))
                }
                else -> {
                    showToast(this@VerifyOTPActivity, getString(R.string.verification_failed))
                }
            }
        }

        // The parameter shadows the field of the same name, so the field is assigned through the
        // qualified this.
        override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) {
            forceResendingToken = token
            this@VerifyOTPActivity.verificationId = verificationId
            hideProgress()
            showToast(this@VerifyOTPActivity, getString(R.string.verification_code_send))
            Timber.tag(javaClass.name).w("onCodeSent:$verificationId")
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        setLightStatusBar()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify_otp)
        auth = FirebaseAuth.getInstance()
        presenter.attach(this)

        // An empty or missing USER_NAME falls back to the guest string, so the name sent on is
        // rarely empty.
        intent?.apply {
            if (hasExtra("MOBILE_NUMBER")) {
                mobileNumber = intent.getStringExtra("MOBILE_NUMBER")
                // The title reads the otp_sent text followed by the number, for example
                // "<otp_sent> +15550001".
                tvTitleTop.text = String.format("%s %s", getString(R.string.otp_sent), mobileNumber)
            }

            if (hasExtra("USER_NAME")) {
                userName = intent.getStringExtra("USER_NAME")
            }

            if (TextUtils.isEmpty(userName)) {
                userName = getString(R.string.guest)
            }
        }
        setupWrongNumberText()
        // Verification starts before the listener is added, so an already signed-in user reaches
        // completeSignIn while the first request is still pending.
        startPhoneVerification()

        // Firebase also calls this listener once on registration with the current state, so an
        // already signed-in user goes straight to completeSignIn. onDestroy removes it.
        auth.addAuthStateListener(authStateListener)
    }

    override fun onDestroy() {
        auth.removeAuthStateListener(authStateListener)
        presenter.detach()
        super.onDestroy()
    }


    /**
     * Dispatches on the clicked view's id. The wrong-number action finishes this screen and goes
     * back to login.
     */
    fun onClick(view: View) {

        when (view.id) {
            R.id.tvWrongNumber -> {
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            }

            R.id.tvResentOTP -> {
                tvResentOTP.setTextColor(ContextCompat.getColor(this, R.color.md_green))
                // Resends only when both the number and a resend token from onCodeSent exist.
                mobileNumber?.run { forceResendingToken?.let { sendVerificationCode(this, it) } }
            }

            R.id.btButton -> {
                val code = etCode.text.toString()

                // A blank or whitespace-only code shows the val_otp toast. If a user is already
                // signed in, the typed code is not checked at all.
                if (!TextUtils.isEmpty(code.trim())) {
                    if (auth.currentUser != null) {
                        completeSignIn()
                    } else {
                        verificationId?.let { id ->
                            showProgress()
                            signInWithCredential(PhoneAuthProvider.getCredential(id, (etCode.text.toString()).trim()))
                        }
                    }
                    Timber.d("mobile = %s user = %s verification = %s", mobileNumber, auth.currentUser, verificationId)
                } else
                    showToast(this@VerifyOTPActivity, getString(R.string.val_otp))
            }
        }
    }

    /**
     * The first request passes no resend token.
     */
    private fun startPhoneVerification() {
        showProgress()
        mobileNumber?.run { sendVerificationCode(this, null) }
    }

    /**
     * Builds "Entered wrong number?" in a small muted colour, followed by an underlined, larger,
     * accent-coloured "Click here".
     */
    private fun setupWrongNumberText() {
        val spannableString = SpannableStringBuilder()
        SpannableString("Entered wrong number?  ").apply {
            setSpan(ForegroundColorSpan(Color.parseColor("#54414A")), 0, this.length, 0)
            setSpan(RelativeSizeSpan(0.8f), 0, this.length, 0)
            spannableString.append(this)
        }

        SpannableString("Click here").apply {
            setSpan(ForegroundColorSpan(Color.parseColor("#DC4F7C")), 0, this.length, 0)
            setSpan(RelativeSizeSpan(1.1f), 0, this.length, 0)

            setSpan(UnderlineSpan(), 0, this.length, 0)

            spannableString.append(this)
        }
        tvWrongNumber.setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    /**
     * Uses a 60-second auto-retrieval timeout, with callbacks bound to this activity. The token is
     * null for the first send and the stored token for a resend.
     */
    private fun sendVerificationCode(mobileNumber: String, token: PhoneAuthProvider.ForceResendingToken?) {
        PhoneAuthProvider.getInstance().verifyPhoneNumber(mobileNumber, 60, TimeUnit.SECONDS, this, callbacks, token)
    }

    /**
     * A failed task still leads to completeSignIn when a user is already signed in, for example
     * one the auth listener has seen. The spinner is hidden only on failure; on success it stays
     * up until the profile answer arrives.
     */
    private fun signInWithCredential(credential: AuthCredential) {
        verificationId?.let {
            auth.signInWithCredential(credential).addOnCompleteListener(this, OnCompleteListener {
                if (!it.isSuccessful) {
                    hideProgress()
                    if (auth.currentUser != null) {
                        completeSignIn()
                    } else {
                        showToast(this@VerifyOTPActivity, getString(R.string.verfication_failed))
                        Timber.tag(this@VerifyOTPActivity.javaClass.name).w(it.exception, "signInWithCredential:failure")
                    }
                } else {
                    Timber.d("Auth successful")
                    completeSignIn()
                }
            })
        }
    }

    private fun completeSignIn() {
        // Only one profile request at a time; reset when the request fails
        if (isRequesting) return

        // Stays true on success and is only cleared in onError, so repeated calls from the auth
        // listener, the sign-in callback and the button produce a single profile request.
        isRequesting = true
        // The display name update is started without waiting for its result. The profile request
        // below does not depend on it.
        val firebaseAuth = FirebaseAuth.getInstance()
        val user = firebaseAuth.currentUser

        val profileChangeRequest = UserProfileChangeRequest.Builder().
                                        setDisplayName(userName).build()
        user?.updateProfile(profileChangeRequest)

        // The presenter is called only when the uid, name and number are all present. If the
        // number is missing, no request is sent and isRequesting stays true.
        if (user?.uid != null && !userName.isNullOrEmpty() && !mobileNumber.isNullOrEmpty()) {
            presenter.createUserProfile(user.uid, userName!!, mobileNumber!!)
        }
    }

    /**
     * A blocked or deleted profile clears the stored id and phone number, shows a toast and stays
     * on this screen. Otherwise the profile is saved and the home screen opens.
     */
    override fun showUserProfile(userProfile: UserProfile) {
        if (userProfile.isBlocked || userProfile.isDeleted) {
            mySharedPref.setUserId("")
            mySharedPref.setPhoneNumber("")
            showToast(this@VerifyOTPActivity, getString(R.string.val_delete_account))
        } else {
            mySharedPref.setUserId(userProfile.id)
            mySharedPref.setPhoneNumber(userProfile.phoneNumber)
            mySharedPref.setName(userName)
            // The ringer is set back to normal mode. A SecurityException is swallowed so that
            // navigation still happens.
            var audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
            mySharedPref.setShowCallingPopup(false)
            mySharedPref.setToken(userProfile.id)
            try {
                audioManager.ringerMode = AudioManager.RINGER_MODE_NORMAL
            } catch (e: SecurityException) {
                // In Do Not Disturb without its access the ringer cannot be changed; sign-in goes on.
            }
            startActivity(Intent(this@VerifyOTPActivity, HomeScreenActivity::class.java))
            // finishAffinity removes this screen and the tasks below it, so Back does not return
            // to login or verification.
            finishAffinity()
        }
    }

    /**
     * Clears the guard so a later sign-in event can request the profile again. A null message
     * shows nothing.
     */
    override fun onError(message: String?, th: Throwable) {
        isRequesting = false
        message?.apply {  showToast(this@VerifyOTPActivity, this)
        }
    }

    override fun hideProgress() {
        // clProgress is the overlay that covers the screen while a request is in flight.
        clProgress.visibility = View.GONE
    }

    override fun showProgress() {
        clProgress.visibility = View.VISIBLE
    }
}
