/*
 * Gives each ad SDK a listener that turns its callbacks into codes posted through AdManager's
 * static helpers. The banner listeners are GAD, Cauly, ADAM, TAD and MAD; CaulyCPM and GADCPM are
 * the CPM ones. Every getInst returns a new instance on each call, and no class here holds mutable
 * state. The two Cauly listeners read their result from objects held in AdManager.ms_inst, so that
 * instance and its caulyView or caulyCPM field must be set before the SDK calls back. Callbacks
 * the code does not react to have empty bodies.
 */
package com.lanroto.logicsquare;

import android.os.Message;
import android.util.Log;

import com.cauly.android.ad.AdListener;
import com.google.ads.Ad;
import com.google.ads.AdRequest;
import com.sktelecom.tad.sdk.AdListenerResponse;

import mediba.ad.sdk.android.openx.MasAdListener;

import net.daum.adam.publisher.AdView;
import net.daum.adam.publisher.impl.AdError;

/**
 * These are the listeners for each ad network. Banner listeners report to AdManager with 1002 when
 * an ad loads and 1003 when it fails, tagged with that network's ADConfig ID. The CPM listeners
 * send their codes without an ID.
 */
public class ADDelegate
{
    /**
     * Banner listener for the com.google.ads SDK. Only the receive and failure callbacks post to
     * AdManager; the present, dismiss and leave-application callbacks post nothing.
     */
    public static class GAD implements com.google.ads.AdListener
    {
        /**
         * Returns a new object on every call; the class has no fields, so any instance behaves the
         * same.
         */
        public static GAD getInst(){
            return new GAD();
        }

        @Override
        public void onReceiveAd(Ad arg0) {
            AdManager.sendMsgWithID(AdManager.HANDLER_BANNER_SUCCESS, ADConfig.ADID_GAD);
        }

        @Override
        public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
            // The error code is only logged; AdManager gets just the failure code and network ID,
            // so the reason is not passed on.
            Log.d("ads", "failed to receive ad (" + arg1 + ")");
            AdManager.sendMsgWithID(AdManager.HANDLER_BANNER_FAILED, ADConfig.ADID_GAD);
        }

        @Override
        public void onPresentScreen(Ad arg0) {
        }

        @Override
        public void onDismissScreen(Ad arg0) {
        }

