package com.lanroto.Account;

import G1.D_2;
import G1.F_2;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import c1.G_2;
import c1.d_2;
import c1.h_2;
import c1.j_2;
import c1.m_2;

import com.facebook.i_2;
import com.facebook.o_2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * Login state lives in one eagerly built singleton that the static getters read. onCreate must run
 * first, because Login, RefreshToken and PrintHashKey use the activity it stores.
 */
public class FacebookLogin
{
    static final String LOGTAG="Account.FacebookLogin";
	d_2 accessTokenTracker;
	G_2 profileTracker;
	h_2 callbackManager;
	private static FacebookLogin ms_inst = new FacebookLogin();
	private static Activity ms_activity = null;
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
		// Unlike the id and name, the token value is kept out of the log.
		Log.d(LOGTAG,"GetUserToken");
		return ret;
	}
	static void Login()
	{
		Log.d(LOGTAG,"Connect");

		D_2.i().l(FacebookLogin.ms_activity,
				Arrays.asList("public_profile"));
	}
	static void Logout()
	{
		Log.d(LOGTAG,"Disconnect");
		D_2.i().m();
	}
    /**
     * Logs a Base64 SHA digest for each signing certificate of the named package. If the package
     * or the algorithm is missing, nothing is logged.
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
	static void RefreshToken()
	{
		Log.d(LOGTAG,"RefreshToken");
		ms_activity.runOnUiThread(
			new Runnable()
			{
				@Override
				public void run()
				{
					com.facebook.a_2 accessToken = com.facebook.a_2.g();
					o_2 profile = o_2.e();
					// With no token or no profile, the cached fields keep their old values and
					// native code gets no callback.
					if ( accessToken == null || profile == null)
					{
						return;
					}
					FacebookLogin.GetInst().m_userToken = accessToken.p();
					FacebookLogin.GetInst().m_userID = accessToken.q();
					FacebookLogin.GetInst().m_userName = profile.f();
					FacebookLogin.GetInst().nativeOnRefreshToken();
				}
			});
	}
	/**
	 * The activity must forward its results here so callbackManager receives the login outcome.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		callbackManager.a(requestCode,resultCode,data);
	}
	public void onCreate(Activity activity, Bundle savedInstanceState,String facebookAppID,String cilentToken)
	{
        Log.d(LOGTAG,"init");
		FacebookLogin.ms_activity = activity;
		i_2.V(facebookAppID);
		i_2.W(cilentToken);
        i_2.M(activity);

		callbackManager = h_2.a_2.a();

		D_2.i().q(callbackManager,
			new j_2<F_2>() {
				// Left empty. nativeOnLogin comes only from updateProfile, which the trackers and
				// onCreate call.
				@Override
				public void onSuccess(F_2 loginResult) {
				}
				
				// a() and b() report the same failure, with no detail.
				@Override
				public void a() {
                    nativeOnLoginFailed();
				}
				
				@Override
				public void b(m_2 exception) {
                    nativeOnLoginFailed();
				}
			});
		this.accessTokenTracker = 
		new d_2()
		{
			@Override
			protected void c(com.facebook.a_2 oldAccessToken,
				com.facebook.a_2 currentAccessToken)
			{
				updateProfile();
			}
		};

		this.profileTracker = new G_2()
		{
			@Override
			protected void b( 	o_2 oldProfile, o_2 currentProfile)
			{
				updateProfile();
			}
		};
        PrintHashKey();
		// Reports to native code a session that already exists at startup.
		updateProfile();
	}
	public void onDestroy()
	{
		this.accessTokenTracker.e();
		this.profileTracker.d();
	}
	public void onPause()
	{
	}
	public void onResume()
	{
		d1.o_2.a(ms_activity.getApplication());
	}

	void updateProfile()
	{
		com.facebook.a_2 accessToken = com.facebook.a_2.g();
		o_2 profile = o_2.e();
        // Cleared first so a missing token or profile leaves empty strings instead of stale
        // values. nativeOnLogin fires on every call that finds both, so it can repeat.
        m_userToken = "";
        m_userID = "";
        m_userName = "";
		if ( accessToken != null && profile != null)
		{
			this.m_userToken = accessToken.p();
			this.m_userID = accessToken.q();
			this.m_userName = profile.f();
			nativeOnLogin();
		}
	}
}
