/*
 * Builds the app's object graph and fills the fields of its activities, fragments, receivers and
 * services from it. A Builder takes the Application. The component then creates seven providers:
 * six caching ones for the executor, Firestore, preferences, remote manager, Room database and
 * data repository, plus one that hands back the Application. It also holds one factory provider
 * per registered class. inject(WelvarexApplication) gives the application five dispatchers, and
 * all five look up the instance's runtime class in one 30-entry class map. A dispatch then runs
 * provider, new factory, new injector, which sets fields through static setter helpers. Presenters
 * are rebuilt on every injection, while the cached objects are shared by every injector of this
 * component.
 */
package com.welvarex.di.component;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;

import androidx.fragment.app.Fragment;

import app.inject.InjectorSetters;
import app.call.AppPreferences;
import app.call.PhoneStateInjector;
import app.crash.ReceiverInjector;
import app.call.ui.ActivityInjectors;
import app.call.ui.FragmentInjectors;
import app.ui.blocked.BlockedContactsInjectors;
import app.ui.blocked.BlockedContactsPresenter;
import app.renvaza.presenter.EditStatusInjectors;
import app.renvaza.presenter.RingOptionPresenter;
import app.status.presenter.HomeScreenInjectors;
import app.status.presenter.StatusPresenter;
import app.callhistory.view.CallHistoryFragment;
import app.calllog.ui.Sim2CallLogsFragment;
import app.calllog.ui.CallLogsPresenterBinder;
import app.calllog.ui.Sim1CallLogsFragmentInjectors;
import app.calllog.ui.CallHistoryFragmentInjectors;
import app.contacts.ui.ContactsFragment;
import app.contacts.adapter2.ExecutorInjector;
import app.contacts.adapter2.FavoritesFragment;
import app.contacts.adapter2.FavoritesPresenter;
import app.contacts.adapter2.PresenterInjector;
import app.contacts.adapter2.StatusListPresenter;
import app.melrato.ImportantStatusFragment;
import app.melrato.ImportantStatusPresenter;
import app.melrato.RingOptionsBinder;
import app.status.other.OtherStatusBinder;
import app.status.other.OtherStatusFragment;
import app.status.other.OtherStatusPresenter;
import app.ui.onboarding.steps.OnboardingStepOneFragment;
import app.ui.onboarding.steps.OnboardingStepThreeFragment;
import app.ui.onboarding.steps.OnboardingStepTwoFragment;
import app.ui.profile.ProfileBinder;
import app.ui.profile.ProfilePresenter;
import app.service.messaging.MessagingServiceBinder;
import app.ui.inapp.status.ForegroundServiceBinder;
import app.ui.inapp.status.InAppStatusPresenter;
import app.splash.mvp.SplashScreenInjector;
import app.splash.mvp.SplashScreenPresenter;
import app.verifyotp.mvp.VerifyOTPInjector;
import app.verifyotp.mvp.VerifyOTPPresenter;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.welvarex.WelvarexApplication;
import com.welvarex.data.AppExecutor;
import com.welvarex.data.DataRepositoryImpl;
import com.welvarex.data.local.TelefonyRoomDatabase;
import com.welvarex.data.remote.RemoteManagerImpl;
import com.welvarex.di.module.AppExecutorModule;
import com.welvarex.di.module.AppExecutorModule_ProvidesAppExecutorFactory;
import com.welvarex.di.module.AppModule_GetAlarmReceiver;
import com.welvarex.di.module.AppModule_GetBlockedContactsActivity;
import com.welvarex.di.module.AppModule_GetBootCompletedReceiver;
import com.welvarex.di.module.AppModule_GetCallActivity;
import com.welvarex.di.module.AppModule_GetCallHistoryFragment;
import com.welvarex.di.module.AppModule_GetCallLogsFragment;
import com.welvarex.di.module.AppModule_GetContactSearchActivity;
import com.welvarex.di.module.AppModule_GetContactsFragment;
import com.welvarex.di.module.AppModule_GetCustomWebViewActivity;
import com.welvarex.di.module.AppModule_GetDialPadActivity;
import com.welvarex.di.module.AppModule_GetEditStatusActivity;
import com.welvarex.di.module.AppModule_GetHomeScreen;
import com.welvarex.di.module.AppModule_GetInviteFriendsActivity;
import com.welvarex.di.module.AppModule_GetLoginScreen;
import com.welvarex.di.module.AppModule_GetMyFirebaseMessagingService;
import com.welvarex.di.module.AppModule_GetMyForegroundService;
import com.welvarex.di.module.AppModule_GetMyPhoneStateReceiver;
import com.welvarex.di.module.AppModule_GetMyProfileActivity;
import com.welvarex.di.module.AppModule_GetOnBoarding;
import com.welvarex.di.module.AppModule_GetOnBoardingStepOneFragment;
import com.welvarex.di.module.AppModule_GetOnBoardingStepThreeFragment;
import com.welvarex.di.module.AppModule_GetOnBoardingStepTwoFragment;
import com.welvarex.di.module.AppModule_GetSim1CallLogsFragment;
import com.welvarex.di.module.AppModule_GetSim2CallLogsFragment;
import com.welvarex.di.module.AppModule_GetSplashScreen;
import com.welvarex.di.module.AppModule_GetVerifyActivity;
import com.welvarex.di.module.AppModule_ProvidesFavoriteListingFragment;
import com.welvarex.di.module.AppModule_ProvidesImportantStatusFragment;
import com.welvarex.di.module.AppModule_ProvidesMyContactsFragment;
import com.welvarex.di.module.AppModule_ProvidesOtherStatusFragment;
import com.welvarex.di.module.DataRepositoryImplModule;
import com.welvarex.di.module.DataRepositoryImplModule_ProvideDataRepositoryFactory;
import com.welvarex.di.module.LocalModule;
import com.welvarex.di.module.LocalModule_ProvideTelefonyRoomDatabaseFactory;
import com.welvarex.di.module.RemoteModule;
import com.welvarex.di.module.RemoteModule_ProvideFirebaseFirestoreFactory;
import com.welvarex.di.module.RemoteModule_ProvideRemoteManagerFactory;
import com.welvarex.di.module.SharedPreferenceModule;
import com.welvarex.di.module.SharedPreferenceModule_ProvidesSharedPrefFactory;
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

