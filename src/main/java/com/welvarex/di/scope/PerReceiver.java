/*
 * Declares an empty annotation kept at runtime, so reflection can read it.
 */
package com.welvarex.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PerReceiver {
}
