package com.lanroto.logicsquare;

// 스토어 URL과 메시지.
class StoreMessage
{
	// Store Message.
	public StoreMessage(String url, String message, String title)
	{
		// Values are stored as given, without null checks.
		this.url = url;
		this.message = message;
		this.title = title;
	}
	// Store URL.
	public String url;
	// Publisher Message.
	public String message;
	// Title.
	public String title;
}
