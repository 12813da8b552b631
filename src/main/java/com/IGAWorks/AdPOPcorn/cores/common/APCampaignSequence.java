/*
 * A shared static counter: GetSeq returns the current value and then increments it, so the first
 * call gives 0.
 */
package com.IGAWorks.AdPOPcorn.cores.common;

public class APCampaignSequence {
	public static int SEQUENCE = 0;
	
	public static int GetSeq(){
		return SEQUENCE++;
	}
	
}
