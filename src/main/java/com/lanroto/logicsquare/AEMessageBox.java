/*
 * Shows Android alert dialogs for native code and returns the user's answer through native
 * callbacks. Callers pass a Handler_MessageBox_Object to SendMsg, which posts it to the Handler
 * that Initialize creates, and that Handler builds the dialog on its own thread. The static
 * ms_isMessageBoxOn flag is set when a request is queued and cleared as soon as the dialog is
 * built, so a second request is dropped only while the first is still waiting in the queue.
 * SetActvity must supply the Activity before any message is handled, because every dialog is built
 * from it.
 */
package com.lanroto.logicsquare;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

/**
 * All state is static; the single instance exists only so that its constructor can install the
 * Handler.
 */
public class AEMessageBox
{
	/**
	 * Stores the Activity that every dialog uses as its context; the last one set stays in use.
	 */
	public static void SetActvity(Activity act)
	{
		ms_activity = act;
	}
	
	public static Activity GetActivity()
	{
		return ms_activity;
	}
	
	private AEMessageBox()
	{
		handlerFunc();
	}
	
	/**
	 * Creates the instance on the first call and does nothing on later calls. The no-argument
	 * Handler binds to the calling thread's Looper, so this must run on a thread that has one,
	 * normally the UI thread.
	 */
	public static void Initialize()
	{
		if(ms_inst == null) {
			ms_inst = new AEMessageBox();
		}
	}
	
	static void SendMsg(int what, Object obj)
	{
		Handler handler = ms_handler;
		// Before Initialize there is no Handler, and the request is dropped with no box pending.
		if(handler != null) {
			Message msg = new Message();
			msg.what = what;
			msg.obj = obj;
			handler.sendMessage(msg);
		}
		else
			ms_isMessageBoxOn = false;
	}
	
	
	// MessageBox ========================================
	
	final static int kHandler_MessageBox = 1000;
	
	static AEMessageBox ms_inst = null;
	static Activity ms_activity = null;
	static Handler ms_handler = null;
	
	/**
	 * True from the moment a box is queued until the handler starts building it; ShowMessageBox
	 * and ShowMessageBoxWithID drop requests while it is true.
	 */
	static boolean ms_isMessageBoxOn = false;
	
	/**
	 * Implemented in native code. result is 1 for OK and 0 for Cancel, and mID is the caller's ID
	 * passed back unchanged.
	 */
	public static native void nativeShowMessageBoxResult(int result, int mID);
	/**
	 * Also receives the typed text, or an empty string on Cancel.
	 */
	public static native void nativeShowMessageBoxResultText(int result, int mID, String text);
	/**
	 * Receives the username and password from the login layout, or two empty strings on Cancel.
	 */
	public static native void nativeShowMessageBoxResultText2(int result, int mID, String str1, String str2);
	
	public void handlerFunc()
	{
		ms_handler = new Handler() {
			@Override
			public void handleMessage(Message msg)
			{
				switch(msg.what) {
					case kHandler_MessageBox:
					{
						Handler_MessageBox_Object obj = (Handler_MessageBox_Object)msg.obj; 
						// Types 1 to 4 go to the four-argument builder, which needs mID for the
						// reply. Any other value, including kTypeNormal, falls back to a plain box
						// with an OK button and no callback.
						switch(obj.type) {
							case Handler_MessageBox_Object.kTypeNormal:
							{
								showMessageBox(obj.title, obj.message);
								break;
							}
							case Handler_MessageBox_Object.kTypeOKCancel:
							case Handler_MessageBox_Object.kTypeInput:
							case Handler_MessageBox_Object.kTypeSecretInput:
							case Handler_MessageBox_Object.kTypeLogin:
							{
								showMessageBox(obj.title, obj.message, obj.type, obj.mID);
								break;
							}
							default:
							{
								showMessageBox(obj.title, obj.message);
								break;
							}
						}
						
						break;
					}
				}
			}
		};
	}
	
