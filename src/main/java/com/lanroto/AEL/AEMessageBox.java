/*
 * Shows Android alert dialogs on behalf of native code and hands the pressed button back to it.
 * Show marks a box as pending and posts the request to a Handler, whose handleMessage passes it to
 * show. show builds an OK, OK/Cancel or text-input dialog on the stored activity, and every button
 * ends in SetResult, which clears the pending flag and calls nativeSetResult with the caller's id.
 * Initialize must run first: it stores the activity and creates the Handler, which binds to the
 * Looper of the calling thread, so dialogs are built on that thread.
 */
package com.lanroto.AEL;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.widget.EditText;

public class AEMessageBox {
	/**
	 * Holds the instance made by Initialize; nothing else in this class reads it.
	 */
	static AEMessageBox ms_inst;
	static Activity ms_act;
	/**
	 * Built by handlerFunc and null until Initialize runs, which SendMsg treats as "cannot show".
	 */
	static Handler ms_handler;
	/**
	 * Set from Show until a button calls SetResult, or until the box turns out not to be shown.
	 * While it is set, further Show calls are dropped and get no result.
	 */
	static boolean ms_isMessageBoxOn;
	static final public int kTypeOK=0;
	static final public int kTypeOKCancel=1;
	static final public int kTypeInput=2;
	/**
	 * Selects the keyboard of the input dialog; show treats any value other than number, email and
	 * password as plain text.
	 */
	static final public int kInputTypePlane=0;
	static final public int kInputTypeNumber=1;
	static final public int kInputTypeEmail=2;
	static final public int kInputTypePassword=3;
	/**
	 * Result codes passed to nativeSetResult: OK buttons send 1 and Cancel buttons send 0.
	 */
	static final public int kResultOK=1;
	static final public int kResultCancel=0;
	static final int kHandler_MessageBox = 1000;

	private AEMessageBox()
	{
		handlerFunc();
	}
	/**
	 * Calling it again replaces the activity and the Handler; requests already posted stay on the
	 * old Handler, but show reads the new activity.
	 */
	public static void Initialize(Activity act)
	{
		AEMessageBox.ms_act = act;
		AEMessageBox.ms_inst = new AEMessageBox();
	}

	public static Activity GetActivity()
	{
		return AEMessageBox.ms_act;
	}

	/**
	 * Returns at once. The dialog appears later when the Handler runs, and its result reaches
	 * native code only through nativeSetResult with the same id.
	 */
	public static void Show(String msg,String title, String posText,String negText,String text, String hint, int id,int type, int inputType )
	{
		if(AEMessageBox.ms_isMessageBoxOn)
		{
			return;
		}
		// The flag is set before posting, so calls made between now and the dialog appearing are
		// dropped too.
		AEMessageBox.ms_isMessageBoxOn = true;
		SendMsg(kHandler_MessageBox,    new Handler_MessageBox_Object(
				title,
				msg,
				posText,
				negText,
				text,
				hint,
				inputType, type, id
			));
	}
	public void handlerFunc()
	{
		AEMessageBox.ms_handler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				// Any other what code is ignored.
				if ( msg.what == kHandler_MessageBox)
				{
					Handler_MessageBox_Object p = (Handler_MessageBox_Object) msg.obj;
					AEMessageBox.show(p);
				}
			}
		};
	}
	static void SendMsg(int which, Object a)
	{
		// Before Initialize there is no handler, so the request is discarded and no box is pending.
		if ( ms_handler == null)
		{
			ms_isMessageBoxOn = false;
			return;
		}
		Message msg = new Message();
		msg.what = which;
		msg.obj = a;
		AEMessageBox.ms_handler.sendMessage(msg);
	}

	/**
	 * Runs on the Handler's thread. The id is copied to a local so each button listener can
	 * capture it and report it back unchanged.
	 */
	public static void show(Handler_MessageBox_Object p)
	{
		if ( p == null)
		{
			return;
		}
		int id = p.mID;
		
		Activity context = AEMessageBox.GetActivity();
		// A dialog cannot be shown on a missing or finishing activity, so nothing is displayed and
		// no box is pending.
		if ( context == null || context.isFinishing())
		{
			ms_isMessageBoxOn = false;
			return;
		}
		Dialog d = null;
		switch( p.type)
		{
		case kTypeOK:
			{
				// Every dialog is built with setCancelable(false), so the back key or an outside
				// touch cannot dismiss it; a button, which calls SetResult, is then the only way
				// the pending flag is cleared.
				d = new AlertDialog.Builder(context)
				.setTitle(p.strTitle)
				.setMessage(p.strMessage)
				.setCancelable(false)
				.setPositiveButton(p.strOK, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
						AEMessageBox.SetResult(id, kResultOK, "");
					}
				})
				.create();
			}
			break;
		case kTypeOKCancel:
			{
				d = new AlertDialog.Builder(context)
				.setTitle(p.strTitle)
				.setMessage(p.strMessage)
				.setCancelable(false)
				.setPositiveButton(p.strOK, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
						AEMessageBox.SetResult(id, kResultOK, "");
					}
				})
				.setNegativeButton(p.strCancel, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
						AEMessageBox.SetResult(id, kResultCancel, "");
					}
				})
				.create();
			}
			break;
        case kTypeInput:
            {
                // The edit field gets its keyboard from inputType, and its starting text and hint
                // after the buttons are set; it is then added as the dialog's view.
                final EditText input = new EditText(context);
                if ( p.inputType == kInputTypeNumber)
                {
                    input.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                else if ( p.inputType == kInputTypeEmail)
                {
                    input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                }
                else if ( p.inputType == kInputTypePassword)
                {
                    input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                else
                {
                    input.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                AlertDialog.Builder b = new AlertDialog.Builder(context)
                .setTitle(p.strTitle)
                .setMessage(p.strMessage)
                .setCancelable(false)
                .setPositiveButton(p.strOK, new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int whichButton)
                            {
                                String v = input.getText().toString();
                                AEMessageBox.SetResult(id, kResultOK, v);
                            }
                        })
                .setNegativeButton(p.strCancel, new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int whichButton)
                            {
                                // Cancel also returns whatever was typed, so native code gets the
                                // text with either result.
                                String v = input.getText().toString();
                                AEMessageBox.SetResult(id, kResultCancel, v);
                            }
                        });
                input.setText( p.strDefaultInputText);
                input.setHint(p.strPlaceHolder);
                b.setView(input);
                d = b.create();
            }
            break;
		}
		d.show();
	}
	/**
	 * The flag is cleared before the native call, so native code may call Show again from inside
	 * its result handler without being dropped.
	 */
	public static void SetResult(int id, int result, String text)
	{
		ms_isMessageBoxOn = false;
		nativeSetResult(id, result, text);
	}
	public static native void nativeSetResult(int id, int result, String text);
}
