/*
 * Handles email and password accounts through Firebase Authentication for native code. Each static
 * entry point posts work to the UI thread of the activity given to onCreate, and the matching
 * instance method calls FirebaseAuth, reporting failures, deletion and reset results through
 * native callbacks. Successful sign-in is not reported by login or createAccount themselves.
 * Instead, the auth state listener added in onCreate fetches a fresh ID token, fills the static
 * user fields and calls nativeOnLogin, so onCreate must run before any static entry point.
 */
package com.lanroto.Account;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseAuthWeakPasswordException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

public class FirebaseLogin
{
    static final String LOGTAG="Account.FirebaseLogin";
	private static FirebaseLogin ms_inst = new FirebaseLogin();
	private static Activity ms_activity=null;

	/**
	 * Takes an integer code chosen by login or createAccount from the type of the Firebase
	 * exception.
	 */
	public native void nativeOnLoginFailed(int errorCode);
	public native void nativeOnLogin();
	public native void nativeOnRefreshToken();
	/**
	 * An empty string means success; any other text means failure.
	 */
	public native void nativeOnDeleteAccountResult( String error);
	public native void nativeOnResetPasswrodResult( String error);

	/**
	 * Null until a token fetch succeeds. Logout leaves them as they were, because the listener
	 * returns when there is no user.
	 */
	static String ms_userToken;
	static String ms_userID;
	static String ms_userName;

	static Activity GetActivity()
	{
		return ms_activity;
	}
    public static FirebaseLogin GetInst()
    {
        return ms_inst;
    }
	static String GetUserID()
	{
		return ms_userID;
	}

	static String GetUserName()
	{
		return ms_userName;
	}

	static String GetUserToken()
	{
		return ms_userToken;
	}

	public static void Login(final String email,final String password)
	{
		Log.d(LOGTAG,"Login");
		GetActivity().runOnUiThread(
				new Runnable()
				{
					@Override
					public void run()
					{
						GetInst().login(email,password);
					}
				});
	}
	public static void Logout()
	{
		Log.d(LOGTAG,"Logout");
		GetActivity().runOnUiThread(
				new Runnable()
				{
					@Override
					public void run()
					{
						GetInst().logout();
					}
				});
	}

	public static void CreateAccount(final String email, final String password)
	{
		Log.d(LOGTAG,"CreateAccount");
		GetActivity().runOnUiThread(
				new Runnable()
				{
					@Override
					public void run()
					{
						GetInst().createAccount(email, password);
					}
				});
	}

