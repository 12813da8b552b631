/*
 * Signs users in with the Facebook SDK and keeps their token, user id and name for native code to
 * read. onCreate configures and initializes the SDK, routes login results through a
 * CallbackManager, and starts trackers that call updateProfile whenever the access token or
 * profile changes. updateProfile refreshes the cached fields and calls nativeOnLogin once both are
 * present. The host activity must call onCreate first and forward onActivityResult, onResume and
 * onDestroy, while the static Login, Logout, getters and RefreshToken act on the single instance.
 */
package com.lanroto.Account;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class FacebookLogin
{
    static final String LOGTAG="Account.FacebookLogin";
	AccessTokenTracker accessTokenTracker;
	ProfileTracker profileTracker;
	CallbackManager callbackManager;
	/**
	 * Created at class load; ms_activity stays null until onCreate, and the static calls that use
	 * it depend on that.
	 */
	private static FacebookLogin ms_inst = new FacebookLogin();
	private static Activity ms_activity = null;
    /**
     * Empty strings mean no complete login, since updateProfile blanks all three before refilling
     * them.
     */
    private String m_userToken ="";
    private String m_userID ="";
    private String m_userName ="";
    static public FacebookLogin GetInst()
    {
        return ms_inst;
    }
	public native void nativeOnLoginFailed();
	public native void nativeOnLogin();
	public native void nativeOnRefreshToken();
	static String GetUserID()
	{
		String ret = GetInst().m_userID;
		Log.d(LOGTAG,"GetUserID-" + ret);
		return ret;
	}

	static String GetUserName()
	{
		String ret = GetInst().m_userName;
		Log.d(LOGTAG,"GetUserName-" + ret);
		return ret;
	}

	static String GetUserToken()
	{
		String ret = GetInst().m_userToken;
		// Only the call is logged, never the token value.
		Log.d(LOGTAG,"GetUserToken");
		return ret;
	}
	/**
	 * Asks for the public_profile read permission. The outcome comes back through
	 * onActivityResult, the callback registered in onCreate, and the trackers.
	 */
	static void Login()
	{
		Log.d(LOGTAG,"Connect");

		LoginManager.getInstance().logInWithReadPermissions(FacebookLogin.ms_activity,
				Arrays.asList("public_profile"));
	}
	/**
	 * The token becomes null, so the trackers run updateProfile, which blanks the cached fields
	 * without calling nativeOnLogin.
	 */
	static void Logout()
	{
		Log.d(LOGTAG,"Disconnect");
		LoginManager.getInstance().logOut();
	}
    /**
     * Logs a Base64 SHA digest for each signing certificate of a fixed package name. If the
     * package or algorithm is missing, the exception is dropped and nothing is logged.
     */
    public static void PrintHashKey()
    {
        try {
                android.content.pm.PackageInfo packageInfo = ms_activity.getPackageManager().getPackageInfo(
                        "com.lanroto.logicsquare", 
                        PackageManager.GET_SIGNATURES); 
                for (android.content.pm.Signature signature : packageInfo.signatures) {
                            MessageDigest messageDigest = MessageDigest.getInstance("SHA");               
                            messageDigest.update(signature.toByteArray());              
                            String sign = Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT);
                            Log.d(LOGTAG,"KeyHash:"+sign);               
                }       
        } catch (PackageManager.NameNotFoundException e) {} catch (NoSuchAlgorithmException e) {} 
    }
	/**
	 * Fetches nothing from the server; it re-reads the current token and profile on the UI thread.
	 * If either is missing, it returns with no native callback at all.
	 */
	static void RefreshToken()
	{
		Log.d(LOGTAG,"RefreshToken");
		ms_activity.runOnUiThread(
			new Runnable()
			{
				@Override
				public void run()
				{
					AccessToken accessToken = AccessToken.getCurrentAccessToken();
					Profile profile = Profile.getCurrentProfile();
					if ( accessToken == null || profile == null)
					{
						return;
					}
					FacebookLogin.GetInst().m_userToken = accessToken.getToken();
					FacebookLogin.GetInst().m_userID = accessToken.getUserId();
					FacebookLogin.GetInst().m_userName = profile.getName();
					FacebookLogin.GetInst().nativeOnRefreshToken();
				}
			});
	}
	/**
	 * Must be forwarded, otherwise the login result never reaches the registered callback.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		callbackManager.onActivityResult(requestCode,resultCode,data);
	}
	/**
	 * The app id and client token are set before sdkInitialize so the SDK starts with them, and
	 * callbackManager exists before registerCallback uses it. The closing updateProfile reports a
	 * session already saved from an earlier run.
	 */
	public void onCreate(Activity activity, Bundle savedInstanceState,String facebookAppID,String cilentToken)
	{
        Log.d(LOGTAG,"init");
		FacebookLogin.ms_activity = activity;
		FacebookSdk.setApplicationId(facebookAppID);
		FacebookSdk.setClientToken(cilentToken);
        FacebookSdk.sdkInitialize(activity);

		callbackManager = CallbackManager.Factory.create();

		LoginManager.getInstance().registerCallback(callbackManager,
			new FacebookCallback<LoginResult>() {
				// Success is left to the trackers, which fill the fields through updateProfile.
				@Override
				public void onSuccess(LoginResult loginResult) {
				}
				
				// onCancel and onError report the same failure, with no detail.
				@Override
				public void onCancel() {
                    nativeOnLoginFailed();
				}
				
				@Override
				public void onError(FacebookException exception) {
                    nativeOnLoginFailed();
				}
			});
		// The trackers start tracking when constructed and stop in onDestroy.
		this.accessTokenTracker = 
		new AccessTokenTracker()
		{
			@Override
			protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken,
				AccessToken currentAccessToken)
			{
				updateProfile();
			}
		};

		this.profileTracker = new ProfileTracker()
		{
			@Override
			protected void onCurrentProfileChanged( 	Profile oldProfile, Profile currentProfile)
			{
				updateProfile();
			}
		};
        PrintHashKey();
		updateProfile();
	}
	public void onDestroy()
	{
		this.accessTokenTracker.stopTracking();
		this.profileTracker.stopTracking();
	}
	public void onPause()
	{
	}
	public void onResume()
	{
		AppEventsLogger.activateApp(ms_activity.getApplication());
	}

	/**
	 * Both trackers call this, so nativeOnLogin may run more than once for one session: once per
	 * change seen while token and profile are both present.
	 */
	void updateProfile()
	{
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		Profile profile = Profile.getCurrentProfile();
        m_userToken = "";
        m_userID = "";
        m_userName = "";
		if ( accessToken != null && profile != null)
		{
			this.m_userToken = accessToken.getToken();
			this.m_userID = accessToken.getUserId();
			this.m_userName = profile.getName();
			nativeOnLogin();
		}
	}
}
