/*
 * Component contract that injects the application object. Its Builder must receive the Application
 * before build() creates the component.
 */
package com.welvarex.di.component;

import android.app.Application;

import com.welvarex.WelvarexApplication;

import dagger.android.AndroidInjector;

public interface AppComponent extends AndroidInjector<WelvarexApplication> {
    interface Builder {

        Builder application(Application application);

        AppComponent build();
    }

    @Override
    void inject(WelvarexApplication instance);
}
