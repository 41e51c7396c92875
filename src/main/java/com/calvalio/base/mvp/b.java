/*
 * A callback contract for asynchronous requests; AccountUnregisterPresenter calls it on the main
 * thread.
 */
package com.calvalio.base.mvp;

/** A request's answer: onSuccess with the result or onFailure with the message and code, then onComplete. */
public interface b<T> {
    void onSuccess(T result);

    void onFailure(String errorMsg, int errorCode);

    void onComplete();
}
