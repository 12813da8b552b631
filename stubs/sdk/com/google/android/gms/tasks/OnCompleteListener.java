/*
 * Stand-in for Play services' task listener (Google's Maven repository can't be reached here).
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
