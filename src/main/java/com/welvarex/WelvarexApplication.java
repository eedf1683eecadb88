/*
 * Application subclass that, in onCreate, sets up Paper storage and a Timber debug tree, then
 * builds the Dagger app component and calls its inject on this application. The five public
 * injector fields are handed out as they are by the getters K, a, b, O and androidInjector. The
 * getters do no lookup of their own, so each returns null until something assigns its field.
 */
package com.welvarex;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;

import androidx.fragment.app.Fragment;

import c.a.d_2;
import c.a.f_2;
import c.a.g_2;
import c.a.h.b_2;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import com.welvarex.di.component.DaggerAppComponent;

import io.paperdb.Paper;

import timber.log.Timber;

public final class WelvarexApplication extends Application implements d_2, b_2, g_2, f_2, HasAndroidInjector {

    public DispatchingAndroidInjector<Fragment> fragmentInjector;

    public DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector;

    public DispatchingAndroidInjector<Service> serviceInjector;

    public DispatchingAndroidInjector<Activity> activityInjector;

    public DispatchingAndroidInjector<Object> androidInjector;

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

    /**
     * The injector dagger-android's AndroidInjection and AndroidSupportInjection look up for every
     * activity, service, receiver and fragment that no nearer host injects.
     */
    @Override
    public AndroidInjector<Object> androidInjector() {
        return this.androidInjector;
    }

    @Override
    public Context getApplicationContext() {
        // Only delegates to the framework implementation and adds no behaviour.
        return super.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Paper.init(this);
        Timber.plant(new Timber.DebugTree());

        // Built last, after storage and logging are ready. The built component is not kept; only
        // its inject call on this application is used.
        DaggerAppComponent.builder()
                .application(this)
                .build()
                .inject(this);
    }

}
