/*
 * Drives FacebookLogin through a started AppActivity and hands the login screen's result back as
 * the host would. It then checks the nativeOnLogin, nativeOnLoginFailed and nativeOnRefreshToken
 * calls that the game gets. setUp clears the current access token and profile, because a session
 * that is present when the activity is created gets reported at once. The getters read the
 * session, and they give "" after logout.
 */
package com.lanroto.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.login.LoginManager;

import dev.norvanex.app.AppActivity;

import gamestub.Game;
import gamestub.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest {
    @Before
    public void setUp() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
        Game.reset();
    }

    /** Logs in and has the login screen hand back a result, as the host would. */
    static void login(AppActivity activity, int resultCode, Intent data) {
        FacebookLogin.Login();
        // Login must start the login screen for a result; its intent is handed back with the
        // chosen result code and data.
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginManager.ACTION_LOGIN, screen.intent.getAction());
        shadowOf(activity).receiveResult(screen.intent, resultCode, data);
    }

    static Intent account(String token, String id, String name) {
        // The token, user id and name extras are what a successful login result carries through to
        // the getters.
        return new Intent().putExtra(LoginManager.EXTRA_TOKEN, token).putExtra(LoginManager.EXTRA_USER_ID, id).putExtra(LoginManager.EXTRA_NAME, name);
    }

    @Test
    public void aLoginResultReachesTheGameAndCancelOrErrorFails() {
        AppActivity activity = Host.start(AppActivity.class).get();
        // No session exists at create, so nothing has reported a login yet.
        assertFalse(Game.log.contains("Facebook.nativeOnLogin()"));

        login(activity, Activity.RESULT_CANCELED, null);
        // A cancelled result and an OK result that carries an error each count as one failed
        // login.
        login(activity, Activity.RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_ERROR, "denied"));
        assertEquals(2, Game.log.stream().filter("Facebook.nativeOnLoginFailed()"::equals).count());

        login(activity, Activity.RESULT_OK, account("token-1", "42", "Kim"));
        assertTrue(Game.log.contains("Facebook.nativeOnLogin()"));
        assertEquals("token-1", FacebookLogin.GetUserToken());
        assertEquals("42", FacebookLogin.GetUserID());
        assertEquals("Kim", FacebookLogin.GetUserName());
    }

    @Test
    public void logoutEmptiesTheGettersAndRefreshNeedsASession() {
        AppActivity activity = Host.start(AppActivity.class).get();
        login(activity, Activity.RESULT_OK, account("token-2", "7", "Lee"));

        FacebookLogin.RefreshToken();
        assertTrue(Game.log.contains("Facebook.nativeOnRefreshToken()"));

        FacebookLogin.Logout();
        assertEquals("", FacebookLogin.GetUserToken());
        assertEquals("", FacebookLogin.GetUserID());
        assertEquals("", FacebookLogin.GetUserName());

        // With the log cleared and no session left after logout, RefreshToken must report nothing.
        Game.reset();
        FacebookLogin.RefreshToken();
        assertTrue(Game.log.isEmpty());
    }

    @Test
    public void aSessionAtCreateReachesTheGameAndDestroyStopsTheTrackers() {
        // A token and a profile set before start make the activity report the login while it is
        // being created.
        AccessToken.setCurrentAccessToken(new AccessToken("token-3", "9"));
        Profile.setCurrentProfile(new Profile("Park"));
        ActivityController<AppActivity> controller = Host.start(AppActivity.class);
        assertTrue(Game.log.contains("Facebook.nativeOnLogin()"));
        assertEquals("9", FacebookLogin.GetUserID());
        FacebookLogin login = FacebookLogin.GetInst();
        assertTrue(login.accessTokenTracker.isTracking() && login.profileTracker.isTracking());

        // The trackers run from create until the activity is destroyed.
        controller.pause().stop().destroy();
        assertFalse(login.accessTokenTracker.isTracking());
        assertFalse(login.profileTracker.isTracking());
    }
}
