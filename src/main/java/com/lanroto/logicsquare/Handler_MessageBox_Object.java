/*
 * Carries one dialog request from AEMessageBox's callers to its Handler: the two texts, a kType
 * constant that chooses the dialog kind, and the ID returned with the result.
 */
package com.lanroto.logicsquare;

class Handler_MessageBox_Object
{
	public String title;
	public String message;
	public int type;
	public int mID;
	
	public static final int kTypeNormal = 0;
	public static final int kTypeOKCancel = 1;
	public static final int kTypeInput = 2;
	public static final int kTypeSecretInput = 3;
	public static final int kTypeLogin = 4;
	
	public Handler_MessageBox_Object(String _title, String _message, int _type, int _mID)
	{
		title = _title;
		message = _message;
		type = _type;
		mID = _mID;
	}
}
