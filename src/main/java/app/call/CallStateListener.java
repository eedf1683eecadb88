package app.call;

import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.welvarex.data.model.event.UpdateUIEvent;

import java.util.Date;
import org.greenrobot.eventbus.EventBus;

public class CallStateListener extends PhoneStateListener {
    public Vibrator vibrator;
    public boolean isRinging;
    /**
     * Starting idle means a first IDLE callback is ignored as no change.
     */
    public int lastCallState = TelephonyManager.CALL_STATE_IDLE;


    public CallStateListener(Vibrator vibrator) {
        this.vibrator = vibrator;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        // Only real transitions are handled, and lastCallState is updated only after one, so
        // repeated callbacks with the same state do nothing.
        if (lastCallState == state) {
            // No change
            return;
        }
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                isRinging = true;
                new Date();
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                //A call is dialling, active or on hold
                EventBus.getDefault().post(new UpdateUIEvent());
                // Vibration stops whenever the line goes off-hook, answering included. Answering a
                // ringing call leaves isRinging true.
                if (lastCallState != TelephonyManager.CALL_STATE_RINGING) {
                    isRinging = false;
                    new Date();
                }
                vibrator.cancel();
                break;
            // On hang-up, vibration is cancelled whenever a ring was seen: after ringing → off-hook
            // → idle, and for a missed call going from ringing straight to idle.
            case TelephonyManager.CALL_STATE_IDLE: {

//                Call Disconnected
                if (isRinging)
                    vibrator.cancel();
                break;
            }
        }
        lastCallState = state;
    }

}
