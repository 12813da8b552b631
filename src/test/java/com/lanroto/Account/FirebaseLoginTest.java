/*
 * Drives FirebaseLogin's account calls and checks what the game is told through nativeOnLogin,
 * through nativeOnLoginFailed with a code, and through the refresh, reset and delete result calls.
 * Results come from Firebase tasks, so each step idles the main looper, and calls made before one
 * idle report in the order they were made. setUp signs out before starting the app so each test
 * begins with no user.
 */
package com.lanroto.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;

import dev.norvanex.app.AppActivity;

import gamestub.Game;
import gamestub.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FirebaseLoginTest {
    @Before
    public void setUp() {
        FirebaseAuth.getInstance().signOut();
        Host.start(AppActivity.class);
        Game.reset();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void createAccountSignsInOrReportsWhyNot() {
        FirebaseLogin.CreateAccount("create@example.com", "secret1");
        idle();
        assertTrue(Game.log.contains("Firebase.nativeOnLogin()"));
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), FirebaseLogin.GetUserID());
        // The user name is the part of the e-mail address before the @.
        assertEquals("create", FirebaseLogin.GetUserName());
        assertFalse(FirebaseLogin.GetUserToken().isEmpty());

        Game.reset();
        // A duplicate address, a malformed address, a too-short password and an empty address each
        // fail with their own code, shown in call order.
        FirebaseLogin.CreateAccount("create@example.com", "secret1");
        FirebaseLogin.CreateAccount("not-an-email", "secret1");
        FirebaseLogin.CreateAccount("weak@example.com", "123");
        FirebaseLogin.CreateAccount("", "secret1");
        idle();
        assertEquals(Arrays.asList("Firebase.nativeOnLoginFailed(1)", "Firebase.nativeOnLoginFailed(17007)",
                "Firebase.nativeOnLoginFailed(17008)", "Firebase.nativeOnLoginFailed(17026)"), Game.log);
    }

    @Test
    public void loginRefreshResetDeleteAndLogout() {
        FirebaseLogin.CreateAccount("login@example.com", "secret1");
        // The account is created and then signed out before the failing logins.
        FirebaseLogin.Logout();
        idle();
        Game.reset();

        // A wrong password, an unknown address and empty fields fail with different codes.
        FirebaseLogin.Login("login@example.com", "wrong-1");
        FirebaseLogin.Login("nobody@example.com", "secret1");
        FirebaseLogin.Login("", "");
        idle();
        assertEquals(Arrays.asList("Firebase.nativeOnLoginFailed(2)", "Firebase.nativeOnLoginFailed(17009)",
                "Firebase.nativeOnLoginFailed(17026)"), Game.log);

        FirebaseLogin.Login("login@example.com", "secret1");
        idle();
        assertTrue(Game.log.contains("Firebase.nativeOnLogin()"));
        String token = FirebaseLogin.GetUserToken();
        FirebaseLogin.RefreshToken();
        idle();
        assertTrue(Game.log.contains("Firebase.nativeOnRefreshToken()"));
        // RefreshToken fetches a new token, so the value from the getter changes.
        assertNotEquals(token, FirebaseLogin.GetUserToken());

        FirebaseLogin.ResetPassword("login@example.com");
        FirebaseLogin.ResetPassword("nobody@example.com");
        idle();
        // The known and the unknown address log different reset results; containsAll does not
        // depend on their order.
        assertTrue(Game.log.containsAll(Arrays.asList("Firebase.nativeOnResetPasswrodResult()",
                "Firebase.nativeOnResetPasswrodResult( )")));

        // After six minutes of looper time, delete reports error, while right after a fresh Login
        // it succeeds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        FirebaseLogin.DeleteAccount();
        idle();
        assertTrue(Game.log.contains("Firebase.nativeOnDeleteAccountResult(error)"));

        FirebaseLogin.Login("login@example.com", "secret1");
        idle();
        FirebaseLogin.DeleteAccount();
        idle();
        assertTrue(Game.log.contains("Firebase.nativeOnDeleteAccountResult()"));

        Game.reset();
        // Without a user, RefreshToken reports nothing while DeleteAccount still reports error.
        FirebaseLogin.Logout();
        FirebaseLogin.RefreshToken();
        idle();
        assertTrue(Game.log.isEmpty());
        FirebaseLogin.DeleteAccount();
        idle();
        assertEquals(Arrays.asList("Firebase.nativeOnDeleteAccountResult(error)"), Game.log);
    }
}
