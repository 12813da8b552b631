/*
 * Stand-in for Firebase Auth's user: one account of the in-memory store in FirebaseAuth.
 */
package com.google.firebase.auth;

import android.os.SystemClock;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseUser {
    /** Deleting an account needs a sign-in within this time, as the service asks. */
    static final long RECENT_LOGIN_MILLIS = 5 * 60 * 1000;

    final String m_email;
    final String m_password;
    final String m_uid = UUID.randomUUID().toString();
    long m_signInTime;
    private String m_token = null;

    FirebaseUser(String email, String password) {
        m_email = email;
        m_password = password;
    }

    /** Deletes the account and signs it out. */
    public Task<Void> delete() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        if (auth.m_accounts.get(m_email) != this) {
            return Task.forException(new FirebaseAuthInvalidUserException("The account no longer exists."));
        }
        if (SystemClock.elapsedRealtime() - m_signInTime > RECENT_LOGIN_MILLIS) {
            return Task.forException(new IllegalStateException("This operation requires a recent sign-in."));
        }
        auth.m_accounts.remove(m_email);
        if (auth.getCurrentUser() == this) {
            auth.signOut();
        }
        return Task.forResult(null);
    }

    /** The id token; a new one when forced or when there is none yet. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        if (FirebaseAuth.getInstance().m_accounts.get(m_email) != this) {
            return Task.forException(new FirebaseAuthInvalidUserException("The account no longer exists."));
        }
        if (forceRefresh || m_token == null) {
            m_token = UUID.randomUUID().toString();
        }
        return Task.forResult(new GetTokenResult(m_token));
    }

    public String getUid() {
        return m_uid;
    }

    /** The display name: the email's part before '@'. */
    public String getDisplayName() {
        return m_email.substring(0, m_email.indexOf('@'));
    }
}
