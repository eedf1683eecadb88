package com.welvarex.di.component;

import android.app.Application;

import dagger.android.AndroidInjector;

/**
 * Root injector for the app. The Application must be passed through Builder before build() is
 * called.
 */
public interface AppComponent extends AndroidInjector {
    interface Builder {

        Builder application(Application application);

        AppComponent build();
    }

    @Override
    void inject(Object instance);
}
