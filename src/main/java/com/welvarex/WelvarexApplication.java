package com.welvarex;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.android.d_2;
import dagger.android.f_2;
import dagger.android.g_2;
import dagger.android.fragment.b_2;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import com.welvarex.di.component.DaggerAppComponent;

import io.paperdb.Paper;

import timber.log.Timber;

/**
 * Application-wide holder of the dispatching injectors. The fields stay null until the component
 * injects them at the end of onCreate.
 */
public final class WelvarexApplication extends Application implements d_2, b_2, g_2, f_2 {

    public DispatchingAndroidInjector<Fragment> fragmentInjector;

    public DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector;

    public DispatchingAndroidInjector<Service> serviceInjector;

    public DispatchingAndroidInjector<Activity> activityInjector;

    @Override
    public AndroidInjector<Fragment> K() {
        return this.fragmentInjector;
    }

    @Override
    public AndroidInjector<BroadcastReceiver> a() {
        return this.broadcastReceiverInjector;
    }

    @Override
    public AndroidInjector<Service> b() {
        return this.serviceInjector;
    }

    @Override
    public DispatchingAndroidInjector<Activity> O() {
        return this.activityInjector;
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Paper is initialised before the component is built, so objects created during injection
        // find the storage ready.
        Paper.init(this);
        Timber.plant(new Timber.DebugTree());

        // The accessors above return these injector fields as they are, so they return null if
        // called before this line runs.
        DaggerAppComponent.builder()
                .application(this)
                .build()
                .inject(this);
    }

}