        @Override
        public void onLeaveApplication(Ad arg0) {
        }
    }

    // Cauly 
    public static class Cauly implements AdListener{
        /**
         * Named Cauly result codes kept as instance constants; the callbacks below decide success
         * through isChargeableAd rather than by comparing against these values.
         */
        final int CAULY_CHARGEABLE_AD 						= 0;
        final int CAULY_NON_CHARGEABLE_AD 					= 100;
        final int CAULY_INTERSTITIAL_NO_FILLED_AD 			= 200;
        final int CAULY_INVALID_APPCODE 					= 400;
        final int CAULY_SERVER_CONNECTION_ERROR 			= 500;
        final int CAULY_INTERSTITIAL_NOT_PERMITED 			= -200;
        final int CAULY_SDK_ERROR 							= -100;
        
        public static Cauly getInst(){
            return new Cauly();
        }

        @Override
        public void onCloseInterstitialAd() {

        }

        @Override
        public void onFailedToReceiveAd(boolean isInterstitial) {
            // Reads the error from AdManager.ms_inst.caulyView. The isInterstitial argument is
            // ignored, so any failure is reported as a banner failure.
            Log.e("error_code", "" +AdManager.ms_inst.caulyView.getErrorCode() );
            Log.e("error_msg", ""+ AdManager.ms_inst.caulyView.getErrorMessage());
            AdManager.sendMsgWithID(AdManager.HANDLER_BANNER_FAILED, ADConfig.ADID_CAULY);
        }

        @Override
        public void onReceiveAd() {
            // The error code and message are logged on every receive as well, so a non-chargeable
            // fill leaves a trace before it is reported.
            Log.e("error_code",  "" + AdManager.ms_inst.caulyView.getErrorCode());
            Log.e("error_msg",  "" + AdManager.ms_inst.caulyView.getErrorMessage());
            // A delivered but non-chargeable ad is reported with the failure code, so AdManager
            // handles it exactly like a load that failed; only a chargeable ad counts as a
            // success.
            if(! AdManager.ms_inst.caulyView.isChargeableAd()) // isChargeableAd()가 false인 경우에만
            {
                AdManager.sendMsgWithID(AdManager.HANDLER_BANNER_FAILED, ADConfig.ADID_CAULY);
            }
            else{
                AdManager.sendMsgWithID(AdManager.HANDLER_BANNER_SUCCESS, ADConfig.ADID_CAULY);
            }
        }
        public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
            Log.d("ads", "failed to receive ad (" + errorCode + ")");
        }
    }

    /**
     * ADAM banner listener registered for five AdView callbacks. Loaded and failed post to
     * AdManager, while clicked, will-load and closed are empty.
     */
    public static class ADAM implements AdView.OnAdLoadedListener, AdView.OnAdFailedListener, AdView.OnAdClickedListener, AdView.OnAdWillLoadListener, AdView.OnAdClosedListener
    {
        public static ADAM getInst(){
            return new ADAM();
        }

        @Override
        public void OnAdLoaded() {
            AdManager.sendMsgWithID(AdManager.HANDLER_BANNER_SUCCESS, ADConfig.ADID_ADAM);
        }

        @Override
        public void OnAdFailed(AdError arg0, String arg1) {
            // The AdError and message are joined only for the log; AdManager receives the bare
            // failure code with ADID_ADAM.
            Log.d("Adam", arg0 + ":" + arg1);
            AdManager.sendMsgWithID(AdManager.HANDLER_BANNER_FAILED, ADConfig.ADID_ADAM);
        }

        @Override
        public void OnAdClicked() {
        }

        @Override
        public void OnAdWillLoad(String arg0) {
        }

        @Override
        public void OnAdClosed() {
        }
    }
    
    // CaulyCPM 
    public static class CaulyCPM implements AdListener{
        /**
         * Listener for the Cauly object held in AdManager.ms_inst.caulyCPM. Unlike the banner
         * Cauly listener, it gives a non-chargeable fill its own code instead of treating it as a
         * failure.
         */
        final int CAULY_CHARGEABLE_AD                       = 0;
        final int CAULY_NON_CHARGEABLE_AD                   = 100;
        final int CAULY_INTERSTITIAL_NO_FILLED_AD           = 200;
        final int CAULY_INVALID_APPCODE                     = 400;
        final int CAULY_SERVER_CONNECTION_ERROR             = 500;
        final int CAULY_INTERSTITIAL_NOT_PERMITED           = -200;
        final int CAULY_SDK_ERROR                           = -100;
        
        public static CaulyCPM getInst(){
            return new CaulyCPM();
        }

        @Override
        public void onCloseInterstitialAd() {
            // Builds the close message itself and sends it on AdManager.ms_inst.ms_handler rather
            // than through sendMsg. Only what is set, so arg1, arg2 and obj keep their defaults of
            // 0, 0 and null.
            Message msg = new Message();
            msg.what = AdManager.HANDLER_CPM_CAULY_CLOSE;
            AdManager.ms_inst.ms_handler.sendMessage(msg);
        }

        @Override
        public void onFailedToReceiveAd(boolean isInterstitial) {
            Log.e("error_code", "" +AdManager.ms_inst.caulyCPM.getErrorCode() );
            Log.e("error_msg", ""+ AdManager.ms_inst.caulyCPM.getErrorMessage());
            // Posts the failure code with no network ID, whatever the isInterstitial flag says.
            AdManager.sendMsg(AdManager.HANDLER_CPM_CAULY_FAILED);
        }

        @Override
        public void onReceiveAd() {
            Log.e("error_code",  "" + AdManager.ms_inst.caulyCPM.getErrorCode());
            Log.e("error_msg",  "" + AdManager.ms_inst.caulyCPM.getErrorMessage());
            // For example, a fill where isChargeableAd() is false posts HANDLER_CPM_CAULY_FREE,
            // and one where it is true posts HANDLER_CPM_CAULY; neither case is reported as a
            // failure.
            if(! AdManager.ms_inst.caulyCPM.isChargeableAd()) // isChargeableAd()가 false인 경우에만
            {
                AdManager.sendMsg(AdManager.HANDLER_CPM_CAULY_FREE);
            }
            else{
                AdManager.sendMsg(AdManager.HANDLER_CPM_CAULY);
            }
        }
    }

    /**
     * CPM listener for the com.google.ads SDK. It reports load, failure and dismissal;
     * onPresentScreen posts nothing, so dismissal is the only screen event AdManager hears about.
     */
    public static class GADCPM implements com.google.ads.AdListener{
        public static GADCPM getInst(){
            return new GADCPM();
        }

        @Override
        public void onReceiveAd(Ad arg0) {
            AdManager.sendMsg(AdManager.HANDLER_CPM_GAD);
        }

        @Override
        public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
            // The ErrorCode is dropped without logging, unlike in the banner GAD listener.
            AdManager.sendMsg(AdManager.HANDLER_CPM_GAD_FAILED);
        }

        @Override
        public void onPresentScreen(Ad arg0) {
        }

        @Override
        public void onDismissScreen(Ad arg0) {
            AdManager.sendMsg(AdManager.HANDLER_CPM_GAD_CLOSE);
        }

        @Override
        public void onLeaveApplication(Ad arg0) {
        }
    }
    
    /**
     * Banner listener for the com.sktelecom.tad SDK with only a receive and a failure callback;
     * the failure response object is logged and not forwarded.
     */
    public static class TAD implements com.sktelecom.tad.sdk.AdListener{
        public static TAD getInst(){
            return new TAD();
        }

        @Override
        public void onReceiveAd() {
            AdManager.sendMsgWithID(AdManager.HANDLER_BANNER_SUCCESS, ADConfig.ADID_TAD);
        }

        @Override
        public void onFailedToReceiveAd(
                AdListenerResponse errCode) {
            Log.d("Tad SDK", "onFailedToReceiveAd" + errCode);
            AdManager.sendMsgWithID(AdManager.HANDLER_BANNER_FAILED, ADConfig.ADID_TAD);
        }

    }
    
    /**
     * Extends MasAdListener instead of implementing an interface, and overrides four callbacks
     * that map first and refreshed loads onto the same two codes.
     */
    public static class MAD extends MasAdListener
    {
        public static MAD getInst(){
            return new MAD();
        }

        @Override
        public void onReceiveAd() {
            Log.e("MADDelegate", "onReceiveAd");
            AdManager.sendMsgWithID(AdManager.HANDLER_BANNER_SUCCESS, ADConfig.ADID_MAD);
        }

        @Override
        public void onFailedToReceiveAd() {
            Log.e("MADDelegate", "onFailedToReceiveAd");
            AdManager.sendMsgWithID(AdManager.HANDLER_BANNER_FAILED, ADConfig.ADID_MAD);
        }

        /**
         * A refreshed ad posts the same success code and ID as a first load, so the message alone
         * cannot tell AdManager whether it was a refresh or an initial fill.
         */
        @Override
        public void onReceiveRefreshedAd() {
            Log.e("MADDelegate", "onReceiveRefreshedAd");
            AdManager.sendMsgWithID(AdManager.HANDLER_BANNER_SUCCESS, ADConfig.ADID_MAD);
        }

        /**
         * Likewise, a failed refresh is reported exactly like a failed first request.
         */
        @Override
        public void onFailedToReceiveRefreshedAd() {
            Log.e("MADDelegate", "onFailedToReceiveRefreshedAd");
            AdManager.sendMsgWithID(AdManager.HANDLER_BANNER_FAILED, ADConfig.ADID_MAD);
        }
    }
}
