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

    final Map<String, FirebaseUser> m_accounts = new HashMap<String, FirebaseUser>();
    private final List<AuthStateListener> m_listeners = new ArrayList<AuthStateListener>();
    /**
     * Kept only in memory, unlike Firebase Auth, which keeps the signed-in user across app
     * restarts.
     */
    private FirebaseUser m_currentUser = null;

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    public static FirebaseAuth getInstance() {
        return ms_inst;
    }

    /** Creates an account and signs it in. */
    public Task<Object> createUserWithEmailAndPassword(String email, String password) {
        checkArguments(email, password);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Task.forException(new FirebaseAuthInvalidCredentialsException("The email address is badly formatted."));
        }
        if (password.length() < 6) {
            return Task.forException(new FirebaseAuthWeakPasswordException("The password must be 6 characters long or more."));
        }
        if (m_accounts.containsKey(email)) {
            return Task.forException(new FirebaseAuthUserCollisionException("The email address is already in use by another account."));
        }
        FirebaseUser user = new FirebaseUser(email, password);
        m_accounts.put(email, user);
        signIn(user);
        // The task's result is null in this stub, while Firebase Auth gives an AuthResult for the
        // new user.
        return Task.forResult(null);
    }

    public Task<Object> signInWithEmailAndPassword(String email, String password) {
        checkArguments(email, password);
        FirebaseUser user = m_accounts.get(email);
        if (user == null) {
            return Task.forException(new FirebaseAuthInvalidUserException("There is no user record corresponding to this identifier."));
        }
        if (!user.m_password.equals(password)) {
            return Task.forException(new FirebaseAuthInvalidCredentialsException("The password is invalid."));
        }
        signIn(user);
        return Task.forResult(null);
    }

    public void signOut() {
        m_currentUser = null;
        notifyListeners();
    }

    /** The signed-in user, or null. */
    public FirebaseUser getCurrentUser() {
        return m_currentUser;
    }

    /** Sends a password reset mail to an account's email. */
    public Task<Void> sendPasswordResetEmail(String email) {
        if (email == null || !m_accounts.containsKey(email)) {
            return Task.forException(new FirebaseAuthInvalidUserException("There is no user record corresponding to this identifier."));
        }
        // No mail is sent in this stub, while Firebase Auth has its service send one.
        return Task.forResult(null);
    }

    public void addAuthStateListener(final AuthStateListener listener) {
        m_listeners.add(listener);
        post(listener);
    }

    private static void checkArguments(String email, String password) {
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }

    private void signIn(FirebaseUser user) {
        user.m_signInTime = SystemClock.elapsedRealtime();
        m_currentUser = user;
        notifyListeners();
    }

    private void notifyListeners() {
        for (AuthStateListener listener : m_listeners) {
            post(listener);
        }
    }

    private void post(final AuthStateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAuthStateChanged(FirebaseAuth.this);
            }
        });
    }
}
