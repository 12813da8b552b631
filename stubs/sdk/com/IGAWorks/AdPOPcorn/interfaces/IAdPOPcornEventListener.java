/*
 * Stand-in for the IGAWorks SDK's event listener type; nothing calls its members.
 */
package com.IGAWorks.AdPOPcorn.interfaces;

public interface IAdPOPcornEventListener {
}
