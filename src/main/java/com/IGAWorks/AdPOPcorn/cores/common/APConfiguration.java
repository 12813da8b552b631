/*
 * Holds constant settings grouped into nested classes. Http gives the request time-out. Route
 * gives endpoint prefixes whose last query parameter, querystring= or q=, takes an encoded payload
 * appended directly.
 */
package com.IGAWorks.AdPOPcorn.cores.common;

public class APConfiguration {
	public class Http {
		
		/**
		 * Time-out value used by HTTP requests.
		 */
		public static final int TimeOut = 3000;
		
	}

	public class Route {
		/**
		 * AdPOPcornParameter.setGetAdListUrl appends the Base64 query to this prefix.
		 */
		public static final String GetAdListURL = "https://cdn.adsvc.example/adpopcorn/2/web/contents/view/Event/77e9656535cf42749d4aabe88dc70088/env_stage?querystring=";
		public static final String GetPopiconURL = "http://api.adsvc.example/AdPOPcorn/2/api/Media/MediaService.svc/GetPopicon?";
		/**
		 * The same GetPopicon path on a pre-production host.
		 */
		public static final String staging_GetPopiconURL = "http://preprod.adsvc.example/AdPOPcorn/2/api/Media/MediaService.svc/GetPopicon?";
		public static final String GetPendingRewardItemsURL = "http://api.adsvc.example/AdPOPcorn/2/api/Media/MediaService.svc/GetPendingRewardItems?q=";
		/**
		 * Prefix for the URL that getBase64HttpUrl returns.
		 */
		public static final String GetAdpopcornUrl ="https://api.adsvc.example/AdPOPcorn/2/api/Media/MediaService.svc/Getadpopcorn?querystring=";
		public static final String CompletedRewardItemURL = "http://api.adsvc.example/AdPOPcorn/2/api/Media/MediaService.svc/CompletePendingRewardItem?q=";
		
		/**
		 * Message endpoints that take an encoded querystring value.
		 */
		public static final String MessageRequestURL = "http://api.adsvc.example/AdPOPcorn/2/Api/Message/messageService.svc/GetMessageByReceiverEncode?querystring=";
		public static final String MessageReadURL = "http://api.adsvc.example/AdPOPcorn/2/Api/Message/messageService.svc/ReadMessageEncode?querystring=";
		
		/**
		 * The test_ routes point at private-network hosts on port 8080.
		 */
		public static final String test_GetPopiconURL = "http://192.168.0.100:8080/Media/MediaService.svc/Getadpopcorn?q=";
		public static final String test_GetPendingRewardItemsByUserURL = "http://192.168.0.120:8080/Media/MediaService.svc/GetPendingRewardItems?q=";
		
		
		public static final String test_CompletedMobileGiveRewardItemURL = "http://192.168.0.120:8080/Media/MediaService.svc/CompletePendingRewardItem?q=";
		
	}
	
}