	/**
	 * On success only a log line is written; Firebase signs the new user in, and the state
	 * listener then calls nativeOnLogin.
	 */
	public void createAccount(String email,String password)
	{
		try {
			FirebaseAuth mAuth = FirebaseAuth.getInstance();
			mAuth.createUserWithEmailAndPassword(email, password)
					.addOnCompleteListener(GetActivity(), new OnCompleteListener() {
						@Override
						public void onComplete(Task task)
						{
							if (task.isSuccessful())
							{
								Log.d(LOGTAG, "createUserWithEmail:success");
								FirebaseAuth mAuth = FirebaseAuth.getInstance();
								FirebaseUser user = mAuth.getCurrentUser();
							}
							else
							{
								Exception ex = task.getException();
								Log.w(LOGTAG, "createUserWithEmail:failure", ex);
								// The weak-password test comes first because that exception type
								// extends the invalid-credentials one, which would otherwise match
								// it. The three types map to 17026, 17008 and 17007, and any other
								// failure maps to 1.
								if(ex instanceof FirebaseAuthWeakPasswordException)
								{
									nativeOnLoginFailed(17026);
								}
								else if(ex instanceof FirebaseAuthInvalidCredentialsException)
								{
									nativeOnLoginFailed(17008);
								}
								else if(ex instanceof FirebaseAuthUserCollisionException)
								{
									nativeOnLoginFailed(17007);
								}
								else
								{
									nativeOnLoginFailed(1);
								}
							}
						}
					});
		}
		catch(Exception ex)
		{
			// Exceptions thrown while starting the request report the same generic 1.
			nativeOnLoginFailed(1);
		}
	}
	public static void DeleteAccount()
	{
		Log.d(LOGTAG,"DeleteAccount");
		GetActivity().runOnUiThread(
				new Runnable()
				{
					@Override
					public void run()
					{
						GetInst().deleteAccount();
					}
				});
	}
	/**
	 * Works on the current user without switching threads; DeleteAccount is what moves it onto the
	 * UI thread.
	 */
	public void deleteAccount()
	{
		FirebaseAuth mAuth = FirebaseAuth.getInstance();
		FirebaseUser user = mAuth.getCurrentUser();
		// With no signed-in user there is nothing to delete, and the result is "error".
		if ( user == null)
		{
			nativeOnDeleteAccountResult("error");
			return;
		}
		user.delete().addOnCompleteListener(new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				if (task.isSuccessful()) {
					Log.d(LOGTAG, "deleteAccount OK");
					nativeOnDeleteAccountResult("");
				}
				else
				{
					Log.d(LOGTAG, "deleteAccount error");
					nativeOnDeleteAccountResult("error");
				}
			}
		});
	}
	public static void ResetPassword(final String email)
	{
		Log.d(LOGTAG,"ResetPassword");
		GetActivity().runOnUiThread(
				new Runnable()
				{
					@Override
					public void run()
					{
						GetInst().resetPassword(email);
					}
				});
	}
	/**
	 * Success is reported as the empty string and failure as a single space.
	 */
	public void resetPassword(String email)
	{
		Task<Void> response = FirebaseAuth.getInstance().sendPasswordResetEmail(email);
		response.addOnCompleteListener(new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> task) {
				if (task.isSuccessful()) {
					nativeOnResetPasswrodResult("");
				}
				else
				{
					nativeOnResetPasswrodResult(" ");
				}
			}
		});
	}
	/**
	 * With no signed-in user, or when the fetch fails, nothing is reported to native code.
	 */
	public static void RefreshToken()
	{
		Log.d(LOGTAG,"RefreshToken");
		GetActivity().runOnUiThread(
				new Runnable()
				{
					@Override
					public void run()
					{
						FirebaseAuth mAuth = FirebaseAuth.getInstance();
						FirebaseUser user = mAuth.getCurrentUser();
						if ( user == null)
						{
							return;
						}
						// Passing true forces a new token from the server rather than a cached
						// one.
						user.getIdToken(true)
								.addOnCompleteListener(GetActivity(), new OnCompleteListener<GetTokenResult>() {
									@Override
									public void onComplete(Task<GetTokenResult> task) {
										if (task.isSuccessful())
										{
											FirebaseAuth mAuth = FirebaseAuth.getInstance();
											FirebaseUser user = mAuth.getCurrentUser();
											ms_userID = user.getUid();
											ms_userName = user.getDisplayName();
											ms_userToken = task.getResult().getToken();
											GetInst().nativeOnRefreshToken();
										}
									}
								});
					}
				});
	}

	/**
	 * Invalid user maps to 17026 and invalid credentials to 17009. Anything else, including
	 * exceptions while starting the request, maps to 2. Success is reported by the state listener,
	 * not here.
	 */
	public void login(String email,String password)
	{
		try
		{
			FirebaseAuth mAuth = FirebaseAuth.getInstance();
			mAuth.signInWithEmailAndPassword(email,password)
					.addOnCompleteListener(GetActivity(), new OnCompleteListener() {
						@Override
						public void onComplete(Task task) {
							if (task.isSuccessful()) {
								Log.d(LOGTAG, "signInWithEmail:success");
							} else {
								Exception ex = task.getException();
								Log.w(LOGTAG, "createUserWithEmail:failure", ex);
								if(ex instanceof FirebaseAuthInvalidUserException)
								{
									nativeOnLoginFailed(17026);
								}
								else if(ex instanceof FirebaseAuthInvalidCredentialsException)
								{
									nativeOnLoginFailed(17009);
								}
								else
								{
									nativeOnLoginFailed(2);
								}
							}
						}
					});
		}
		catch (Exception ex)
		{
			nativeOnLoginFailed(2);
		}
	}
	/**
	 * Sends no native callback; the state listener sees no user and returns.
	 */
	public void logout()
	{
		FirebaseAuth mAuth = FirebaseAuth.getInstance();
		mAuth.signOut();
	}
	public void onCreate(Activity activity)
	{
		ms_activity = activity;
		FirebaseAuth mAuth = FirebaseAuth.getInstance();
		// Firebase calls the listener once on registration with the current state, so a user still
		// signed in from a previous run is reported at startup. The listener is never removed.
		mAuth.addAuthStateListener( new FirebaseAuth.AuthStateListener()
		{
			@Override
			public void onAuthStateChanged(FirebaseAuth firebaseAuth)
			{
				FirebaseUser user = firebaseAuth.getCurrentUser();
				if ( user == null)
				{
					return;
				}
				user.getIdToken(true)
						.addOnCompleteListener( GetActivity(), new OnCompleteListener<GetTokenResult>() {
									@Override
									public void onComplete(Task<GetTokenResult> task) {
										if (task.isSuccessful())
										{
											FirebaseAuth mAuth = FirebaseAuth.getInstance();
											FirebaseUser user = mAuth.getCurrentUser();
											ms_userID = user.getUid();
											ms_userName = user.getDisplayName();
											ms_userToken = task.getResult().getToken();
											nativeOnLogin();
										}
										else
										{
											// A failed token fetch blanks the fields but sends no
											// native callback.
											ms_userID = "";
											ms_userName = "";
											ms_userToken = "";
										}
									}
								});
			}
		});
	}
}