	/**
	 * Queues an OK-only box that reports nothing back, which is why mID is -1.
	 */
	public static void ShowMessageBox(String title, String message)
	{
		if(!ms_isMessageBoxOn) {
			ms_isMessageBoxOn = true;
			SendMsg(kHandler_MessageBox, new Handler_MessageBox_Object(title, message, Handler_MessageBox_Object.kTypeNormal, -1));
		}
	}
	
	/**
	 * type takes a Handler_MessageBox_Object constant. For example, type 1 with mID 7 later calls
	 * nativeShowMessageBoxResult with 1 or 0 and 7.
	 */
	public static void ShowMessageBoxWithID(String title, String message, int type, int mID)
	{
		if(!ms_isMessageBoxOn) {
			ms_isMessageBoxOn = true;
			SendMsg(kHandler_MessageBox, new Handler_MessageBox_Object(title, message, type, mID));
		}
	}
	
	/**
	 * Button labels come from the localized string bag by key.
	 */
	static String getOKString()
	{
		return BasicSystem.getStringBag("wdOK");
	}
	
	static String getCancelString()
	{
		return BasicSystem.getStringBag("wdCancel");
	}
	
	public static void showMessageBox(String title, String message)
	{
		// The flag is cleared here rather than on dismissal, so a new box can be queued while this
		// one is still on screen.
		ms_isMessageBoxOn = false;
		
		AlertDialog dialog = new AlertDialog.Builder(GetActivity())
			.setTitle(title)
			.setMessage(message)
			.setPositiveButton(getOKString(), null)
			.create();
		dialog.show();
	}
	
	public static void showMessageBox(String title, String message, int type, int mID)
	{
		ms_isMessageBoxOn = false;
		
		// Copied to a final local so the anonymous listeners can capture it.
		final int MID = mID;
		
		Dialog dialog = null;

		switch(type) {
			case Handler_MessageBox_Object.kTypeOKCancel:
			{
				dialog = new AlertDialog.Builder(GetActivity())
					.setTitle(title)
					.setMessage(message)
					.setPositiveButton(getOKString(), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int whichButton)
							{
								nativeShowMessageBoxResult(1, MID);
							}
						}).setNegativeButton(getCancelString(), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int whichButton)
							{
								nativeShowMessageBoxResult(0, MID);
							}
						}
					).create();
				break;
			}
			case Handler_MessageBox_Object.kTypeInput:
			case Handler_MessageBox_Object.kTypeSecretInput:
			{
				final EditText edit = new EditText(GetActivity());
				// The secret box is the input box with its text hidden.
				if(type == Handler_MessageBox_Object.kTypeSecretInput)
					edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				dialog = new AlertDialog.Builder(GetActivity())
					.setTitle(title)
					.setMessage(message)
					.setView(edit)
					.setPositiveButton(getOKString(), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int whichButton)
							{
								nativeShowMessageBoxResultText(1, MID, edit.getText().toString());
							}
						}).setNegativeButton(getCancelString(), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int whichButton)
							{
								nativeShowMessageBoxResultText(0, MID, "");
							}
						}
					).create();
				break;
			}
			case Handler_MessageBox_Object.kTypeLogin:
			{
				// The login layout must provide EditText views with the ids username and password;
				// they are looked up only when OK is pressed.
				LayoutInflater factory = GetActivity().getLayoutInflater();
                final View view = factory.inflate(R.layout.dialog_login, null);
     
				dialog = new AlertDialog.Builder(GetActivity())
					.setTitle(title)
					.setMessage(message)
					.setView(view)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int whichButton)
							{
                                EditText editUsername = (EditText)view.findViewById(R.id.username);
                                EditText editPassword = (EditText)view.findViewById(R.id.password);
								nativeShowMessageBoxResultText2(1, MID, editUsername.getText().toString(), editPassword.getText().toString());
							}
						}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int whichButton)
							{
								nativeShowMessageBoxResultText2(0, MID, "", "");
							}
						}
					).create();
				break;
			}
		}

		// An exception from show is only logged, so native code then gets no result for this mID.
		try {
			dialog.show();
		}
		catch(Exception e) {
			Log.e("123", "dialog.show failed", e);
		}
	}
}
