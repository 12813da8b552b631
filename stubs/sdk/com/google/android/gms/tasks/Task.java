/*
 * Stand-in for Play services' Task: a task whose outcome is already known. Listeners run on the
 * main looper after the call that adds them returns; one added with an activity is dropped when
 * that activity has stopped.
 */
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<T> {
    private final T m_result;
    private final Exception m_exception;

    private Task(T result, Exception exception) {
        m_result = result;
        m_exception = exception;
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<T>(result, null);
    }

    public static <T> Task<T> forException(Exception exception) {
        return new Task<T>(null, exception);
    }

    public boolean isSuccessful() {
        return m_exception == null;
    }

    public Exception getException() {
        return m_exception;
    }

    public T getResult() {
        if (m_exception != null) {
            throw new IllegalStateException(m_exception);
        }
        return m_result;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        return addOnCompleteListener(null, listener);
    }

    public Task<T> addOnCompleteListener(final Activity activity, final OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity == null || !activity.isDestroyed()) {
                    listener.onComplete(Task.this);
                }
            }
        });
        return this;
    }
}
