/*
 * Builds the URL for reading a message. getRequestURL puts the receiver and msgId into a query
 * string, Base64-encodes it with APBase64, and appends it to the fixed endpoint from
 * GetRequestBaseURL. A null or empty receiver returns the literal "ERROR" instead of a URL.
 */
package com.IGAWorks.AdPOPcorn.cores.notification;

import com.IGAWorks.AdPOPcorn.cores.popicon.APBase64;

public class APNotificationReadParameter extends APNotificationParameter {

	protected String msgId = "";										/* 메시지 ID */
	
	private String messageRequestUrlFormat = "msgReceiver=%s" + "&msgId=%s";
	
	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	@Override
	protected String GetRequestBaseURL() {
		
		return "https://live.adbrix.igaworks.com/AdPOPcorn/2/Api/Message/messageService.svc/ReadMessageEncode?querystring=";
	}
	
	@Override
	public String getRequestURL() {
		String messageHttpUrl = "";

		if(getMsgReceiver() == null || getMsgReceiver().length() == 0)
			messageHttpUrl = "ERROR";
		else{
			// With receiver "r" and no msgId set, this gives "msgReceiver=r&msgId=", because msgId
			// starts as an empty string.
			messageHttpUrl = String.format(this.messageRequestUrlFormat, this.getMsgReceiver(), this.getMsgId());

			messageHttpUrl = APBase64.encodeString(messageHttpUrl);
			messageHttpUrl = GetRequestBaseURL() + messageHttpUrl;
		}
		
		return messageHttpUrl;
		
	}
}
