/*
 * Stand-in for Firebase Auth (its service can't be had here): a small in-memory account store
 * with email and password accounts. Auth-state listeners run on the main looper, once when added
 * and on each sign-in and sign-out.
 */
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseAuth {
    private static final FirebaseAuth ms_inst = new FirebaseAuth();

    final Map<String, u_2> m_accounts = new HashMap<String, u_2>();
    private final List<a_2> m_listeners = new ArrayList<a_2>();
    private u_2 m_currentUser = null;

    public interface a_2 {
        void a(FirebaseAuth auth);
    }

    public static FirebaseAuth getInstance() {
        return ms_inst;
    }

    /** Creates an account and signs it in. */
    public Task<Object> b(String email, String password) {
        checkArguments(email, password);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Task.forException(new m_2("The email address is badly formatted."));
        }
        if (password.length() < 6) {
            return Task.forException(new s_2("The password must be 6 characters long or more."));
        }
        if (m_accounts.containsKey(email)) {
            return Task.forException(new r_2("The email address is already in use by another account."));
        }
        u_2 user = new u_2(email, password);
        m_accounts.put(email, user);
        signIn(user);
        return Task.forResult(null);
    }

    /** Signs in with email and password. */
    public Task<Object> n(String email, String password) {
        checkArguments(email, password);
        u_2 user = m_accounts.get(email);
        if (user == null) {
            return Task.forException(new n_2("There is no user record corresponding to this identifier."));
        }
        if (!user.m_password.equals(password)) {
            return Task.forException(new m_2("The password is invalid."));
        }
        signIn(user);
        return Task.forResult(null);
    }

    /** Signs out. */
    public void o() {
        m_currentUser = null;
        notifyListeners();
    }

    /** The signed-in user, or null. */
    public u_2 e() {
        return m_currentUser;
    }

    /** Sends a password reset mail to an account's email. */
    public Task<Void> j(String email) {
        if (email == null || !m_accounts.containsKey(email)) {
            return Task.forException(new n_2("There is no user record corresponding to this identifier."));
        }
        return Task.forResult(null);
    }

    /** Adds an auth-state listener. */
    public void a(final a_2 listener) {
        m_listeners.add(listener);
        post(listener);
    }

    private static void checkArguments(String email, String password) {
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }

    private void signIn(u_2 user) {
        user.m_signInTime = SystemClock.elapsedRealtime();
        m_currentUser = user;
        notifyListeners();
    }

    private void notifyListeners() {
        for (a_2 listener : m_listeners) {
            post(listener);
        }
    }

    private void post(final a_2 listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(FirebaseAuth.this);
            }
        });
    }
}
