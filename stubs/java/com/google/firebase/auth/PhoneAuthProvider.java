package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Firebase Authentication's PhoneAuthProvider (firebase-auth is not served here).
 * verifyPhoneNumber issues a random six-digit code for the number under a new verification id and
 * hands the id to onCodeSent. No SMS can be sent here: the code is written to the log, and a moment
 * later it "arrives" and is read automatically (onVerificationCompleted), as on a phone that
 * retrieves its codes. A number that cannot be a phone number fails with
 * FirebaseAuthInvalidCredentialsException. FirebaseAuth signs in a credential whose code matches.
 */
public class PhoneAuthProvider {
    private static final String TAG = "PhoneAuthProvider";
    /** How long after onCodeSent the issued code is read automatically. */
    private static final long SMS_ARRIVAL_MS = 2000;

    private static final PhoneAuthProvider instance = new PhoneAuthProvider();
    private static final SecureRandom random = new SecureRandom();
    /** The number (E.164) and the code of each verification id issued. */
    private static final Map<String, String[]> issued = new ConcurrentHashMap<>();

    public static PhoneAuthProvider getInstance() {
        return instance;
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /**
     * The callbacks run on the main thread, and not at all once the activity is finishing. The
     * timeout and the resend token change nothing here: every request sends a new code.
     */
    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  OnVerificationStateChangedCallbacks callbacks,
                                  ForceResendingToken forceResendingToken) {
        Handler main = new Handler(Looper.getMainLooper());
        String number = e164(phoneNumber);
        if (number == null) {
            FirebaseException e = new FirebaseAuthInvalidCredentialsException(
                    "The format of the phone number provided is incorrect: " + phoneNumber);
            main.post(() -> {
                if (alive(activity)) callbacks.onVerificationFailed(e);
            });
            return;
        }
        String verificationId = UUID.randomUUID().toString();
        String code = String.format(Locale.US, "%06d", random.nextInt(1_000_000));
        // Issued codes never expire and no number is ever throttled here, where Firebase expires
        // codes and answers too many requests with FirebaseTooManyRequestsException.
        issued.put(verificationId, new String[]{number, code});
        Log.i(TAG, "Verification code for " + number + ": " + code);
        main.post(() -> {
            if (alive(activity)) callbacks.onCodeSent(verificationId, new ForceResendingToken());
        });
        main.postDelayed(() -> {
            if (alive(activity)) callbacks.onVerificationCompleted(new PhoneAuthCredential(verificationId, code));
        }, SMS_ARRIVAL_MS);
    }

    /** The number a credential's code was issued for, or null when the code is not the one issued. */
    static String verifiedNumber(AuthCredential credential) {
        if (!(credential instanceof PhoneAuthCredential)) return null;
        PhoneAuthCredential phone = (PhoneAuthCredential) credential;
        String[] sent = phone.verificationId == null ? null : issued.get(phone.verificationId);
        return sent != null && sent[1].equals(phone.getSmsCode()) ? sent[0] : null;
    }

    private static String e164(String phoneNumber) {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        try {
            Phonenumber.PhoneNumber parsed = util.parse(phoneNumber, null);
            return util.isPossibleNumber(parsed) ? util.format(parsed, PhoneNumberUtil.PhoneNumberFormat.E164) : null;
        } catch (NumberParseException e) {
            return null;
        }
    }

    private static boolean alive(Activity activity) {
        return activity == null || !(activity.isFinishing() || activity.isDestroyed());
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    /**
     * Firebase's callbacks also have onCodeAutoRetrievalTimeOut, called once the timeout passes
     * without the code being read; this stub has none.
     */
    public abstract static class OnVerificationStateChangedCallbacks {

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}
