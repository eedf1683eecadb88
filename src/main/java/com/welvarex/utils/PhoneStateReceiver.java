/*
 * Reacts to phone-state broadcasts, but only when a non-empty token is stored. On ringing it
 * records the number, rejects blocked numbers, may send an automatic SMS, vibrates, arms an
 * unanswered-call timer and shows a caller overlay. On off-hook it marks the call answered, tells
 * the running foreground service and refreshes the overlay. On idle it reports a missed call or a
 * stopped call, then clears every flag, the timer and the overlay. Static fields carry the call's
 * state from one broadcast to the next, so the code relies on ringing or off-hook arriving before
 * idle.
 */
package com.welvarex.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.telecom.TelecomManager;
import android.telephony.PhoneStateListener;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.call.AppPreferences;
import app.call.CallStateListener;
import app.call.DeviceUtils;
import app.call.MissedCallNotifierKt;
import app.call.StatusState;
import app.call.StatusStreams;

import com.welvarex.R;
import com.welvarex.data.AppCallBack;
import com.welvarex.data.DataRepositoryImpl;
import com.welvarex.data.local.TelefonyRoomDatabase;
import com.welvarex.data.model.entity.UserProfile;
import com.welvarex.data.model.event.UpdateUIEvent;
import com.welvarex.view.services.notification.MyForegroundService;

import io.paperdb.Paper;
import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import dagger.android.AndroidInjection;

import timber.log.Timber;

public class PhoneStateReceiver extends BroadcastReceiver {
	/**
	 * Set on ringing and cleared on idle or when a blocked call is rejected; at idle, ringing
	 * without offHook means a missed call.
	 */
	public static boolean ringing = false;
	public static boolean offHook = false;
	/**
	 * Read by the cut-after timer; once off-hook sets it, the timer leaves the call alone.
	 */
	public static Boolean callAnswered = false;
	/**
	 * Last number seen; used by the overlay and by missed-call reports, with "" sent when it is
	 * null.
	 */
	public static String incomingNumber;
	/**
	 * The overlay currently on screen, or null; showCallerDialog removes any old one first, so at
	 * most one is kept here.
	 */
	public static View callerDialogView;
	/**
	 * True from off-hook to idle; a second ringing during that time only records its number.
	 */
	public static Boolean callActive = false;
	/**
	 * Created and registered for call-state changes once, on the first broadcast that finds it
	 * null.
	 */
	public static CallStateListener vibrationHelper;
	/**
	 * Runs the cut-after timer of the ringing call; idle cancels it, so it cannot end a later call.
	 */
	public static Handler cutAfterHandler;
	public Vibrator vibrator;
	@Inject
	public AppPreferences preferences;
	@Inject
	public DataRepositoryImpl dataRepository;
	@Inject
	public TelefonyRoomDatabase database;
	/**
	 * Replaced on every broadcast; the profile callback disposes it after one result.
	 */
	public CompositeDisposable disposable;

