/*
 * Holds a URL, message and title together as one plain value object.
 */
package com.lanroto.logicsquare;

class BasicSystem_StoreMessage
{
	public String url;
	public String message;
	public String title;
	
	public BasicSystem_StoreMessage(String _url, String _message, String _title)
	{
		url = _url;
		message = _message;
		title = _title;
	}
}
