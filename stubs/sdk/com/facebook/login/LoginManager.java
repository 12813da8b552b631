/*
 * Stand-in for the Facebook SDK's login manager. The sign-in service can't be had here:
 * logInWithReadPermissions starts the login screen for a result, and what the host hands back
 * (EXTRA_TOKEN, EXTRA_USER_ID, EXTRA_NAME, or EXTRA_ERROR) decides the outcome.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    public static final int LOGIN_REQUEST_CODE = 0xFB01;
    public static final String ACTION_LOGIN = "com.facebook.stand_in.LOGIN";
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_TOKEN = "access_token";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_ERROR = "error";

    private static final LoginManager ms_inst = new LoginManager();

    public static LoginManager getInstance() {
        return ms_inst;
    }

    /** Starts the login screen for a result. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<String>(permissions));
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    /** Logs out: the token and the profile are cleared and the trackers told. */
    public void logOut() {
        AccessTokenTracker.changeCurrent(null);
        ProfileTracker.changeCurrent(null);
    }

    /** Registers the callback for login results that reach the callback manager. */
    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.register(LOGIN_REQUEST_CODE, new CallbackManager.ResultCallback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
                if (error != null) {
                    callback.onError(new FacebookException(error));
                } else if (resultCode != Activity.RESULT_OK || data == null) {
                    callback.onCancel();
                } else {
                    AccessToken token = new AccessToken(data.getStringExtra(EXTRA_TOKEN), data.getStringExtra(EXTRA_USER_ID));
                    AccessTokenTracker.changeCurrent(token);
                    ProfileTracker.changeCurrent(new Profile(data.getStringExtra(EXTRA_NAME)));
                    callback.onSuccess(new LoginResult(token));
                }
            }
        });
    }
}