import java.util.Map;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Assigned in initialize as a caching provider, so every get returns the one AppExecutor of this
   * component. The field is public and not final, so assigning it again later would give later
   * injections a different executor from earlier ones, and the repository would keep the first.
   */
  public Provider<AppExecutor> providesAppExecutorProvider;

  /**
   * Hands back the Application given to the Builder instead of creating one. The preferences and
   * database factories read it, so both work from the same Application object.
   */
  public Provider<Application> applicationProvider;

  /**
   * Cached Firestore instance. Every activity injector hands out this object, and it is also the
   * one the remote manager is built from, so they all share one Firestore.
   */
  public Provider<FirebaseFirestore> provideFirebaseFirestoreProvider;

  /**
   * Cached preferences object, built from the Application. Nearly every injector reads it, so all
   * injected classes of this component see one AppPreferences instance.
   */
  public Provider<AppPreferences> providesSharedPrefProvider;

  /**
   * Cached remote manager, built from the Firestore provider. Nothing here injects it directly; it
   * reaches callers only through the data repository.
   */
  public Provider<RemoteManagerImpl> provideRemoteManagerProvider;

  /**
   * Each subcomponent-factory provider below, unlike the caching ones above, returns a new factory
   * object on every get. The class map holds these providers, cast to raw Provider, as its values.
   */
  public Provider<AppModule_GetSplashScreen.SplashScreenActivitySubcomponent.Factory> splashScreenActivitySubcomponentFactoryProvider;

  public Provider<AppModule_GetLoginScreen.LoginActivitySubcomponent.Factory> loginActivitySubcomponentFactoryProvider;

  public Provider<AppModule_GetHomeScreen.HomeScreenActivitySubcomponent.Factory> homeScreenActivitySubcomponentFactoryProvider;

  public Provider<AppModule_GetOnBoarding.OnBoardingActivitySubcomponent.Factory> onBoardingActivitySubcomponentFactoryProvider;

  public Provider<AppModule_GetVerifyActivity.VerifyOTPActivitySubcomponent.Factory> verifyOTPActivitySubcomponentFactoryProvider;

  public Provider<AppModule_GetEditStatusActivity.EditStatusActivitySubcomponent.Factory> editStatusActivitySubcomponentFactoryProvider;

  public Provider<AppModule_GetInviteFriendsActivity.InviteFriendsActivitySubcomponent.Factory> inviteFriendsActivitySubcomponentFactoryProvider;

  public Provider<AppModule_GetBlockedContactsActivity.BlockedContactsActivitySubcomponent.Factory> blockedContactsActivitySubcomponentFactoryProvider;

  public Provider<AppModule_GetMyProfileActivity.MyProfileActivitySubcomponent.Factory> myProfileActivitySubcomponentFactoryProvider;

  public Provider<AppModule_GetDialPadActivity.DialPadActivitySubcomponent.Factory> dialPadActivitySubcomponentFactoryProvider;

  public Provider<AppModule_GetContactSearchActivity.ContactSearchActivitySubcomponent.Factory> contactSearchActivitySubcomponentFactoryProvider;

  public Provider<AppModule_GetCustomWebViewActivity.CustomWebViewActivitySubcomponent.Factory> customWebViewActivitySubcomponentFactoryProvider;

  public Provider<AppModule_ProvidesImportantStatusFragment.ImportantStatusFragmentSubcomponent.Factory> importantStatusFragmentSubcomponentFactoryProvider;

  public Provider<AppModule_ProvidesOtherStatusFragment.OtherStatusFragmentSubcomponent.Factory> otherStatusFragmentSubcomponentFactoryProvider;

  public Provider<AppModule_ProvidesMyContactsFragment.MyContactsFragmentSubcomponent.Factory> myContactsFragmentSubcomponentFactoryProvider;

  public Provider<AppModule_ProvidesFavoriteListingFragment.FavoriteListingFragmentSubcomponent.Factory> favoriteListingFragmentSubcomponentFactoryProvider;

  public Provider<AppModule_GetContactsFragment.ContactsFragmentSubcomponent.Factory> contactsFragmentSubcomponentFactoryProvider;

  public Provider<AppModule_GetCallLogsFragment.CallLogsFragmentSubcomponent.Factory> callLogsFragmentSubcomponentFactoryProvider;

  public Provider<AppModule_GetCallHistoryFragment.CallHistoryFragmentSubcomponent.Factory> callHistoryFragmentSubcomponentFactoryProvider;

  public Provider<AppModule_GetSim1CallLogsFragment.Sim1CallLogsFragmentSubcomponent.Factory> sim1CallLogsFragmentSubcomponentFactoryProvider;

  public Provider<AppModule_GetSim2CallLogsFragment.Sim2CallLogsFragmentSubcomponent.Factory> sim2CallLogsFragmentSubcomponentFactoryProvider;

  public Provider<AppModule_GetOnBoardingStepOneFragment.OnBoardingStepOneFragmentSubcomponent.Factory> onBoardingStepOneFragmentSubcomponentFactoryProvider;

  public Provider<AppModule_GetOnBoardingStepTwoFragment.OnBoardingStepTwoFragmentSubcomponent.Factory> onBoardingStepTwoFragmentSubcomponentFactoryProvider;

  public Provider<AppModule_GetOnBoardingStepThreeFragment.OnBoardingStepThreeFragmentSubcomponent.Factory> onBoardingStepThreeFragmentSubcomponentFactoryProvider;

  public Provider<AppModule_GetCallActivity.CallActivitySubcomponent.Factory> callActivitySubcomponentFactoryProvider;

  public Provider<AppModule_GetMyPhoneStateReceiver.PhoneStateReceiverSubcomponent.Factory> phoneStateReceiverSubcomponentFactoryProvider;

  public Provider<AppModule_GetAlarmReceiver.AlarmReceiverSubcomponent.Factory> alarmReceiverSubcomponentFactoryProvider;

  public Provider<AppModule_GetMyFirebaseMessagingService.MyFirebaseMessagingServiceSubcomponent.Factory> myFirebaseMessagingServiceSubcomponentFactoryProvider;

  public Provider<AppModule_GetMyForegroundService.MyForegroundServiceSubcomponent.Factory> myForegroundServiceSubcomponentFactoryProvider;

  public Provider<AppModule_GetBootCompletedReceiver.BootCompletedReceiverSubcomponent.Factory> bootCompletedReceiverSubcomponentFactoryProvider;

  /**
   * Cached Room database, built from the Application. The phone-state receiver gets this same
   * object, and so does the repository, because both read this one caching provider.
   */
  public Provider<TelefonyRoomDatabase> provideTelefonyRoomDatabaseProvider;

  /**
   * Cached data repository. Every presenter in this class is built from it, so all presenters
   * share one repository even though each presenter is new.
   */
  public Provider<DataRepositoryImpl> provideDataRepositoryProvider;

  /**
   * Private, so Builder.build is the only way to obtain a component. The modules are built fresh
   * by build, and the Application is checked for null before this constructor is reached.
   */
  private DaggerAppComponent(
      AppExecutorModule appExecutorModuleParam,
      SharedPreferenceModule sharedPreferenceModuleParam,
      DataRepositoryImplModule dataRepositoryImplModuleParam,
      RemoteModule remoteModuleParam,
      LocalModule localModuleParam,
      Application applicationParam) {

    // All field assignment is moved to initialize. Until that call returns, every provider field
    // is null, and the class map cannot be built.
    initialize(
        appExecutorModuleParam,
        sharedPreferenceModuleParam,
        dataRepositoryImplModuleParam,
        remoteModuleParam,
        localModuleParam,
        applicationParam);

  }

  /**
   * Returns a new Builder each time. The Builder's constructor is private, and the enclosing class
   * can call it here.
   */
  public static AppComponent.Builder builder() {
    return new DaggerAppComponent.Builder();
  }

  /**
   * Every call builds a new dispatcher over a newly built class map. The Activity, Service,
   * BroadcastReceiver, Fragment and Object dispatchers all see the same 30 entries; the type
   * parameter only limits which instances each one accepts. Lookup uses the instance's runtime
   * class. The Object one serves every kind, as dagger-android's HasAndroidInjector asks. An
   * instance whose class is not a key, including a subclass of a registered class, makes inject
   * throw. The string-keyed map passed alongside is always empty, so the class keys are the only
   * source of factories.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
  }

  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    // Only injectWelvarexApplication calls this; no injector in this class gives a service
    // dispatcher to a service instance.
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
  }

  private DispatchingAndroidInjector<BroadcastReceiver> getDispatchingAndroidInjectorOfBroadcastReceiver() {
    // Only the application receives a BroadcastReceiver dispatcher. The receiver injectors further
    // down set no dispatcher on their receivers.
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
  }

  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    // Called by the application injector, by every activity injector and by every fragment
    // injector. A single activity injection therefore builds the map twice, once for this
    // dispatcher and once for the activity one.
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
  }

  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    // Only the application is handed this dispatcher.
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
  }

  /**
   * Keys are exact Class objects. Example: injecting a HomeScreenActivity finds
   * HomeScreenActivity.class and takes the home-screen factory provider. The values are providers,
   * not factories, so no factory exists until a dispatch for that class calls get on its provider.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    // Expected size 30 matches the number of put calls: 13 activities, 12 fragments, 3 receivers
    // and 2 services. A mismatch only costs a resize. ImmutableMap.Builder.build() throws
    // IllegalArgumentException if a class key repeats, so each class can be registered once. It
    // also rejects null values, so calling this before initialize has assigned every factory field
    // throws NullPointerException. Two ContactsFragment and two CallHistoryFragment classes live in
    // different packages, which is why one of each pair is written fully qualified.
    // The call-log CallHistoryFragment is served by the call-logs factory, Sim1CallLogsFragment by
    // the sim1 one and Sim2CallLogsFragment by the sim2 one. The raw Provider casts
    // are needed because a Provider of one specific factory type is not a
    // Provider<AndroidInjector.Factory<?>> under Java generics.
    return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(30).put(SplashScreenActivity.class, (Provider) splashScreenActivitySubcomponentFactoryProvider).put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider).put(HomeScreenActivity.class, (Provider) homeScreenActivitySubcomponentFactoryProvider).put(OnBoardingActivity.class, (Provider) onBoardingActivitySubcomponentFactoryProvider).put(VerifyOTPActivity.class, (Provider) verifyOTPActivitySubcomponentFactoryProvider).put(EditStatusActivity.class, (Provider) editStatusActivitySubcomponentFactoryProvider).put(InviteFriendsActivity.class, (Provider) inviteFriendsActivitySubcomponentFactoryProvider).put(BlockedContactsActivity.class, (Provider) blockedContactsActivitySubcomponentFactoryProvider).put(MyProfileActivity.class, (Provider) myProfileActivitySubcomponentFactoryProvider).put(DialPadActivity.class, (Provider) dialPadActivitySubcomponentFactoryProvider).put(ContactSearchActivity.class, (Provider) contactSearchActivitySubcomponentFactoryProvider).put(CustomWebViewActivity.class, (Provider) customWebViewActivitySubcomponentFactoryProvider).put(ImportantStatusFragment.class, (Provider) importantStatusFragmentSubcomponentFactoryProvider).put(OtherStatusFragment.class, (Provider) otherStatusFragmentSubcomponentFactoryProvider).put(app.contacts.adapter2.ContactsFragment.class, (Provider) myContactsFragmentSubcomponentFactoryProvider).put(FavoritesFragment.class, (Provider) favoriteListingFragmentSubcomponentFactoryProvider).put(ContactsFragment.class, (Provider) contactsFragmentSubcomponentFactoryProvider).put(app.calllog.ui.CallHistoryFragment.class, (Provider) callLogsFragmentSubcomponentFactoryProvider).put(CallHistoryFragment.class, (Provider) callHistoryFragmentSubcomponentFactoryProvider).put(app.calllog.ui.Sim1CallLogsFragment.class, (Provider) sim1CallLogsFragmentSubcomponentFactoryProvider).put(Sim2CallLogsFragment.class, (Provider) sim2CallLogsFragmentSubcomponentFactoryProvider).put(OnboardingStepOneFragment.class, (Provider) onBoardingStepOneFragmentSubcomponentFactoryProvider).put(OnboardingStepTwoFragment.class, (Provider) onBoardingStepTwoFragmentSubcomponentFactoryProvider).put(OnboardingStepThreeFragment.class, (Provider) onBoardingStepThreeFragmentSubcomponentFactoryProvider).put(CallActivity.class, (Provider) callActivitySubcomponentFactoryProvider).put(PhoneStateReceiver.class, (Provider) phoneStateReceiverSubcomponentFactoryProvider).put(AlarmReceiver.class, (Provider) alarmReceiverSubcomponentFactoryProvider).put(MyFirebaseMessagingService.class, (Provider) myFirebaseMessagingServiceSubcomponentFactoryProvider).put(MyForegroundService.class, (Provider) myForegroundServiceSubcomponentFactoryProvider).put(BootCompletedReceiver.class, (Provider) bootCompletedReceiverSubcomponentFactoryProvider).build();
  }

  /**
   * Assigns the 30 subcomponent-factory providers first and then the seven object-graph providers.
   * The anonymous factory providers read no fields when they are constructed, so their order among
   * themselves is free. The graph providers must follow their dependencies, because each create
   * call receives the field's value at that moment.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final AppExecutorModule appExecutorModuleParam,
      final SharedPreferenceModule sharedPreferenceModuleParam,
      final DataRepositoryImplModule dataRepositoryImplModuleParam,
      final RemoteModule remoteModuleParam,
      final LocalModule localModuleParam,
      final Application applicationParam) {
    // Each get makes a new SplashScreenActivitySubcomponentFactory. That class is an inner class,
    // so the new object is bound to this component and later reads this component's provider
    // fields.
    this.splashScreenActivitySubcomponentFactoryProvider = new Provider<AppModule_GetSplashScreen.SplashScreenActivitySubcomponent.Factory>() {
      @Override
      public AppModule_GetSplashScreen.SplashScreenActivitySubcomponent.Factory get() {
        return new SplashScreenActivitySubcomponentFactory();
      }
    };
    // Same pattern as the splash provider: a fresh, stateless login factory on every get, with no
    // caching.
    this.loginActivitySubcomponentFactoryProvider = new Provider<AppModule_GetLoginScreen.LoginActivitySubcomponent.Factory>() {
      @Override
      public AppModule_GetLoginScreen.LoginActivitySubcomponent.Factory get() {
        return new LoginActivitySubcomponentFactory();
      }
    };
    // The home-screen factory made here leads to a StatusPresenter being built on each home-screen
    // injection.
    this.homeScreenActivitySubcomponentFactoryProvider = new Provider<AppModule_GetHomeScreen.HomeScreenActivitySubcomponent.Factory>() {
      @Override
      public AppModule_GetHomeScreen.HomeScreenActivitySubcomponent.Factory get() {
        return new HomeScreenActivitySubcomponentFactory();
      }
    };
    // A fresh onboarding-activity factory per get. Its injector sets only the five activity
    // fields.
    this.onBoardingActivitySubcomponentFactoryProvider = new Provider<AppModule_GetOnBoarding.OnBoardingActivitySubcomponent.Factory>() {
      @Override
      public AppModule_GetOnBoarding.OnBoardingActivitySubcomponent.Factory get() {
        return new OnBoardingActivitySubcomponentFactory();
      }
    };
    // A fresh factory for the OTP verification activity. Its injector adds a VerifyOTPPresenter
    // after the activity fields.
    this.verifyOTPActivitySubcomponentFactoryProvider = new Provider<AppModule_GetVerifyActivity.VerifyOTPActivitySubcomponent.Factory>() {
      @Override
      public AppModule_GetVerifyActivity.VerifyOTPActivitySubcomponent.Factory get() {
        return new VerifyOTPActivitySubcomponentFactory();
      }
    };
    // Provider of the edit-status factory. The injector it leads to sets preferences through two
    // different helpers.
    this.editStatusActivitySubcomponentFactoryProvider = new Provider<AppModule_GetEditStatusActivity.EditStatusActivitySubcomponent.Factory>() {
      @Override
      public AppModule_GetEditStatusActivity.EditStatusActivitySubcomponent.Factory get() {
        return new EditStatusActivitySubcomponentFactory();
      }
    };
    // Provider of the invite-friends factory. That injector sets the five activity fields and
    // nothing else.
    this.inviteFriendsActivitySubcomponentFactoryProvider = new Provider<AppModule_GetInviteFriendsActivity.InviteFriendsActivitySubcomponent.Factory>() {
      @Override
      public AppModule_GetInviteFriendsActivity.InviteFriendsActivitySubcomponent.Factory get() {
        return new InviteFriendsActivitySubcomponentFactory();
      }
    };
    // Provider of the blocked-contacts factory. Its injector builds a BlockedContactsPresenter
    // from the shared repository.
    this.blockedContactsActivitySubcomponentFactoryProvider = new Provider<AppModule_GetBlockedContactsActivity.BlockedContactsActivitySubcomponent.Factory>() {
      @Override
      public AppModule_GetBlockedContactsActivity.BlockedContactsActivitySubcomponent.Factory get(
          ) {
        return new BlockedContactsActivitySubcomponentFactory();
      }
    };
    // Provider of the profile factory. Its injector binds a ProfilePresenter through
    // ProfileBinder.
    this.myProfileActivitySubcomponentFactoryProvider = new Provider<AppModule_GetMyProfileActivity.MyProfileActivitySubcomponent.Factory>() {
      @Override
      public AppModule_GetMyProfileActivity.MyProfileActivitySubcomponent.Factory get() {
        return new MyProfileActivitySubcomponentFactory();
      }
    };
    // Provider of the dial-pad factory, which leads to the plain five-field activity injection.
    this.dialPadActivitySubcomponentFactoryProvider = new Provider<AppModule_GetDialPadActivity.DialPadActivitySubcomponent.Factory>() {
      @Override
      public AppModule_GetDialPadActivity.DialPadActivitySubcomponent.Factory get() {
        return new DialPadActivitySubcomponentFactory();
      }
    };
    // Provider of the contact-search factory, again with only the five activity fields.
    this.contactSearchActivitySubcomponentFactoryProvider = new Provider<AppModule_GetContactSearchActivity.ContactSearchActivitySubcomponent.Factory>() {
      @Override
      public AppModule_GetContactSearchActivity.ContactSearchActivitySubcomponent.Factory get() {
        return new ContactSearchActivitySubcomponentFactory();
      }
    };
    // Provider of the custom web-view factory. No presenter is involved.
    this.customWebViewActivitySubcomponentFactoryProvider = new Provider<AppModule_GetCustomWebViewActivity.CustomWebViewActivitySubcomponent.Factory>() {
      @Override
      public AppModule_GetCustomWebViewActivity.CustomWebViewActivitySubcomponent.Factory get(
          ) {
        return new CustomWebViewActivitySubcomponentFactory();
      }
    };
    // The first fragment factory provider. Fragment injectors set preferences and a fragment
    // dispatcher, but no activity dispatcher, executor or Firestore.
    this.importantStatusFragmentSubcomponentFactoryProvider = new Provider<AppModule_ProvidesImportantStatusFragment.ImportantStatusFragmentSubcomponent.Factory>() {
      @Override
      public AppModule_ProvidesImportantStatusFragment.ImportantStatusFragmentSubcomponent.Factory get(
          ) {
        return new ImportantStatusFragmentSubcomponentFactory();
      }
    };
    // Provider of the other-status fragment factory. Its injector binds an OtherStatusPresenter.
    this.otherStatusFragmentSubcomponentFactoryProvider = new Provider<AppModule_ProvidesOtherStatusFragment.OtherStatusFragmentSubcomponent.Factory>() {
      @Override
      public AppModule_ProvidesOtherStatusFragment.OtherStatusFragmentSubcomponent.Factory get(
          ) {
        return new OtherStatusFragmentSubcomponentFactory();
      }
    };
    // Mapped in the class map to app.contacts.adapter2.ContactsFragment, not to the
    // ContactsFragment imported from app.contacts.ui.
    this.myContactsFragmentSubcomponentFactoryProvider = new Provider<AppModule_ProvidesMyContactsFragment.MyContactsFragmentSubcomponent.Factory>() {
      @Override
      public AppModule_ProvidesMyContactsFragment.MyContactsFragmentSubcomponent.Factory get() {
        return new MyContactsFragmentSubcomponentFactory();
      }
    };
    // Mapped to FavoritesFragment. Its injector sets both a presenter and preferences through
    // PresenterInjector.
    this.favoriteListingFragmentSubcomponentFactoryProvider = new Provider<AppModule_ProvidesFavoriteListingFragment.FavoriteListingFragmentSubcomponent.Factory>() {
      @Override
      public AppModule_ProvidesFavoriteListingFragment.FavoriteListingFragmentSubcomponent.Factory get(
          ) {
        return new FavoriteListingFragmentSubcomponentFactory();
      }
    };
    // Mapped to the imported ContactsFragment from app.contacts.ui. That injector sets only the
    // two common fragment fields.
    this.contactsFragmentSubcomponentFactoryProvider = new Provider<AppModule_GetContactsFragment.ContactsFragmentSubcomponent.Factory>() {
      @Override
      public AppModule_GetContactsFragment.ContactsFragmentSubcomponent.Factory get() {
        return new ContactsFragmentSubcomponentFactory();
      }
    };
    // Mapped to app.calllog.ui.CallHistoryFragment. That fragment gets a CallLogsPresenter and the
    // executor.
    this.callLogsFragmentSubcomponentFactoryProvider = new Provider<AppModule_GetCallLogsFragment.CallLogsFragmentSubcomponent.Factory>() {
      @Override
      public AppModule_GetCallLogsFragment.CallLogsFragmentSubcomponent.Factory get() {
        return new CallLogsFragmentSubcomponentFactory();
      }
    };
    // Mapped to the imported CallHistoryFragment from app.callhistory.view. It receives only
    // preferences and the fragment dispatcher.
    this.callHistoryFragmentSubcomponentFactoryProvider = new Provider<AppModule_GetCallHistoryFragment.CallHistoryFragmentSubcomponent.Factory>() {
      @Override
      public AppModule_GetCallHistoryFragment.CallHistoryFragmentSubcomponent.Factory get() {
        return new CallHistoryFragmentSubcomponentFactory();
      }
    };
    // Provider of the factory for app.calllog.ui.Sim1CallLogsFragment.
    this.sim1CallLogsFragmentSubcomponentFactoryProvider = new Provider<AppModule_GetSim1CallLogsFragment.Sim1CallLogsFragmentSubcomponent.Factory>() {
      @Override
      public AppModule_GetSim1CallLogsFragment.Sim1CallLogsFragmentSubcomponent.Factory get() {
        return new Sim1CallLogsFragmentSubcomponentFactory();
      }
    };
    // Provider of the factory for Sim2CallLogsFragment. It is paired in the class map with the
    // sim2 entry.
    this.sim2CallLogsFragmentSubcomponentFactoryProvider = new Provider<AppModule_GetSim2CallLogsFragment.Sim2CallLogsFragmentSubcomponent.Factory>() {
      @Override
      public AppModule_GetSim2CallLogsFragment.Sim2CallLogsFragmentSubcomponent.Factory get() {
        return new Sim2CallLogsFragmentSubcomponentFactory();
      }
    };
    // The three onboarding-step providers that follow differ only in the fragment class each
    // factory accepts.
    this.onBoardingStepOneFragmentSubcomponentFactoryProvider = new Provider<AppModule_GetOnBoardingStepOneFragment.OnBoardingStepOneFragmentSubcomponent.Factory>() {
      @Override
      public AppModule_GetOnBoardingStepOneFragment.OnBoardingStepOneFragmentSubcomponent.Factory get(
          ) {
        return new OnBoardingStepOneFragmentSubcomponentFactory();
      }
    };
    this.onBoardingStepTwoFragmentSubcomponentFactoryProvider = new Provider<AppModule_GetOnBoardingStepTwoFragment.OnBoardingStepTwoFragmentSubcomponent.Factory>() {
      @Override
      public AppModule_GetOnBoardingStepTwoFragment.OnBoardingStepTwoFragmentSubcomponent.Factory get(
          ) {
        return new OnBoardingStepTwoFragmentSubcomponentFactory();
      }
    };
    this.onBoardingStepThreeFragmentSubcomponentFactoryProvider = new Provider<AppModule_GetOnBoardingStepThreeFragment.OnBoardingStepThreeFragmentSubcomponent.Factory>() {
      @Override
      public AppModule_GetOnBoardingStepThreeFragment.OnBoardingStepThreeFragmentSubcomponent.Factory get(
          ) {
        return new OnBoardingStepThreeFragmentSubcomponentFactory();
      }
    };
    // CallActivity sits after the fragments in the class map, but it is injected like the other
    // activities, with all five activity fields.
    this.callActivitySubcomponentFactoryProvider = new Provider<AppModule_GetCallActivity.CallActivitySubcomponent.Factory>() {
      @Override
      public AppModule_GetCallActivity.CallActivitySubcomponent.Factory get() {
        return new CallActivitySubcomponentFactory();
      }
    };
    // The first receiver factory provider. Receiver injectors set no dispatchers; this one sets
    // preferences, database and repository.
    this.phoneStateReceiverSubcomponentFactoryProvider = new Provider<AppModule_GetMyPhoneStateReceiver.PhoneStateReceiverSubcomponent.Factory>() {
      @Override
      public AppModule_GetMyPhoneStateReceiver.PhoneStateReceiverSubcomponent.Factory get() {
        return new PhoneStateReceiverSubcomponentFactory();
      }
    };
    // Dispatching an AlarmReceiver finds this provider. The injector it leads to sets no fields.
    this.alarmReceiverSubcomponentFactoryProvider = new Provider<AppModule_GetAlarmReceiver.AlarmReceiverSubcomponent.Factory>() {
      @Override
      public AppModule_GetAlarmReceiver.AlarmReceiverSubcomponent.Factory get() {
        return new AlarmReceiverSubcomponentFactory();
      }
    };
    // Provider of the messaging-service factory. Its injector sets only the preferences.
    this.myFirebaseMessagingServiceSubcomponentFactoryProvider = new Provider<AppModule_GetMyFirebaseMessagingService.MyFirebaseMessagingServiceSubcomponent.Factory>() {
      @Override
      public AppModule_GetMyFirebaseMessagingService.MyFirebaseMessagingServiceSubcomponent.Factory get(
          ) {
        return new MyFirebaseMessagingServiceSubcomponentFactory();
      }
    };
    // Provider of the foreground-service factory. Its injector sets a presenter and the
    // preferences.
    this.myForegroundServiceSubcomponentFactoryProvider = new Provider<AppModule_GetMyForegroundService.MyForegroundServiceSubcomponent.Factory>() {
      @Override
      public AppModule_GetMyForegroundService.MyForegroundServiceSubcomponent.Factory get() {
        return new MyForegroundServiceSubcomponentFactory();
      }
    };
    // The last of the 30 factory providers, one for each key in the class map. Leaving any of
    // these fields null makes the map build fail.
    this.bootCompletedReceiverSubcomponentFactoryProvider = new Provider<AppModule_GetBootCompletedReceiver.BootCompletedReceiverSubcomponent.Factory>() {
      @Override
      public AppModule_GetBootCompletedReceiver.BootCompletedReceiverSubcomponent.Factory get() {
        return new BootCompletedReceiverSubcomponentFactory();
      }
    };
    // DoubleCheck calls the module factory on the first get and caches the result; later gets,
    // from any thread, return that same executor.
    this.providesAppExecutorProvider = DoubleCheck.provider(AppExecutorModule_ProvidesAppExecutorFactory.create(appExecutorModuleParam));
    // Wraps the Application given to the Builder. This must be assigned before the preferences and
    // database providers, which are built from it.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // Assigned before the remote-manager provider, which is built from this field.
    this.provideFirebaseFirestoreProvider = DoubleCheck.provider(RemoteModule_ProvideFirebaseFirestoreFactory.create(remoteModuleParam));
    // The preferences factory receives applicationProvider's current value. If this line ran
    // before the Application provider was assigned, the factory would be given null.
    this.providesSharedPrefProvider = DoubleCheck.provider(SharedPreferenceModule_ProvidesSharedPrefFactory.create(sharedPreferenceModuleParam, applicationProvider));
    // Built from the Firestore provider assigned just above. The manager and the activities
    // therefore share one Firestore instance.
    this.provideRemoteManagerProvider = DoubleCheck.provider(RemoteModule_ProvideRemoteManagerFactory.create(remoteModuleParam, provideFirebaseFirestoreProvider));
    // Like the preferences, the database is built from the same Application provider.
    this.provideTelefonyRoomDatabaseProvider = DoubleCheck.provider(LocalModule_ProvideTelefonyRoomDatabaseFactory.create(localModuleParam, applicationProvider));
    // Assigned last because it takes four providers, and each must already be set. Example of a
    // first splash injection: the executor, Firestore and preferences are created and cached by
    // their own setters. The presenter's repository get then creates the remote manager (reusing
    // Firestore), the database, and the repository, which reuses the cached preferences and
    // executor.
    this.provideDataRepositoryProvider = DoubleCheck.provider(DataRepositoryImplModule_ProvideDataRepositoryFactory.create(dataRepositoryImplModuleParam, provideRemoteManagerProvider, provideTelefonyRoomDatabaseProvider, providesSharedPrefProvider, providesAppExecutorProvider));
  }

  /**
   * Sets the five application-level dispatchers. Each one is built from its own map, so this does
   * five full map builds per call.
   */
  @Override
  public void inject(WelvarexApplication instance) {
    injectWelvarexApplication(instance);
  }

  /**
   * The five setters take independent dispatchers. None reads another, so their order here carries
   * no dependency. The cost is five map builds per call.
   */
  @SuppressWarnings("unchecked")
  @CanIgnoreReturnValue
  private WelvarexApplication injectWelvarexApplication(WelvarexApplication instance) {
    InjectorSetters.setActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
    InjectorSetters.setBroadcastReceiverInjector(instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    InjectorSetters.setFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    InjectorSetters.setServiceInjector(instance, getDispatchingAndroidInjectorOfService());
    InjectorSetters.setAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    // inject discards this return value; it exists only for callers of this private helper.
    return instance;
  }

  /**
   * Collects the one required input, the Application. The five modules are not supplied by
   * callers; build constructs them.
   */
  public static final class Builder implements AppComponent.Builder {
    /**
     * Public, so it can also be set directly. Only application() rejects null at set time, while
     * build checks it in every case.
     */
    public Application application;

    private Builder() {
    }

    @Override
    public AppComponent build() {
      // If no Application was set, checkBuilderRequirement throws IllegalStateException here,
      // before any module or provider exists.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Every build creates new modules and a new component, and so new caching providers. Two
      // builds give two repositories, two databases and two preference objects, each shared only
      // inside its own component.
      return new DaggerAppComponent(new AppExecutorModule(), new SharedPreferenceModule(), new DataRepositoryImplModule(), new RemoteModule(), new LocalModule(), application);
    }

    @Override
    public Builder application(Application application) {
      // Rejects null at once with NullPointerException, not later at build. Calling it twice keeps
      // the last value, and returning this allows chaining into build.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  /**
   * Called by a dispatcher once it has found the splash entry in the class map.
   */
  public final class SplashScreenActivitySubcomponentFactory implements AppModule_GetSplashScreen.SplashScreenActivitySubcomponent.Factory {
    private SplashScreenActivitySubcomponentFactory() {
    }

    @Override
    public AppModule_GetSplashScreen.SplashScreenActivitySubcomponent create(
        SplashScreenActivity instance) {
      // A null activity fails here with NullPointerException before any injector exists.
      Preconditions.checkNotNull(instance);
      // The instance is passed to the injector's constructor, but the constructor keeps nothing.
      // The same activity must therefore be passed again to inject.
      return new SplashScreenActivitySubcomponentImpl(instance);
    }
  }

  /**
   * An inner class, so the provider fields it reads belong to the component whose factory created
   * it.
   */
  public final class SplashScreenActivitySubcomponentImpl implements AppModule_GetSplashScreen.SplashScreenActivitySubcomponent {
    private SplashScreenActivitySubcomponentImpl(SplashScreenActivity instance) {

    }

    private SplashScreenPresenter getSplashScreenPresenter() {
      // A new presenter on every call, so reinjecting the splash activity replaces its presenter.
      // The repository inside is the shared cached one.
      return new SplashScreenPresenter(provideDataRepositoryProvider.get());
    }

    @Override
    public void inject(SplashScreenActivity instance) {
      injectSplashScreenActivity(instance);
    }

    @CanIgnoreReturnValue
    private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
      // Builds a new activity dispatcher and, on the next step, a new fragment dispatcher. Each
      // one builds the full class map again.
      ActivityInjectors.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
      ActivityInjectors.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      // The executor, Firestore and preferences come from caching providers. Only the first
      // injection in a component creates them; later injections get the same objects.
      ActivityInjectors.injectExecutor(instance, providesAppExecutorProvider.get());
      ActivityInjectors.injectFirestore(instance, provideFirebaseFirestoreProvider.get());
      ActivityInjectors.injectPrefs(instance, providesSharedPrefProvider.get());
      // Set after the base fields. Getting the presenter may create the repository and, through
      // it, the remote manager and database.
      SplashScreenInjector.injectPresenter(instance, getSplashScreenPresenter());
      return instance;
    }
  }

  /**
   * The login injector below sets only the five activity fields, so this factory is the whole of
   * login's wiring.
   */
  public final class LoginActivitySubcomponentFactory implements AppModule_GetLoginScreen.LoginActivitySubcomponent.Factory {
    private LoginActivitySubcomponentFactory() {
    }

    @Override
    public AppModule_GetLoginScreen.LoginActivitySubcomponent create(LoginActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LoginActivitySubcomponentImpl(instance);
    }
  }

  public final class LoginActivitySubcomponentImpl implements AppModule_GetLoginScreen.LoginActivitySubcomponent {
    private LoginActivitySubcomponentImpl(LoginActivity instance) {

    }

    @Override
    public void inject(LoginActivity instance) {
      injectLoginActivity(instance);
    }

    @CanIgnoreReturnValue
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      // The same five activity fields as the splash injector, with no presenter.
      ActivityInjectors.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
      ActivityInjectors.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      ActivityInjectors.injectExecutor(instance, providesAppExecutorProvider.get());
      ActivityInjectors.injectFirestore(instance, provideFirebaseFirestoreProvider.get());
      ActivityInjectors.injectPrefs(instance, providesSharedPrefProvider.get());
      return instance;
    }
  }

  public final class HomeScreenActivitySubcomponentFactory implements AppModule_GetHomeScreen.HomeScreenActivitySubcomponent.Factory {
    private HomeScreenActivitySubcomponentFactory() {
    }

    @Override
    public AppModule_GetHomeScreen.HomeScreenActivitySubcomponent create(HomeScreenActivity instance) {
      Preconditions.checkNotNull(instance);
      return new HomeScreenActivitySubcomponentImpl(instance);
    }
  }

  public final class HomeScreenActivitySubcomponentImpl implements AppModule_GetHomeScreen.HomeScreenActivitySubcomponent {
    private HomeScreenActivitySubcomponentImpl(HomeScreenActivity instance) {

    }

    private StatusPresenter getHomeScreenPresenter() {
      // Returns a StatusPresenter, not a type named after the home screen. It is rebuilt on every
      // home-screen injection around the shared repository.
      return new StatusPresenter(provideDataRepositoryProvider.get());
    }

    @Override
    public void inject(HomeScreenActivity instance) {
      injectHomeScreenActivity(instance);
    }

    @CanIgnoreReturnValue
    private HomeScreenActivity injectHomeScreenActivity(HomeScreenActivity instance) {
      ActivityInjectors.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
      ActivityInjectors.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      ActivityInjectors.injectExecutor(instance, providesAppExecutorProvider.get());
      ActivityInjectors.injectFirestore(instance, provideFirebaseFirestoreProvider.get());
      ActivityInjectors.injectPrefs(instance, providesSharedPrefProvider.get());
      // The presenter is set last, after the activity's dispatchers and shared objects are in
      // place.
      HomeScreenInjectors.injectPresenter(instance, getHomeScreenPresenter());
      return instance;
    }
  }

  public final class OnBoardingActivitySubcomponentFactory implements AppModule_GetOnBoarding.OnBoardingActivitySubcomponent.Factory {
    private OnBoardingActivitySubcomponentFactory() {
    }

    @Override
    public AppModule_GetOnBoarding.OnBoardingActivitySubcomponent create(OnBoardingActivity instance) {
      Preconditions.checkNotNull(instance);
      return new OnBoardingActivitySubcomponentImpl(instance);
    }
  }

  public final class OnBoardingActivitySubcomponentImpl implements AppModule_GetOnBoarding.OnBoardingActivitySubcomponent {
    private OnBoardingActivitySubcomponentImpl(OnBoardingActivity instance) {

    }

    @Override
    public void inject(OnBoardingActivity instance) {
      injectOnBoardingActivity(instance);
    }

    @CanIgnoreReturnValue
    private OnBoardingActivity injectOnBoardingActivity(OnBoardingActivity instance) {
      // The onboarding activity's injection stops after the five activity fields.
      ActivityInjectors.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
      ActivityInjectors.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      ActivityInjectors.injectExecutor(instance, providesAppExecutorProvider.get());
      ActivityInjectors.injectFirestore(instance, provideFirebaseFirestoreProvider.get());
      ActivityInjectors.injectPrefs(instance, providesSharedPrefProvider.get());
      return instance;
    }
  }

  public final class VerifyOTPActivitySubcomponentFactory implements AppModule_GetVerifyActivity.VerifyOTPActivitySubcomponent.Factory {
    private VerifyOTPActivitySubcomponentFactory() {
    }

    @Override
    public AppModule_GetVerifyActivity.VerifyOTPActivitySubcomponent create(
        VerifyOTPActivity instance) {
      Preconditions.checkNotNull(instance);
      return new VerifyOTPActivitySubcomponentImpl(instance);
    }
  }

  public final class VerifyOTPActivitySubcomponentImpl implements AppModule_GetVerifyActivity.VerifyOTPActivitySubcomponent {
    private VerifyOTPActivitySubcomponentImpl(VerifyOTPActivity instance) {

    }

    private VerifyOTPPresenter getVerifyOTPPresenter() {
      // A new VerifyOTPPresenter per injection, built from the cached repository.
      return new VerifyOTPPresenter(provideDataRepositoryProvider.get());
    }

    @Override
    public void inject(VerifyOTPActivity instance) {
      injectVerifyOTPActivity(instance);
    }

    @CanIgnoreReturnValue
    private VerifyOTPActivity injectVerifyOTPActivity(VerifyOTPActivity instance) {
      ActivityInjectors.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
      ActivityInjectors.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      ActivityInjectors.injectExecutor(instance, providesAppExecutorProvider.get());
      ActivityInjectors.injectFirestore(instance, provideFirebaseFirestoreProvider.get());
      ActivityInjectors.injectPrefs(instance, providesSharedPrefProvider.get());
      VerifyOTPInjector.injectPresenter(instance, getVerifyOTPPresenter());
      return instance;
    }
  }

  public final class EditStatusActivitySubcomponentFactory implements AppModule_GetEditStatusActivity.EditStatusActivitySubcomponent.Factory {
    private EditStatusActivitySubcomponentFactory() {
    }

    @Override
    public AppModule_GetEditStatusActivity.EditStatusActivitySubcomponent create(
        EditStatusActivity instance) {
      Preconditions.checkNotNull(instance);
      return new EditStatusActivitySubcomponentImpl(instance);
    }
  }

  public final class EditStatusActivitySubcomponentImpl implements AppModule_GetEditStatusActivity.EditStatusActivitySubcomponent {
    private EditStatusActivitySubcomponentImpl(EditStatusActivity instance) {

    }

    private RingOptionPresenter getEditStatusPresenter() {
      // Returns a RingOptionPresenter for the edit-status activity.
      return new RingOptionPresenter(provideDataRepositoryProvider.get());
    }

    @Override
    public void inject(EditStatusActivity instance) {
      injectEditStatusActivity(instance);
    }

    @CanIgnoreReturnValue
    private EditStatusActivity injectEditStatusActivity(EditStatusActivity instance) {
      ActivityInjectors.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
      ActivityInjectors.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      ActivityInjectors.injectExecutor(instance, providesAppExecutorProvider.get());
      ActivityInjectors.injectFirestore(instance, provideFirebaseFirestoreProvider.get());
      ActivityInjectors.injectPrefs(instance, providesSharedPrefProvider.get());
      EditStatusInjectors.injectPresenter(instance, getEditStatusPresenter());
      // The preferences are set a second time through EditStatusInjectors. Both calls get the
      // identical cached object, because providesSharedPrefProvider caches.
      EditStatusInjectors.injectPrefs(instance, providesSharedPrefProvider.get());
      return instance;
    }
  }

  public final class InviteFriendsActivitySubcomponentFactory implements AppModule_GetInviteFriendsActivity.InviteFriendsActivitySubcomponent.Factory {
    private InviteFriendsActivitySubcomponentFactory() {
    }

    @Override
    public AppModule_GetInviteFriendsActivity.InviteFriendsActivitySubcomponent create(
        InviteFriendsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new InviteFriendsActivitySubcomponentImpl(instance);
    }
  }

  public final class InviteFriendsActivitySubcomponentImpl implements AppModule_GetInviteFriendsActivity.InviteFriendsActivitySubcomponent {
    private InviteFriendsActivitySubcomponentImpl(InviteFriendsActivity instance) {

    }

    @Override
    public void inject(InviteFriendsActivity instance) {
      injectInviteFriendsActivity(instance);
    }

    @CanIgnoreReturnValue
    private InviteFriendsActivity injectInviteFriendsActivity(InviteFriendsActivity instance) {
      // The invite-friends injection sets exactly the five activity fields.
      ActivityInjectors.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
      ActivityInjectors.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      ActivityInjectors.injectExecutor(instance, providesAppExecutorProvider.get());
      ActivityInjectors.injectFirestore(instance, provideFirebaseFirestoreProvider.get());
      ActivityInjectors.injectPrefs(instance, providesSharedPrefProvider.get());
      return instance;
    }
  }

  public final class BlockedContactsActivitySubcomponentFactory implements AppModule_GetBlockedContactsActivity.BlockedContactsActivitySubcomponent.Factory {
    private BlockedContactsActivitySubcomponentFactory() {
    }

    @Override
    public AppModule_GetBlockedContactsActivity.BlockedContactsActivitySubcomponent create(
        BlockedContactsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new BlockedContactsActivitySubcomponentImpl(instance);
    }
  }

  public final class BlockedContactsActivitySubcomponentImpl implements AppModule_GetBlockedContactsActivity.BlockedContactsActivitySubcomponent {
    private BlockedContactsActivitySubcomponentImpl(BlockedContactsActivity instance) {

    }

    private BlockedContactsPresenter getBlockedContactsPresenter() {
      // Both constructor arguments come from the same caching provider, so the presenter receives
      // the one repository object twice.
      return new BlockedContactsPresenter(provideDataRepositoryProvider.get(), provideDataRepositoryProvider.get());
    }

    @Override
    public void inject(BlockedContactsActivity instance) {
      injectBlockedContactsActivity(instance);
    }

    @CanIgnoreReturnValue
    private BlockedContactsActivity injectBlockedContactsActivity(BlockedContactsActivity instance) {
      ActivityInjectors.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
      ActivityInjectors.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      ActivityInjectors.injectExecutor(instance, providesAppExecutorProvider.get());
      ActivityInjectors.injectFirestore(instance, provideFirebaseFirestoreProvider.get());
      ActivityInjectors.injectPrefs(instance, providesSharedPrefProvider.get());
      BlockedContactsInjectors.injectPresenter(instance, getBlockedContactsPresenter());
      return instance;
    }
  }

  public final class MyProfileActivitySubcomponentFactory implements AppModule_GetMyProfileActivity.MyProfileActivitySubcomponent.Factory {
    private MyProfileActivitySubcomponentFactory() {
    }

    @Override
    public AppModule_GetMyProfileActivity.MyProfileActivitySubcomponent create(
        MyProfileActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MyProfileActivitySubcomponentImpl(instance);
    }
  }

  public final class MyProfileActivitySubcomponentImpl implements AppModule_GetMyProfileActivity.MyProfileActivitySubcomponent {
    private MyProfileActivitySubcomponentImpl(MyProfileActivity instance) {

    }

    private ProfilePresenter getMyProfilePresenter() {
      // A new ProfilePresenter per injection.
      return new ProfilePresenter(provideDataRepositoryProvider.get());
    }

    @Override
    public void inject(MyProfileActivity instance) {
      injectMyProfileActivity(instance);
    }

    @CanIgnoreReturnValue
    private MyProfileActivity injectMyProfileActivity(MyProfileActivity instance) {
      ActivityInjectors.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
      ActivityInjectors.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      ActivityInjectors.injectExecutor(instance, providesAppExecutorProvider.get());
      ActivityInjectors.injectFirestore(instance, provideFirebaseFirestoreProvider.get());
      ActivityInjectors.injectPrefs(instance, providesSharedPrefProvider.get());
      // Bound through ProfileBinder rather than an Injectors helper, after the five activity
      // fields.
      ProfileBinder.bindPresenter(instance, getMyProfilePresenter());
      return instance;
    }
  }

  public final class DialPadActivitySubcomponentFactory implements AppModule_GetDialPadActivity.DialPadActivitySubcomponent.Factory {
    private DialPadActivitySubcomponentFactory() {
    }

    @Override
    public AppModule_GetDialPadActivity.DialPadActivitySubcomponent create(DialPadActivity instance) {
      Preconditions.checkNotNull(instance);
      return new DialPadActivitySubcomponentImpl(instance);
    }
  }

  public final class DialPadActivitySubcomponentImpl implements AppModule_GetDialPadActivity.DialPadActivitySubcomponent {
    private DialPadActivitySubcomponentImpl(DialPadActivity instance) {

    }

    @Override
    public void inject(DialPadActivity instance) {
      injectDialPadActivity(instance);
    }

    @CanIgnoreReturnValue
    private DialPadActivity injectDialPadActivity(DialPadActivity instance) {
      // The dial-pad injection sets only the five base activity fields.
      ActivityInjectors.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
      ActivityInjectors.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      ActivityInjectors.injectExecutor(instance, providesAppExecutorProvider.get());
      ActivityInjectors.injectFirestore(instance, provideFirebaseFirestoreProvider.get());
      ActivityInjectors.injectPrefs(instance, providesSharedPrefProvider.get());
      return instance;
    }
  }

  public final class ContactSearchActivitySubcomponentFactory implements AppModule_GetContactSearchActivity.ContactSearchActivitySubcomponent.Factory {
    private ContactSearchActivitySubcomponentFactory() {
    }

    @Override
    public AppModule_GetContactSearchActivity.ContactSearchActivitySubcomponent create(
        ContactSearchActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ContactSearchActivitySubcomponentImpl(instance);
    }
  }

  public final class ContactSearchActivitySubcomponentImpl implements AppModule_GetContactSearchActivity.ContactSearchActivitySubcomponent {
    private ContactSearchActivitySubcomponentImpl(ContactSearchActivity instance) {

    }

    @Override
    public void inject(ContactSearchActivity instance) {
      injectContactSearchActivity(instance);
    }

    @CanIgnoreReturnValue
    private ContactSearchActivity injectContactSearchActivity(ContactSearchActivity instance) {
      // Contact search gets the same five fields and no presenter.
      ActivityInjectors.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
      ActivityInjectors.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      ActivityInjectors.injectExecutor(instance, providesAppExecutorProvider.get());
      ActivityInjectors.injectFirestore(instance, provideFirebaseFirestoreProvider.get());
      ActivityInjectors.injectPrefs(instance, providesSharedPrefProvider.get());
      return instance;
    }
  }

  public final class CustomWebViewActivitySubcomponentFactory implements AppModule_GetCustomWebViewActivity.CustomWebViewActivitySubcomponent.Factory {
    private CustomWebViewActivitySubcomponentFactory() {
    }

    @Override
    public AppModule_GetCustomWebViewActivity.CustomWebViewActivitySubcomponent create(
        CustomWebViewActivity instance) {
      Preconditions.checkNotNull(instance);
      return new CustomWebViewActivitySubcomponentImpl(instance);
    }
  }

  public final class CustomWebViewActivitySubcomponentImpl implements AppModule_GetCustomWebViewActivity.CustomWebViewActivitySubcomponent {
    private CustomWebViewActivitySubcomponentImpl(CustomWebViewActivity instance) {

    }

    @Override
    public void inject(CustomWebViewActivity instance) {
      injectCustomWebViewActivity(instance);
    }

    @CanIgnoreReturnValue
    private CustomWebViewActivity injectCustomWebViewActivity(CustomWebViewActivity instance) {
      // The web-view activity also gets just the five base fields.
      ActivityInjectors.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
      ActivityInjectors.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      ActivityInjectors.injectExecutor(instance, providesAppExecutorProvider.get());
      ActivityInjectors.injectFirestore(instance, provideFirebaseFirestoreProvider.get());
      ActivityInjectors.injectPrefs(instance, providesSharedPrefProvider.get());
      return instance;
    }
  }

  public final class ImportantStatusFragmentSubcomponentFactory implements AppModule_ProvidesImportantStatusFragment.ImportantStatusFragmentSubcomponent.Factory {
    private ImportantStatusFragmentSubcomponentFactory() {
    }

    @Override
    public AppModule_ProvidesImportantStatusFragment.ImportantStatusFragmentSubcomponent create(
        ImportantStatusFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ImportantStatusFragmentSubcomponentImpl(instance);
    }
  }

  public final class ImportantStatusFragmentSubcomponentImpl implements AppModule_ProvidesImportantStatusFragment.ImportantStatusFragmentSubcomponent {
    private ImportantStatusFragmentSubcomponentImpl(ImportantStatusFragment instance) {

    }

    private ImportantStatusPresenter getImportantStatusPresenter() {
      // Each important-status fragment injection builds a new ImportantStatusPresenter on the
      // shared repository.
      return new ImportantStatusPresenter(provideDataRepositoryProvider.get());
    }

    @Override
    public void inject(ImportantStatusFragment instance) {
      injectImportantStatusFragment(instance);
    }

    @CanIgnoreReturnValue
    private ImportantStatusFragment injectImportantStatusFragment(ImportantStatusFragment instance) {
      // Fragments get preferences and a fragment dispatcher here. Building that dispatcher builds
      // the class map again.
      FragmentInjectors.injectPrefs(instance, providesSharedPrefProvider.get());
      FragmentInjectors.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      // The presenter is bound through RingOptionsBinder, not a fragment-specific injector helper.
      RingOptionsBinder.bindPresenter(instance, getImportantStatusPresenter());
      return instance;
    }
  }

  public final class OtherStatusFragmentSubcomponentFactory implements AppModule_ProvidesOtherStatusFragment.OtherStatusFragmentSubcomponent.Factory {
    private OtherStatusFragmentSubcomponentFactory() {
    }

    @Override
    public AppModule_ProvidesOtherStatusFragment.OtherStatusFragmentSubcomponent create(
        OtherStatusFragment instance) {
      Preconditions.checkNotNull(instance);
      return new OtherStatusFragmentSubcomponentImpl(instance);
    }
  }

  public final class OtherStatusFragmentSubcomponentImpl implements AppModule_ProvidesOtherStatusFragment.OtherStatusFragmentSubcomponent {
    private OtherStatusFragmentSubcomponentImpl(OtherStatusFragment instance) {

    }

    private OtherStatusPresenter getOtherStatusPresenter() {
      // A new OtherStatusPresenter per injection.
      return new OtherStatusPresenter(provideDataRepositoryProvider.get());
    }

    @Override
    public void inject(OtherStatusFragment instance) {
      injectOtherStatusFragment(instance);
    }

    @CanIgnoreReturnValue
    private OtherStatusFragment injectOtherStatusFragment(OtherStatusFragment instance) {
      FragmentInjectors.injectPrefs(instance, providesSharedPrefProvider.get());
      FragmentInjectors.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      OtherStatusBinder.bindPresenter(instance, getOtherStatusPresenter());
      return instance;
    }
  }

  public final class MyContactsFragmentSubcomponentFactory implements AppModule_ProvidesMyContactsFragment.MyContactsFragmentSubcomponent.Factory {
    private MyContactsFragmentSubcomponentFactory() {
    }

    @Override
    public AppModule_ProvidesMyContactsFragment.MyContactsFragmentSubcomponent create(
        app.contacts.adapter2.ContactsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new MyContactsFragmentSubcomponentImpl(instance);
    }
  }

  public final class MyContactsFragmentSubcomponentImpl implements AppModule_ProvidesMyContactsFragment.MyContactsFragmentSubcomponent {
    private MyContactsFragmentSubcomponentImpl(app.contacts.adapter2.ContactsFragment instance) {

    }

    private StatusListPresenter getMyContactsFragmentPresenter() {
      // A StatusListPresenter built with the same repository object as both arguments.
      return new StatusListPresenter(provideDataRepositoryProvider.get(), provideDataRepositoryProvider.get());
    }

    @Override
    public void inject(app.contacts.adapter2.ContactsFragment instance) {
      injectMyContactsFragment(instance);
    }

    @CanIgnoreReturnValue
    private app.contacts.adapter2.ContactsFragment injectMyContactsFragment(
        app.contacts.adapter2.ContactsFragment instance) {
      FragmentInjectors.injectPrefs(instance, providesSharedPrefProvider.get());
      FragmentInjectors.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      // Sets the presenter and then the shared executor, both through ExecutorInjector.
      ExecutorInjector.setStatusPresenter(instance, getMyContactsFragmentPresenter());
      ExecutorInjector.setExecutor(instance, providesAppExecutorProvider.get());
      return instance;
    }
  }

  public final class FavoriteListingFragmentSubcomponentFactory implements AppModule_ProvidesFavoriteListingFragment.FavoriteListingFragmentSubcomponent.Factory {
    private FavoriteListingFragmentSubcomponentFactory() {
    }

    @Override
    public AppModule_ProvidesFavoriteListingFragment.FavoriteListingFragmentSubcomponent create(
        FavoritesFragment instance) {
      Preconditions.checkNotNull(instance);
      return new FavoriteListingFragmentSubcomponentImpl(instance);
    }
  }

  public final class FavoriteListingFragmentSubcomponentImpl implements AppModule_ProvidesFavoriteListingFragment.FavoriteListingFragmentSubcomponent {
    private FavoriteListingFragmentSubcomponentImpl(FavoritesFragment instance) {

    }

    private FavoritesPresenter getFavoriteListingPresenter() {
      // FavoritesPresenter also receives the one cached repository in both positions.
      return new FavoritesPresenter(provideDataRepositoryProvider.get(), provideDataRepositoryProvider.get());
    }

    @Override
    public void inject(FavoritesFragment instance) {
      injectFavoriteListingFragment(instance);
    }

    @CanIgnoreReturnValue
    private FavoritesFragment injectFavoriteListingFragment(FavoritesFragment instance) {
      FragmentInjectors.injectPrefs(instance, providesSharedPrefProvider.get());
      FragmentInjectors.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      // The presenter is set after the two common fragment fields.
      PresenterInjector.setPresenter(instance, getFavoriteListingPresenter());
      // The value passed to setPreferences is the scoped preferences object.
      PresenterInjector.setPreferences(instance, providesSharedPrefProvider.get());
      return instance;
    }
  }

  public final class ContactsFragmentSubcomponentFactory implements AppModule_GetContactsFragment.ContactsFragmentSubcomponent.Factory {
    private ContactsFragmentSubcomponentFactory() {
    }

    @Override
    public AppModule_GetContactsFragment.ContactsFragmentSubcomponent create(ContactsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ContactsFragmentSubcomponentImpl(instance);
    }
  }

  public final class ContactsFragmentSubcomponentImpl implements AppModule_GetContactsFragment.ContactsFragmentSubcomponent {
    private ContactsFragmentSubcomponentImpl(ContactsFragment instance) {

    }

    @Override
    public void inject(ContactsFragment instance) {
      injectContactsFragment(instance);
    }

    @CanIgnoreReturnValue
    private ContactsFragment injectContactsFragment(ContactsFragment instance) {
      // This fragment gets only the two common fragment fields.
      FragmentInjectors.injectPrefs(instance, providesSharedPrefProvider.get());
      FragmentInjectors.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  public final class CallLogsFragmentSubcomponentFactory implements AppModule_GetCallLogsFragment.CallLogsFragmentSubcomponent.Factory {
    private CallLogsFragmentSubcomponentFactory() {
    }

    @Override
    public AppModule_GetCallLogsFragment.CallLogsFragmentSubcomponent create(
        app.calllog.ui.CallHistoryFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CallLogsFragmentSubcomponentImpl(instance);
    }
  }

  public final class CallLogsFragmentSubcomponentImpl implements AppModule_GetCallLogsFragment.CallLogsFragmentSubcomponent {
    private CallLogsFragmentSubcomponentImpl(app.calllog.ui.CallHistoryFragment instance) {

    }

    private app.calllog.ui.CallLogsPresenter getCallLogsPresenter() {
      // Each of the three call-log injectors builds its own CallLogsPresenter, and each presenter
      // receives the shared repository twice.
      return new app.calllog.ui.CallLogsPresenter(provideDataRepositoryProvider.get(), provideDataRepositoryProvider.get());
    }

    @Override
    public void inject(app.calllog.ui.CallHistoryFragment instance) {
      injectCallLogsFragment(instance);
    }

    @CanIgnoreReturnValue
    private app.calllog.ui.CallHistoryFragment injectCallLogsFragment(app.calllog.ui.CallHistoryFragment instance) {
      FragmentInjectors.injectPrefs(instance, providesSharedPrefProvider.get());
      FragmentInjectors.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      CallHistoryFragmentInjectors.injectPresenter(instance, getCallLogsPresenter());
      // The only fragment in the call-log group that is given the executor.
      CallHistoryFragmentInjectors.injectExecutor(instance, providesAppExecutorProvider.get());
      return instance;
    }
  }

  public final class CallHistoryFragmentSubcomponentFactory implements AppModule_GetCallHistoryFragment.CallHistoryFragmentSubcomponent.Factory {
    private CallHistoryFragmentSubcomponentFactory() {
    }

    @Override
    public AppModule_GetCallHistoryFragment.CallHistoryFragmentSubcomponent create(
        CallHistoryFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CallHistoryFragmentSubcomponentImpl(instance);
    }
  }

  public final class CallHistoryFragmentSubcomponentImpl implements AppModule_GetCallHistoryFragment.CallHistoryFragmentSubcomponent {
    private CallHistoryFragmentSubcomponentImpl(CallHistoryFragment instance) {

    }

    @Override
    public void inject(CallHistoryFragment instance) {
      injectCallHistoryFragment(instance);
    }

    @CanIgnoreReturnValue
    private CallHistoryFragment injectCallHistoryFragment(CallHistoryFragment instance) {
      // Despite sharing the simple name with the call-log fragment, this one gets only preferences
      // and a fragment dispatcher.
      FragmentInjectors.injectPrefs(instance, providesSharedPrefProvider.get());
      FragmentInjectors.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  public final class Sim1CallLogsFragmentSubcomponentFactory implements AppModule_GetSim1CallLogsFragment.Sim1CallLogsFragmentSubcomponent.Factory {
    private Sim1CallLogsFragmentSubcomponentFactory() {
    }

    @Override
    public AppModule_GetSim1CallLogsFragment.Sim1CallLogsFragmentSubcomponent create(
        app.calllog.ui.Sim1CallLogsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new Sim1CallLogsFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * This serves Sim1CallLogsFragment, matching the sim1 entry in the class map.
   */
  public final class Sim1CallLogsFragmentSubcomponentImpl implements AppModule_GetSim1CallLogsFragment.Sim1CallLogsFragmentSubcomponent {
    private Sim1CallLogsFragmentSubcomponentImpl(app.calllog.ui.Sim1CallLogsFragment instance) {

    }

    private app.calllog.ui.CallLogsPresenter getCallLogsPresenter() {
      // A separate CallLogsPresenter for the sim1 fragment, built on each injection.
      return new app.calllog.ui.CallLogsPresenter(provideDataRepositoryProvider.get(), provideDataRepositoryProvider.get());
    }

    @Override
    public void inject(app.calllog.ui.Sim1CallLogsFragment instance) {
      injectSim1CallLogsFragment(instance);
    }

    @CanIgnoreReturnValue
    private app.calllog.ui.Sim1CallLogsFragment injectSim1CallLogsFragment(
        app.calllog.ui.Sim1CallLogsFragment instance) {
      FragmentInjectors.injectPrefs(instance, providesSharedPrefProvider.get());
      FragmentInjectors.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      // Uses Sim1CallLogsFragmentInjectors, and sets no executor, unlike the call-log
      // CallHistoryFragment.
      Sim1CallLogsFragmentInjectors.injectPresenter(instance, getCallLogsPresenter());
      return instance;
    }
  }

  public final class Sim2CallLogsFragmentSubcomponentFactory implements AppModule_GetSim2CallLogsFragment.Sim2CallLogsFragmentSubcomponent.Factory {
    private Sim2CallLogsFragmentSubcomponentFactory() {
    }

    @Override
    public AppModule_GetSim2CallLogsFragment.Sim2CallLogsFragmentSubcomponent create(
        Sim2CallLogsFragment instance) {
      Preconditions.checkNotNull(instance);
      return new Sim2CallLogsFragmentSubcomponentImpl(instance);
    }
  }

  public final class Sim2CallLogsFragmentSubcomponentImpl implements AppModule_GetSim2CallLogsFragment.Sim2CallLogsFragmentSubcomponent {
    private Sim2CallLogsFragmentSubcomponentImpl(Sim2CallLogsFragment instance) {

    }

    private app.calllog.ui.CallLogsPresenter getCallLogsPresenter() {
      // A third, independent CallLogsPresenter, here for the sim2 fragment.
      return new app.calllog.ui.CallLogsPresenter(provideDataRepositoryProvider.get(), provideDataRepositoryProvider.get());
    }

    @Override
    public void inject(Sim2CallLogsFragment instance) {
      injectSim2CallLogsFragment(instance);
    }

    @CanIgnoreReturnValue
    private Sim2CallLogsFragment injectSim2CallLogsFragment(Sim2CallLogsFragment instance) {
      FragmentInjectors.injectPrefs(instance, providesSharedPrefProvider.get());
      FragmentInjectors.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      // The sim2 fragment gets its presenter through CallLogsPresenterBinder instead.
      CallLogsPresenterBinder.injectPresenter(instance, getCallLogsPresenter());
      return instance;
    }
  }

  public final class OnBoardingStepOneFragmentSubcomponentFactory implements AppModule_GetOnBoardingStepOneFragment.OnBoardingStepOneFragmentSubcomponent.Factory {
    private OnBoardingStepOneFragmentSubcomponentFactory() {
    }

    @Override
    public AppModule_GetOnBoardingStepOneFragment.OnBoardingStepOneFragmentSubcomponent create(
        OnboardingStepOneFragment instance) {
      Preconditions.checkNotNull(instance);
      return new OnBoardingStepOneFragmentSubcomponentImpl(instance);
    }
  }

  public final class OnBoardingStepOneFragmentSubcomponentImpl implements AppModule_GetOnBoardingStepOneFragment.OnBoardingStepOneFragmentSubcomponent {
    private OnBoardingStepOneFragmentSubcomponentImpl(OnboardingStepOneFragment instance) {

    }

    @Override
    public void inject(OnboardingStepOneFragment instance) {
      injectOnBoardingStepOneFragment(instance);
    }

    @CanIgnoreReturnValue
    private OnboardingStepOneFragment injectOnBoardingStepOneFragment(
        OnboardingStepOneFragment instance) {
      // The onboarding step fragments each get only preferences and a fragment dispatcher.
      FragmentInjectors.injectPrefs(instance, providesSharedPrefProvider.get());
      FragmentInjectors.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  public final class OnBoardingStepTwoFragmentSubcomponentFactory implements AppModule_GetOnBoardingStepTwoFragment.OnBoardingStepTwoFragmentSubcomponent.Factory {
    private OnBoardingStepTwoFragmentSubcomponentFactory() {
    }

    @Override
    public AppModule_GetOnBoardingStepTwoFragment.OnBoardingStepTwoFragmentSubcomponent create(
        OnboardingStepTwoFragment instance) {
      Preconditions.checkNotNull(instance);
      return new OnBoardingStepTwoFragmentSubcomponentImpl(instance);
    }
  }

  public final class OnBoardingStepTwoFragmentSubcomponentImpl implements AppModule_GetOnBoardingStepTwoFragment.OnBoardingStepTwoFragmentSubcomponent {
    private OnBoardingStepTwoFragmentSubcomponentImpl(OnboardingStepTwoFragment instance) {

    }

    @Override
    public void inject(OnboardingStepTwoFragment instance) {
      injectOnBoardingStepTwoFragment(instance);
    }

    @CanIgnoreReturnValue
    private OnboardingStepTwoFragment injectOnBoardingStepTwoFragment(
        OnboardingStepTwoFragment instance) {
      // Step two is wired exactly like step one.
      FragmentInjectors.injectPrefs(instance, providesSharedPrefProvider.get());
      FragmentInjectors.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  public final class OnBoardingStepThreeFragmentSubcomponentFactory implements AppModule_GetOnBoardingStepThreeFragment.OnBoardingStepThreeFragmentSubcomponent.Factory {
    private OnBoardingStepThreeFragmentSubcomponentFactory() {
    }

    @Override
    public AppModule_GetOnBoardingStepThreeFragment.OnBoardingStepThreeFragmentSubcomponent create(
        OnboardingStepThreeFragment instance) {
      Preconditions.checkNotNull(instance);
      return new OnBoardingStepThreeFragmentSubcomponentImpl(instance);
    }
  }

  public final class OnBoardingStepThreeFragmentSubcomponentImpl implements AppModule_GetOnBoardingStepThreeFragment.OnBoardingStepThreeFragmentSubcomponent {
    private OnBoardingStepThreeFragmentSubcomponentImpl(OnboardingStepThreeFragment instance) {

    }

    @Override
    public void inject(OnboardingStepThreeFragment instance) {
      injectOnBoardingStepThreeFragment(instance);
    }

    @CanIgnoreReturnValue
    private OnboardingStepThreeFragment injectOnBoardingStepThreeFragment(
        OnboardingStepThreeFragment instance) {
      // Step three matches the other two steps.
      FragmentInjectors.injectPrefs(instance, providesSharedPrefProvider.get());
      FragmentInjectors.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }
  }

  public final class CallActivitySubcomponentFactory implements AppModule_GetCallActivity.CallActivitySubcomponent.Factory {
    private CallActivitySubcomponentFactory() {
    }

    @Override
    public AppModule_GetCallActivity.CallActivitySubcomponent create(CallActivity instance) {
      Preconditions.checkNotNull(instance);
      return new CallActivitySubcomponentImpl(instance);
    }
  }

  public final class CallActivitySubcomponentImpl implements AppModule_GetCallActivity.CallActivitySubcomponent {
    private CallActivitySubcomponentImpl(CallActivity instance) {

    }

    @Override
    public void inject(CallActivity instance) {
      injectCallActivity(instance);
    }

    @CanIgnoreReturnValue
    private CallActivity injectCallActivity(CallActivity instance) {
      // CallActivity gets the five activity fields and no presenter.
      ActivityInjectors.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
      ActivityInjectors.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      ActivityInjectors.injectExecutor(instance, providesAppExecutorProvider.get());
      ActivityInjectors.injectFirestore(instance, provideFirebaseFirestoreProvider.get());
      ActivityInjectors.injectPrefs(instance, providesSharedPrefProvider.get());
      return instance;
    }
  }

  public final class PhoneStateReceiverSubcomponentFactory implements AppModule_GetMyPhoneStateReceiver.PhoneStateReceiverSubcomponent.Factory {
    private PhoneStateReceiverSubcomponentFactory() {
    }

    @Override
    public AppModule_GetMyPhoneStateReceiver.PhoneStateReceiverSubcomponent create(
        PhoneStateReceiver instance) {
      Preconditions.checkNotNull(instance);
      return new PhoneStateReceiverSubcomponentImpl(instance);
    }
  }

  public final class PhoneStateReceiverSubcomponentImpl implements AppModule_GetMyPhoneStateReceiver.PhoneStateReceiverSubcomponent {
    private PhoneStateReceiverSubcomponentImpl(PhoneStateReceiver instance) {

    }

    @Override
    public void inject(PhoneStateReceiver instance) {
      injectPhoneStateReceiver(instance);
    }

    @CanIgnoreReturnValue
    private PhoneStateReceiver injectPhoneStateReceiver(PhoneStateReceiver instance) {
      // Receivers get no dispatchers. Example of a first injection in a component: the preferences
      // are created here and the database on the next step. The repository step then creates the
      // repository, which reuses both and creates the executor and remote manager.
      PhoneStateInjector.injectPreferences(instance, providesSharedPrefProvider.get());
      // The same database object the repository holds, because both come from one caching
      // provider.
      PhoneStateInjector.injectDatabase(instance, provideTelefonyRoomDatabaseProvider.get());
      PhoneStateInjector.injectRepository(instance, provideDataRepositoryProvider.get());
      return instance;
    }
  }

  public final class AlarmReceiverSubcomponentFactory implements AppModule_GetAlarmReceiver.AlarmReceiverSubcomponent.Factory {
    private AlarmReceiverSubcomponentFactory() {
    }

    @Override
    public AppModule_GetAlarmReceiver.AlarmReceiverSubcomponent create(AlarmReceiver instance) {
      Preconditions.checkNotNull(instance);
      return new AlarmReceiverSubcomponentImpl(instance);
    }
  }

  public final class AlarmReceiverSubcomponentImpl implements AppModule_GetAlarmReceiver.AlarmReceiverSubcomponent {
    private AlarmReceiverSubcomponentImpl(AlarmReceiver instance) {

    }

    /**
     * Sets no fields. The class map still needs this entry, because a dispatch for an unregistered
     * class throws.
     */
    @Override
    public void inject(AlarmReceiver instance) {
    }
  }

  public final class MyFirebaseMessagingServiceSubcomponentFactory implements AppModule_GetMyFirebaseMessagingService.MyFirebaseMessagingServiceSubcomponent.Factory {
    private MyFirebaseMessagingServiceSubcomponentFactory() {
    }

    @Override
    public AppModule_GetMyFirebaseMessagingService.MyFirebaseMessagingServiceSubcomponent create(
        MyFirebaseMessagingService instance) {
      Preconditions.checkNotNull(instance);
      return new MyFirebaseMessagingServiceSubcomponentImpl(instance);
    }
  }

  public final class MyFirebaseMessagingServiceSubcomponentImpl implements AppModule_GetMyFirebaseMessagingService.MyFirebaseMessagingServiceSubcomponent {
    private MyFirebaseMessagingServiceSubcomponentImpl(MyFirebaseMessagingService instance) {

    }

    @Override
    public void inject(MyFirebaseMessagingService instance) {
      injectMyFirebaseMessagingService(instance);
    }

    @CanIgnoreReturnValue
    private MyFirebaseMessagingService injectMyFirebaseMessagingService(
        MyFirebaseMessagingService instance) {
      // The messaging service receives only the shared preferences, through bindMessenger.
      MessagingServiceBinder.bindMessenger(instance, providesSharedPrefProvider.get());
      return instance;
    }
  }

  public final class MyForegroundServiceSubcomponentFactory implements AppModule_GetMyForegroundService.MyForegroundServiceSubcomponent.Factory {
    private MyForegroundServiceSubcomponentFactory() {
    }

    @Override
    public AppModule_GetMyForegroundService.MyForegroundServiceSubcomponent create(
        MyForegroundService instance) {
      Preconditions.checkNotNull(instance);
      return new MyForegroundServiceSubcomponentImpl(instance);
    }
  }

  public final class MyForegroundServiceSubcomponentImpl implements AppModule_GetMyForegroundService.MyForegroundServiceSubcomponent {
    private MyForegroundServiceSubcomponentImpl(MyForegroundService instance) {

    }

    private InAppStatusPresenter getMyForegroundServicePresenter() {
      // A new InAppStatusPresenter per service injection, built on the shared repository.
      return new InAppStatusPresenter(provideDataRepositoryProvider.get());
    }

    @Override
    public void inject(MyForegroundService instance) {
      injectMyForegroundService(instance);
    }

    @CanIgnoreReturnValue
    private MyForegroundService injectMyForegroundService(MyForegroundService instance) {
      // The presenter is bound before the preferences. No dispatcher is set on the service.
      ForegroundServiceBinder.bindPresenter(instance, getMyForegroundServicePresenter());
      // The value passed to bindPreferences is the scoped preferences object.
      ForegroundServiceBinder.bindPreferences(instance, providesSharedPrefProvider.get());
      return instance;
    }
  }

  public final class BootCompletedReceiverSubcomponentFactory implements AppModule_GetBootCompletedReceiver.BootCompletedReceiverSubcomponent.Factory {
    private BootCompletedReceiverSubcomponentFactory() {
    }

    @Override
    public AppModule_GetBootCompletedReceiver.BootCompletedReceiverSubcomponent create(
        BootCompletedReceiver instance) {
      Preconditions.checkNotNull(instance);
      return new BootCompletedReceiverSubcomponentImpl(instance);
    }
  }

  public final class BootCompletedReceiverSubcomponentImpl implements AppModule_GetBootCompletedReceiver.BootCompletedReceiverSubcomponent {
    private BootCompletedReceiverSubcomponentImpl(BootCompletedReceiver instance) {

    }

    @Override
    public void inject(BootCompletedReceiver instance) {
      injectBootCompletedReceiver(instance);
    }

    @CanIgnoreReturnValue
    private BootCompletedReceiver injectBootCompletedReceiver(BootCompletedReceiver instance) {
      // The boot receiver gets only the shared preferences object.
      ReceiverInjector.injectPreferences(instance, providesSharedPrefProvider.get());
      return instance;
    }
  }
}