	@Override
	public void onReceive(final Context context, Intent intent) {
		// Must run first, since preferences is read just below.
		AndroidInjection.inject(this, context);
		Timber.d("PhoneStateReceiver: onReceive");
		disposable = new CompositeDisposable();
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

		if (vibrationHelper == null) {
			vibrationHelper = new CallStateListener(vibrator);
			((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
					.listen(vibrationHelper, PhoneStateListener.LISTEN_CALL_STATE);
		}
		Timber.d(intent.getAction());
		// Only PHONE_STATE broadcasts for a user with a non-empty token are handled; everything
		// else is ignored.
		if (preferences.getToken() != null && !TextUtils.isEmpty(preferences.getToken())
				&& intent.getAction() != null && intent.getAction().equals("android.intent.action.PHONE_STATE")) {
			String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
			Timber.d("PhoneStateReceiver: state=%s", state);
			if (state != null) {

				if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
					ringing = true;
					// Posted before the number check, so the UI refreshes even when the number is
					// missing.
					EventBus.getDefault().post(new UpdateUIEvent());
					String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
					// Leaves ringing true, so a later idle still reports a missed call, with "" as
					// its number.
					if (number == null) {
						return;
					}
					incomingNumber = number;

					// Falls back to an empty list when nothing is stored under this key.
					List<String> blockedList = Paper.get("blocked_list", new ArrayList<String>());

					// Reject calls from blocked numbers, ignoring the +91 prefix
					if (blockedList.size() > 0) {
						for (int i = 0; i < blockedList.size(); i++) {
							if (!TextUtils.isEmpty(blockedList.get(i))) {
								// Every "+91" is removed from both sides, so "+919876543210" and
								// "9876543210" both become "9876543210" and match.
								String cleanBlockedNumber = blockedList.get(i).replace("+91", "");
								String cleanIncomingNumber = number.replace("+91", "");
								if (cleanBlockedNumber.equalsIgnoreCase(cleanIncomingNumber)) {
									// A rejected blocked call is not reported as missed at idle.
									ringing = false;
									// Returning here skips the SMS, vibration, timer and overlay
									// for the blocked call.
									endCall(context);
									return;
								}
							}
						}
					}

					if (callActive) {
						return;
					}
					// Asynchronous lookup: the SMS goes out only when the message is non-empty,
					// the status type is "Important" in any case, and the selected status is not
					// the default one.
					disposable.add(dataRepository.getUserProfileInformationOnce(new AppCallBack<UserProfile>() {
						@Override
						public void onSuccess(UserProfile data) {
							if (data.getSmsMessage() != null && !data.getSmsMessage().isEmpty() && data.getSelectedStatusType()
									.equalsIgnoreCase("Important")
									&& !data.getSelectedStatusId()
									.equals(preferences.getDefaultUserStatus())) {
								sendSms(context, number, data.getSmsMessage());
							}
							disposable.dispose();
						}

						@Override
						public void onFailure(@Nullable String error, Throwable throwable) {
                            disposable.dispose();
						}
					}));
					if (preferences.isVibrate()) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
							// Wait 0 ms, buzz 100 ms, pause 500 ms, buzz 300 ms; repeat index 0
							// loops the whole pattern until vibrator.cancel().
							long[] pattern = {0, 100, 500, 300};
							if (!callActive)
								vibrator.vibrate(VibrationEffect.createWaveform(pattern, 0));
						} else {
							if (!callActive)
								vibrator.vibrate(15000);
						}
					}
					// End the call after a delay if it has not been answered
					if (preferences.isCutAfter2Calls()) {
						// Created once and kept static, so idle can remove the pending runnable.
						if (cutAfterHandler == null) cutAfterHandler = new Handler();
						cutAfterHandler.postDelayed(new Runnable() {
							public void run() {
								// After 11000 ms the call is ended only if off-hook never set
								// callAnswered.
								if (!callAnswered) {
									endCall(context);
									vibrator.cancel();
								}
							}
						}, 11000);
					}
					showCallerDialog(context);

				} else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
					offHook = true;
					Intent serviceIntent = new Intent(context, MyForegroundService.class);
					serviceIntent.setAction("call_started");
					// The "call_started" intent is sent only to a service that is already running;
					// otherwise nothing is started.
					if (isServiceRunning(MyForegroundService.class, context)) {
						ContextCompat.startForegroundService(context, serviceIntent);
					}
					// Both flags set here keep the cut-after timer from ending the answered call.
					callActive = callAnswered = true;
					vibrator.cancel();
					String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
					// With no number the overlay stays as it was.
					if (number == null) {
						return;
					}
					incomingNumber = number;
					showCallerDialog(context);
				} else if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {

					// Ringing that never went off-hook is a missed call: the running service gets
					// a MissedCallState and "call_stopped", otherwise the stored count grows and a
					// notification shows it (stored 2 becomes 3, and 3 is shown).
					if ((ringing) && (!offHook)) {
						if (isServiceRunning(MyForegroundService.class, context)) {
							StatusStreams.getStatusSubject().onNext(new StatusState.MissedCallState(incomingNumber != null ? incomingNumber : ""));
							Intent serviceIntent = new Intent(context, MyForegroundService.class);
							serviceIntent.setAction("call_stopped");
							ContextCompat.startForegroundService(context, serviceIntent);
						} else {
							preferences.setMissedCallCount(preferences.getMissedCallCount() + 1);
							MissedCallNotifierKt.showMissedCallNotification((Application) context.getApplicationContext(),
									preferences.getMissedCallCount(), incomingNumber != null ? incomingNumber : "");
						}
					} else if (offHook && isServiceRunning(MyForegroundService.class, context)) {
						// A call that was answered or placed has ended: the user is no longer on a call.
						Intent serviceIntent = new Intent(context, MyForegroundService.class);
						serviceIntent.setAction("call_stopped");
						ContextCompat.startForegroundService(context, serviceIntent);
					}

					// Runs whatever branch came before, so the next call starts with all flags
					// cleared, no cut-after timer and no caller overlay.
					vibrator.cancel();
					// Removing every callback makes sure a timer from this call can't end a later
					// one.
					if (cutAfterHandler != null) cutAfterHandler.removeCallbacksAndMessages(null);
					// A failed removal is logged and does not stop the flags below from being
					// reset.
					try {
						if (callerDialogView != null) {
							((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).removeViewImmediate(callerDialogView);
							callerDialogView = null;
						}
					} catch (Exception e) {
						Timber.e(e);
					}
					ringing = false;
					offHook = false;
					callAnswered = callActive = false;
				}
			}
		}
	}

	/**
	 * Stops an ongoing call.
	 */
	public final void endCall(Context context) {
		// Every failure, including missing permission or a missing hidden class, is printed and
		// swallowed, so the caller never learns whether the call ended.
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
				if (telecomManager != null) {
					Timber.d("Ending call");
					telecomManager.endCall();
				}
			} else {
				// Older versions: end the call through the hidden ITelephony interface
				String serviceManagerName = "android.os.ServiceManager";
				String serviceManagerNativeName = "android.os.ServiceManagerNative";
				String telephonyName = "com.android.internal.telephony.ITelephony";
				Class<?> telephonyClass;
				Class<?> telephonyStubClass;
				Class<?> serviceManagerClass;
				Class<?> serviceManagerNativeClass;
				Method telephonyEndCall;
				Object telephonyObject;
				Object serviceManagerObject;
				telephonyClass = Class.forName(telephonyName);
				// Takes the first nested class of the telephony interface as its stub, so this
				// depends on that class order.
				telephonyStubClass = telephonyClass.getClasses()[0];
				serviceManagerClass = Class.forName(serviceManagerName);
				serviceManagerNativeClass = Class.forName(serviceManagerNativeName);

				Method getService = serviceManagerClass.getMethod("getService", String.class);

				Method tempInterfaceMethod = serviceManagerNativeClass.getMethod("asInterface", IBinder.class);

				// A local Binder with no interface is wrapped by asInterface to get an object on
				// which getService can be invoked.
				Binder tmpBinder = new Binder();
				tmpBinder.attachInterface(null, "fake");

				serviceManagerObject = tempInterfaceMethod.invoke(null, tmpBinder);
				// Fetches the binder registered as "phone" and turns it into the telephony
				// interface, whose endCall is then invoked.
				IBinder retbinder = (IBinder) getService.invoke(serviceManagerObject, "phone");
				Method serviceMethod = telephonyStubClass.getMethod("asInterface", IBinder.class);

				telephonyObject = serviceMethod.invoke(null, retbinder);
				telephonyEndCall = telephonyClass.getMethod("endCall");

				telephonyEndCall.invoke(telephonyObject);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns true as soon as a running service has the same class name; false when the manager is
	 * null or none match.
	 */
	public final boolean isServiceRunning(Class<?> serviceClass, Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (manager != null) {
			for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
				if (serviceClass.getName().equals(service.service.getClassName())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Sends one text with no sent or delivery intents, so "Message Sent" means the request was
	 * handed off, not delivered; an error shows its message in a toast instead.
	 */
	public void sendSms(Context context, String number, String smsText) {
		try {
			SmsManager smsManager = SmsManager.getDefault();
			smsManager.sendTextMessage(number, null, smsText, null, null);
			Toast.makeText(context, "Message Sent", Toast.LENGTH_LONG).show();
		} catch (Exception ex) {
			Toast.makeText(context, ex.getMessage(), Toast.LENGTH_LONG).show();
			ex.printStackTrace();
		}
	}

	public final void showCallerDialog(Context context) {
		// Without overlay permission, or with the popup turned off, nothing is drawn and any
		// existing overlay stays.
		if (!DeviceUtils.Companion.canDrawOverlays(context)) {
			return;
		}
		if (!preferences.isShowCallingPopup()) {
			return;
		}

		int LAYOUT_FLAG;

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
		} else {
			LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		}

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		if (wm == null) {
			return;
		}
		try {
			// The old overlay is removed before a new one is inflated, so off-hook after ringing
			// swaps the view instead of stacking it.
			if (callerDialogView != null) {
				WindowManager wManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
				wManager.removeViewImmediate(callerDialogView);
			}
		} catch (Exception e) {
			Timber.e(e);
		}
		callerDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_caller, null);

		final TextView tvCallerName = callerDialogView.findViewById(R.id.tvCallerName);
		final TextView tvCallerNumber = callerDialogView.findViewById(R.id.tvCallerNumber);
		final TextView tvNamePrefix = callerDialogView.findViewById(R.id.tvNamePrefix);
		View ivClose = callerDialogView.findViewById(R.id.ivClose);

		// Closing by hand clears the static too, so idle has nothing left to remove.
		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					wm.removeViewImmediate(callerDialogView);
					callerDialogView = null;

				} catch (Exception e) {
					Timber.e(e);
				}
			}
		});

		// Name
		String name = MissedCallNotifierKt.lookupContactName(context, incomingNumber);

		// A lookup that returns the number itself is treated as no contact.
		if (name.equals(incomingNumber)) {
			name = "unknown";
		}


		tvCallerNumber.setText(incomingNumber);
		tvCallerName.setText(name);

		// The badge shows the name's first letter in upper case ("alice" gives "A"), or "X" for an
		// unknown caller; an empty name leaves it unchanged.
		if (!name.isEmpty()) {
			if (name.equals("unknown")) {
				tvNamePrefix.setText("X");
			} else {
				tvNamePrefix.setText(name.toUpperCase().substring(0, 1));
			}
		}

		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);

		final WindowManager.LayoutParams params;
		// Full screen height in pixels; the drag handler clamps against it.
		int screenHeight = context.getResources().getDisplayMetrics().heightPixels;

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			// Not focusable and not touch-modal, so touches outside the overlay still reach the
			// windows beneath; it also shows over the lock screen and turns the screen on.
			params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, LAYOUT_FLAG, WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);

			params.gravity = 49;
			params.x = 0;
			// Starts halfway down the display: on a 1920-pixel-high display, y is 960.
			params.y = size.y / 2;
			wm.addView(callerDialogView, params);
		} else {
			params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, LAYOUT_FLAG, WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);

			params.gravity = 49;
			params.x = 0;
			params.y = size.y / 2;
			wm.addView(callerDialogView, params);
		}

		// Lets the overlay be dragged vertically within the screen
		callerDialogView.setOnTouchListener(new View.OnTouchListener() {
			// Drag state, captured on ACTION_DOWN and read on every ACTION_MOVE.
			private float touchStartRawX;
			private float touchStartRawY;
			private int startWindowY;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						int initialX = params.x;
						startWindowY = params.y;
						touchStartRawX = event.getRawX();
						touchStartRawY = event.getRawY();
						return true;
					// Consumed without moving the window, so a tap does not shift it.
					case MotionEvent.ACTION_UP:
						float xDiff = event.getRawX() - touchStartRawX;
						float yDiff = event.getRawY() - touchStartRawY;
						return true;
					case MotionEvent.ACTION_MOVE:
						// New y is the start y plus the vertical drag, clamped between 0 and
						// screen height minus overlay height: with a 2000-pixel screen and a
						// 300-pixel overlay, a drag to 1800 stops at 1700, and a drag to -40 stops
						// at 0.
						float translationY = event.getRawY() - touchStartRawY;
						int toYPos = (startWindowY + (int) translationY);
						if (toYPos > screenHeight - callerDialogView.getMeasuredHeight()) {
							toYPos = screenHeight - callerDialogView.getMeasuredHeight();
						} else if (toYPos < 0) {
							toYPos = 0;
						}
						params.x = 0;
						params.y = toYPos;
						wm.updateViewLayout(callerDialogView, params);
						return true;
				}
				// Other actions are not consumed.
				return false;
			}

		});

	}
}
