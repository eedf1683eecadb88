/*
 * Registers a Call.Callback with CallManager.actions for the activity's lifetime and redraws the
 * buttons from the call state on every change. The caller's name and number arrive later through a
 * callback. Clicks go to answer or rejectOrDisconnect, and a disconnected state finishes the
 * screen.
 */
package com.welvarex.view.caller

import android.os.Bundle
import android.telecom.Call
import android.view.View
import android.widget.TextView
import app.call.CallManager
import app.call.ui.CallMeActivity
import com.welvarex.R

/**
 * In-call screen over the call that CallService handed to CallManager. It shows the caller and
 * answers, declines or hangs up through CallManager.actions. It closes once the call is
 * disconnected.
 */
class CallActivity : CallMeActivity() {

    private val callCallback = object : Call.Callback() {
        override fun onStateChanged(call: Call, state: Int) {
            updateState()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call)
        // The callback is registered before the first updateState, so a state change between the
        // two is not missed. It is removed in onDestroy, so the manager stops holding this
        // activity.
        CallManager.actions.addCallback(callCallback)
        // The name may be found on a background thread, so the views are set on the main thread.
        CallManager.actions.resolveContactName(this) { contact ->
            runOnUiThread {
                findViewById<TextView>(R.id.tvCallerName).text = contact.name
                findViewById<TextView>(R.id.tvCallerNumber).text = contact.number
            }
        }
        // Draws the buttons for whatever state the call already had when the screen opened.
        updateState()
    }

    override fun onDestroy() {
        CallManager.actions.removeCallback(callCallback)
        super.onDestroy()
    }

    fun onClick(view: View) {
        // Clicks on any other view id are ignored.
        when (view.id) {
            R.id.btAnswer -> CallManager.actions.answer()
            // A ringing call is rejected; any other call is disconnected.
            R.id.btDecline, R.id.btHangUp -> CallManager.actions.rejectOrDisconnect()
        }
    }

    /**
     * Answer and Decline are shown while the call rings, Hang up otherwise. With no call, or once
     * it is disconnected, the screen closes.
     */
    private fun updateState() {
        val state = CallManager.actions.callState
        // This also closes the screen for a call that ended before the activity was created.
        if (state == Call.STATE_DISCONNECTED) {
            finish()
            return
        }
        val ringing = state == Call.STATE_RINGING
        findViewById<View>(R.id.btAnswer).visibility = if (ringing) View.VISIBLE else View.GONE
        findViewById<View>(R.id.btDecline).visibility = if (ringing) View.VISIBLE else View.GONE
        findViewById<View>(R.id.btHangUp).visibility = if (ringing) View.GONE else View.VISIBLE
    }
}
