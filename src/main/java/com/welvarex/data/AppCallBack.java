/*
 * Result callback: onSuccess gets the value, onFailure a message and cause.
 */
package com.welvarex.data;

public interface AppCallBack<T> {
    void onSuccess(T t);

    void onFailure(String error, Throwable throwable);
}
