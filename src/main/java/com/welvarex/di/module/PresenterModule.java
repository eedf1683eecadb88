/*
 * Empty abstract module class that declares no bindings.
 */
package com.welvarex.di.module;

public abstract class PresenterModule {
}
