/*
 * Stand-in for the IGAWorks SDK's reward item listener type; nothing calls its members.
 */
package com.IGAWorks.AdPOPcorn.interfaces;

public interface IAdPOPcornRewardItemCallbackListener {
}
