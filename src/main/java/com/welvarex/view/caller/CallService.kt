package com.welvarex.view.caller

import android.content.Intent
import android.telecom.Call
import android.telecom.InCallService
import app.call.CallManager

/**
 * The in-call service the system binds while the app is the default dialer. It hands each new
 * call and itself to CallManager, opens CallActivity, and drops the call from CallManager once the
 * system removes it.
 */
class CallService : InCallService() {

    override fun onCallAdded(call: Call) {
        super.onCallAdded(call)
        CallManager.currentCall = call
        CallManager.currentService = this
        startActivity(Intent(this, CallActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun onCallRemoved(call: Call) {
        super.onCallRemoved(call)
        if (CallManager.currentCall == call) {
            CallManager.currentCall = null
        }
    }
}
