/*
 * Lists the Android classes that receive members injection: activities, broadcast receivers,
 * services and fragments, each as an abstract method returning that type. Scope annotations sort
 * them. Activities carry @PerActivity, the phone-state and alarm receivers carry @PerReceiver, and
 * the two services and the boot receiver carry @PerService, while the fragments stay unscoped. The
 * AppModule_Get classes mirror these methods, giving a type its own subcomponent and injector
 * factory with the same scope annotation, so a scope change here has to be made there as well.
 */
package com.welvarex.di.module;

import app.callhistory.view.CallHistoryFragment;
import app.calllog.ui.Sim2CallLogsFragment;
import app.contacts.ui.ContactsFragment;
import app.contacts.adapter2.FavoritesFragment;
import app.melrato.ImportantStatusFragment;
import app.status.other.OtherStatusFragment;
import app.ui.onboarding.steps.OnboardingStepOneFragment;
import app.ui.onboarding.steps.OnboardingStepThreeFragment;
import app.ui.onboarding.steps.OnboardingStepTwoFragment;

import com.welvarex.di.scope.PerActivity;
import com.welvarex.di.scope.PerReceiver;
import com.welvarex.di.scope.PerService;
import com.welvarex.utils.AlarmReceiver;
import com.welvarex.utils.PhoneStateReceiver;
import com.welvarex.utils.receiver.BootCompletedReceiver;
import com.welvarex.view.blockedContacts.BlockedContactsActivity;
import com.welvarex.view.caller.CallActivity;
import com.welvarex.view.custom_webview.CustomWebViewActivity;
import com.welvarex.view.dialpad.DialPadActivity;
import com.welvarex.view.edit_status.EditStatusActivity;
import com.welvarex.view.home.HomeScreenActivity;
import com.welvarex.view.invitefriends.InviteFriendsActivity;
import com.welvarex.view.login.LoginActivity;
import com.welvarex.view.myProfile.MyProfileActivity;
import com.welvarex.view.onBoarding.OnBoardingActivity;
import com.welvarex.view.search.ContactSearchActivity;
import com.welvarex.view.services.MyFirebaseMessagingService;
import com.welvarex.view.services.notification.MyForegroundService;
import com.welvarex.view.splashScreen.SplashScreenActivity;
import com.welvarex.view.veriftOTP.VerifyOTPActivity;

public abstract class AppModule {

    @PerActivity
    public abstract SplashScreenActivity getSplashScreen();

    @PerActivity
    public abstract LoginActivity getLoginScreen();

    @PerActivity
    public abstract VerifyOTPActivity getVerifyActivity();

    @PerActivity
    public abstract MyProfileActivity getMyProfileActivity();

    @PerReceiver
    public abstract PhoneStateReceiver getMyPhoneStateReceiver();

    @PerReceiver
    public abstract AlarmReceiver getAlarmReceiver();

    @PerService
    public abstract MyFirebaseMessagingService getMyFirebaseMessagingService();

    @PerService
    public abstract BootCompletedReceiver getBootCompletedReceiver();

    @PerActivity
    public abstract DialPadActivity getDialPadActivity();

    @PerActivity
    public abstract CallActivity getCallActivity();

    @PerActivity
    public abstract InviteFriendsActivity getInviteFriendsActivity();

    @PerActivity
    public abstract CustomWebViewActivity getCustomWebViewActivity();

    @PerActivity
    public abstract ContactSearchActivity getContactSearchActivity();

    /**
     * This is the CallHistoryFragment from app.callhistory.view, the one picked by the import
     * above.
     */
    public abstract CallHistoryFragment getCallHistoryFragment();

    /**
     * Fully qualified because the simple name CallHistoryFragment is already bound by import to
     * app.callhistory.view. This call-log fragment is the one wired by
     * AppModule_GetCallLogsFragment.
     */
    public abstract app.calllog.ui.CallHistoryFragment getCallLogsFragment();

    public abstract ContactsFragment getContactsFragment();

    /**
     * Sim1CallLogsFragment is written out in full while Sim2CallLogsFragment is imported, but both
     * come from app.calllog.ui.
     */
    public abstract app.calllog.ui.Sim1CallLogsFragment getSim1CallLogsFragment();

    public abstract Sim2CallLogsFragment getSim2CallLogsFragment();

    @PerActivity
    public abstract BlockedContactsActivity getBlockedContactsActivity();

    @PerActivity
    public abstract OnBoardingActivity getOnBoarding();

    public abstract OnboardingStepOneFragment getOnBoardingStepOneFragment();

    public abstract OnboardingStepTwoFragment getOnBoardingStepTwoFragment();

    public abstract OnboardingStepThreeFragment getOnBoardingStepThreeFragment();

    @PerActivity
    public abstract HomeScreenActivity getHomeScreen();

    @PerService
    public abstract MyForegroundService getMyForegroundService();

    @PerActivity
    public abstract EditStatusActivity getEditStatusActivity();

    /**
     * These four use a provides prefix but follow the same shape as the get methods: abstract,
     * unscoped, and returning the fragment to inject.
     */
    public abstract ImportantStatusFragment providesImportantStatusFragment();

    public abstract OtherStatusFragment providesOtherStatusFragment();

    /**
     * Qualified to keep it apart from the imported app.contacts.ui.ContactsFragment, which
     * getContactsFragment returns.
     */
    public abstract app.contacts.adapter2.ContactsFragment providesMyContactsFragment();

    public abstract FavoritesFragment providesFavoriteListingFragment();
}
