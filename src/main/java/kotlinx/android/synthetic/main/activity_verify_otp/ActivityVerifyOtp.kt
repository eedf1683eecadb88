/*
 * Activity extensions for the OTP verification layout's views. Each access looks the view up by id
 * again and returns null if the current content view does not contain it.
 */
package kotlinx.android.synthetic.main.activity_verify_otp

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welvarex.R
import kotlinx.android.synthetic.main.platformView

// Views of R.layout.activity_verify_otp, looked up in the activity.

val Activity.clProgress: ConstraintLayout
    get() = platformView(findViewById(R.id.clProgress))

/**
 * A new lookup on every read, so a stored reference is needed only to avoid repeated searches.
 */
val Activity.etCode: EditText
    get() = platformView(findViewById(R.id.etCode))

val Activity.tvResentOTP: TextView
    get() = platformView(findViewById(R.id.tvResentOTP))

val Activity.tvTitleTop: TextView
    get() = platformView(findViewById(R.id.tvTitleTop))

val Activity.tvWrongNumber: TextView
    get() = platformView(findViewById(R.id.tvWrongNumber))
