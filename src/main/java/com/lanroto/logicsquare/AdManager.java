/*
 * Shows one banner ad at a time from several ad networks, chosen at random by weight, and shows
 * full-screen ads from some of them on request. The weighted list of network IDs comes from a
 * per-country file, or from built-in country defaults if the file is missing. Other code posts
 * messages through sendMsg and sendMsgWithID, and ms_handler turns them into load, show, swap and
 * retry steps. Those steps share m_curADID, m_nextADID, m_curADON and isBannerOn. When the
 * Adlantis view kept by checkAdlantisAD is present, banner rotation is switched off entirely.
 */
package com.lanroto.logicsquare;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.IGAWorks.AdPOPcorn.interfaces.IAdPOPcornSDK;
import com.cauly.android.ad.AdInfo;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.InterstitialAd;
import com.sktelecom.tad.AdFullScreenBannerManager;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.Random;

import jp.Adlantis.Android.AdlantisView;

import mediba.ad.sdk.android.openx.MasAdView;

import net.daum.adam.publisher.AdView;

public class AdManager {

	/**
	 * Both sendMsg and sendMsgWithID dereference this field, so it must hold the live instance
	 * before either is called.
	 */
	public static AdManager ms_inst = null;

	/**
	 * Guards startBannerAD and stopBannerAd, so a repeated start or stop message does nothing
	 * until the opposite call has run.
	 */
	public boolean isBannerOn = false;
	public boolean isBannerUp = true;

	public long isAdsBlocked = 0;
	
	/**
	 * Built in msgHandlerFunc with the no-argument Handler constructor, so it is bound to the
	 * looper of the thread that built this object. All banner state changes run on that thread.
	 */
	public Handler ms_handler = null;
	
	/**
	 * Codes are carried in msg.what. Codes with no case in handleMessage are accepted and ignored,
	 * for example the CLOSE codes and the GAD and TAD success codes.
	 */
	static final int HANDLER_BANNER_START       = 1000;
	static final int HANDLER_BANNER_STOP        = 1001;
	static final int HANDLER_BANNER_SUCCESS     = 1002;
	static final int HANDLER_BANNER_FAILED      = 1003;
	static final int HANDLER_SHOW_CPM           = 2000;
	static final int HANDLER_CPM_CAULY			= 2100;
	static final int HANDLER_CPM_CAULY_FAILED	= 2101;
	static final int HANDLER_CPM_CAULY_CLOSE	= 2102;
	static final int HANDLER_CPM_CAULY_FREE		= 2103;
	static final int HANDLER_CPM_TAD            = 2200;
	static final int HANDLER_CPM_TAD_CLOSE      = 2201;
	static final int HANDLER_CPM_TAD_FAILED     = 2202;
	static final int HANDLER_CPM_GAD            = 2300;
	static final int HANDLER_CPM_GAD_CLOSE      = 2301;
	static final int HANDLER_CPM_GAD_FAILED     = 2302;
	static final int HANDLER_UPDATE_CONFIG		= 9000;

	// 현재 표시된 광고와 다음 광고 상태
	private int m_curADID                   = 0;
	/**
	 * Network being loaded off-screen to replace the current one. It is 0 when no replacement is
	 * pending.
	 */
	private int m_nextADID                  = 0;
	/**
	 * Becomes true once the current network reports success. After that, HANDLER_BANNER_FAILED no
	 * longer schedules retries.
	 */
	private boolean m_curADON               = false;
	
	// Google AdMob.
	private ADDelegate.GAD gadDelegate = ADDelegate.GAD.getInst();
	// AdAm.
	private ADDelegate.ADAM adamDelegate = ADDelegate.ADAM.getInst();
	// TAD.
	private ADDelegate.TAD tadDelegate = ADDelegate.TAD.getInst();
	// Cauly.
	private ADDelegate.Cauly caulyDelegate = ADDelegate.Cauly.getInst();
	// MAD.
	private ADDelegate.MAD madDelegate = ADDelegate.MAD.getInst();
	// GAD CPM Delegate.
	private ADDelegate.GADCPM gadCPMDelegate = ADDelegate.GADCPM.getInst();
	// Cauly CPM Delegate.
	private ADDelegate.CaulyCPM caulyCPMDelegate = ADDelegate.CaulyCPM.getInst();

	// AdAm.
	private AdView adamView                 = null;
	// TAD.
	private com.sktelecom.tad.AdView tadView = null;
	// GAD.
	private com.google.ads.AdView gadView    = null;
	// GAD CPM.
	private InterstitialAd gadCPM 		       = null;
	// Cauly.
	public com.cauly.android.ad.AdView caulyView    = null;
	// Cauly.
	public com.cauly.android.ad.AdView caulyCPM    = null;
	// MAD.
	private MasAdView madView               = null;
	// Adlantis.
	private AdlantisView adlantisView       = null;
	/**
	 * Layout params of the Adlantis view declared in the layout, saved when checkAdlantisAD
	 * removes that view. loadAdlantisAD reuses them when it adds a new view.
	 */
	private RelativeLayout.LayoutParams adlantisParams = null;
	// AdPOPcorn.
	IAdPOPcornSDK adpopcornSDK;
	
	// 광고 리스트
	private int m_ADsCount                  = 0;
	/**
	 * Parallel arrays of length m_ADsCount: m_ADsPriority[i] is the draw weight of m_ADsID[i].
	 */
	private int[] m_ADsID                   = null;
	private int[] m_ADsPriority             = null;

	// Static Functions.
	private static logicsquare getActivity() { return logicsquare.ms_inst; }
	
	public AdManager()
	{
		m_curADID = 0;
		m_nextADID = 0;
		m_curADON = false;
		// Must run before checkAdlantisAD, which reads the list loaded here.
		loadConfig();
		checkAdlantisAD();		
		// Starts the self-rescheduling update() cycle after the first AD_UPDATE_TIME delay.
		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() { 
             public void run() {                
            	 update();
             }
           }, ADConfig.AD_UPDATE_TIME);
		// The handler must exist before the message is sent. HANDLER_BANNER_START is handled on a
		// later pass of the looper, not inside this constructor.
		msgHandlerFunc();
		Message msg = new Message();
		msg.what = HANDLER_BANNER_START;
		ms_handler.sendMessage(msg);
	}
	
	String getConfigFileName()
	{
		String ret = "";
		// The country code picks the file, so "KR" reads and writes "adsconfig_KR.cfg". Each
		// country keeps its own list.
		Locale locale = getActivity().getResources().getConfiguration().locale;
		String code = locale.getCountry();
		ret = "adsconfig_" + code + ".cfg";
		return ret;
	}
	
	void loadConfig()
	{
		// A missing file raises FileNotFoundException, which is an IOException. It lands in the
		// catch block and the country defaults below are used.
		try (FileInputStream fis = getActivity().openFileInput( getConfigFileName() ))
		{
	        // File layout is one count byte, then one ID byte and one priority byte per entry, so
	        // every value lies in 0..255. An empty file gives a count of -1, and the array
	        // allocation throws.
	        m_ADsCount = fis.read();
	        m_ADsID = new int[m_ADsCount];
	        m_ADsPriority = new int[m_ADsCount];
	        for(int i = 0 ; i < m_ADsCount ; i++) {
	        	m_ADsID[i] = fis.read();
	        	m_ADsPriority[i] = fis.read();
	        }
		}catch(IOException | NegativeArraySizeException e)
		{
			Log.d("Admanager",e.getMessage());
			// Clears any half-read arrays, so the defaults below start from an empty list.
			m_ADsCount = 0;
			m_ADsID = null;
			m_ADsPriority = null;
		}
		// 저장된 설정이 없으면 국가별 기본 광고를 넣어 둔다
    	if(m_ADsCount == 0)
    	{
    		Locale locale = getActivity().getResources().getConfiguration().locale;
    		String code = locale.getCountry();
    		// Defaults are only kept in memory and never written to the file. Only updateConfig
    		// saves. The JP weights 80/15/5 add up to 100; the KR weights 20/60/20 make TAD three
    		// times as likely as each of the other two.
    		if(code.equals("JP"))
    		{
    		    // 일본의 경우에만 애드란티스 광고를 사용한다.
    	        addADID(ADConfig.ADID_ADLANTIS, 80);
    	        addADID(ADConfig.ADID_MAD, 15);
    	        addADID(ADConfig.ADID_GAD, 5);
    		}
    		else if(code.equals("KR"))
    		{
    			addADID(ADConfig.ADID_CAULY, 20);
    			addADID(ADConfig.ADID_TAD, 60);
    			addADID(ADConfig.ADID_ADAM, 20);
    		} 
    		else
    		{
    			addADID(ADConfig.ADID_GAD, 80);
    		}
    	}
	}
		
	void updateConfig()
	{
		// Runs on HANDLER_UPDATE_CONFIG. It replaces the whole list with the activity's values and
		// then persists it, so the next launch's loadConfig reads this list.
		m_ADsCount = getActivity().GetFrontADCount();
        m_ADsID = new int[m_ADsCount];
        m_ADsPriority = new int[m_ADsCount];
        for(int i = 0 ; i < m_ADsCount ; i++) {
        	m_ADsID[i] = getActivity().GetFrontADID(i);
        	m_ADsPriority[i] = getActivity().GetFrontADPriority(i);
        }
        saveConfig();
	}
	void saveConfig()
	{
		try (FileOutputStream fos = getActivity().openFileOutput(getConfigFileName(), Context.MODE_PRIVATE))
		{
			// OutputStream.write(int) keeps only the low 8 bits. A count, ID or priority above 255
			// wraps on save, for example 300 is stored as 44.
			fos.write(m_ADsCount);	        
	        for(int i = 0 ; i < m_ADsCount ; i++) {
	        	fos.write(m_ADsID[i]);
	        	fos.write(m_ADsPriority[i]);
	        }
		}catch(IOException e)
		{
			Log.d("Admanager",e.getMessage());
		}
	}
	
	public static void sendMsg(int type)
	{
		Message msg = new Message();
		msg.what = type;
		// The message is queued, not handled inline. The handler acts on it later on its own
		// thread.
		ms_inst.ms_handler.sendMessage(msg);
	}
	
	public static void sendMsgWithID(int type, int ADID)
	{
		Message msg = new Message();
		msg.what = type;
		// ADMessage carries which network the event is about. handleMessage treats a message
		// without obj as ADID 0.
		msg.obj = new ADMessage(ADID);
		ms_inst.ms_handler.sendMessage(msg);		
	}
	
	public void msgHandlerFunc()
	{
		ms_handler = new Handler() {
            
            public void handleMessage(Message msg) {
                    int type = msg.what;
                    int ADID = 0;
                    if(msg.obj != null)
                    {
                    	ADMessage admsg = (ADMessage) msg.obj;
                    	ADID = admsg.ADID;
                    }
                    switch( type )
                    {
                    case HANDLER_BANNER_START:
                            startBannerAD();
                            break;
                    case HANDLER_BANNER_STOP:
                            stopBannerAd();
                            break;
                    case HANDLER_BANNER_SUCCESS:
                    		// The current network succeeding only marks it on. If the pending
                    		// network succeeds, the current one is unloaded, the pending one is
                    		// shown and promoted, and the slot is cleared. Success from any other
                    		// network unloads that network.
                    		if(ADID == m_curADID)
                    			m_curADON = true;
                    		else if(ADID == m_nextADID)
                    		{
                    			stopAD(m_curADID);
                    			visibleAD(m_nextADID, true);
                    			m_curADID = m_nextADID;
                    			m_nextADID = 0;
                    		}
                    		else
                    		{
                    			stopAD(ADID);
                    		}
                            break;
                    case HANDLER_BANNER_FAILED:
                    	// Failures are retried only while the current banner has not yet
                    	// succeeded. Each retry waits AD_UPDATE_TIME and then picks a replacement
                    	// for the failing ID.
                    	if(!m_curADON)
                    	{
                    		final int fADID = ADID;
                    		Handler mHandler = new Handler();
                    		mHandler.postDelayed(new Runnable() { 
                    			public void run() {                
                    				updateBannerAD_Failed(fADID);
                    			}
                    		}, ADConfig.AD_UPDATE_TIME);
                    	}
                            break;
                    case HANDLER_SHOW_CPM:
                            // A full-screen request here only tears down and rebuilds the banner
                            // through startCPM.
                            startCPM();
                            break;
                    case HANDLER_CPM_CAULY:
                    		// These cases dereference caulyCPM, so CPMCauly must have created it
                    		// first.
                    		caulyCPM.setVisibility(View.VISIBLE);
                            break;
                    case HANDLER_CPM_CAULY_FAILED:
                            /* TODO: Failed to CPM Notication */
                            caulyCPM.setVisibility(View.INVISIBLE);
                            break;
                    case HANDLER_CPM_CAULY_FREE:
                    		// Detaches the full-screen view from FullAdLayout, and it stays hidden
                    		// until CPMCauly builds a new one.
                    		RelativeLayout layout = (RelativeLayout)getActivity().findViewById(R.id.FullAdLayout);
                    		layout.removeView(caulyCPM);
                    		caulyCPM.setVisibility(View.INVISIBLE);
                            break;
                    case HANDLER_CPM_TAD_FAILED:
                            // A failed T-AD full-screen ad falls back to an AdMob interstitial.
                            CPMGAD();
                            break;
                    case HANDLER_UPDATE_CONFIG:
                            updateConfig();
                            break;
                    }
            }
      };
	}

	public void onDestroy()
	{
		stopBannerAd();
	}
	
	/**
	 * Because stopBannerAd resets the state and clears isBannerOn, the following startBannerAD
	 * draws a fresh network with nothing excluded.
	 */
	public void startCPM() {
		// 광고 해제후 광고 다시 붙이기
		stopBannerAd();
		// 재부착
		startBannerAD();
	}

	public void startCPA() {
	}

	public void updateBannerAD_Failed(int ADID) {
	   	// When the current network fails and the list has one entry, nothing new is drawn.
	   	if(ADID == m_curADID)
    	{
    		if(m_ADsCount > 1)
    		{
				// m_nextADID still holds the old pending ID while calcBannerADID runs, so that ID
				// is excluded from this draw too. Example: with the list GAD, MAD, TAD, current
				// GAD and pending MAD, the draw can only return TAD.
				this.stopAD(m_nextADID);
				m_nextADID = this.calcBannerADID();
    			this.startAD(m_nextADID);
    		}
    	}
    	else if(ADID == m_nextADID)
    	{
    		this.stopAD(m_nextADID);
			m_nextADID = this.calcBannerADID();
    		this.startAD(m_nextADID);
    	}
    	else
    	{
    		// A failure from a network that is neither current nor pending just unloads it.
    		this.stopAD(ADID);
    	}
	}

	public void startBannerAD() {
		// Does nothing while Adlantis is active or a banner is already on.
		if(!isAdlantisActive() && !isBannerOn)
		{
			// State is reset before the draw, so only ADID_NONE and Adlantis are excluded.
			m_curADID = 0;
			m_nextADID = 0;
			m_curADON = false;
			int ADID = calcBannerADID();
			startAD(ADID);
			// The chosen view is shown right after loading, before any success message arrives.
			visibleAD(ADID, true);
			m_curADID = ADID;
			isBannerOn = true;
		}
	}
	public void stopBannerAd()
	{
		if(!isAdlantisActive() && isBannerOn)
		{
			m_curADID = 0;
			m_nextADID = 0;
			m_curADON = false;
			// Every banner network is unloaded, not just the current one. Each unload method skips
			// a network whose view is null, and the Adlantis view is left alone.
			unloadADAM();
			unloadTAD();
			unloadGAD();
			unloadCauly();
			unloadMAD();
			isBannerOn = false;
		}
	}
	
	/**
	 * Grows both arrays by one and copies the old entries. With an empty list the copy loop is
	 * skipped. Duplicate IDs are allowed, and calcBannerADID then adds their weights together.
	 */
	public void addADID(int ADID, int priority)
	{
		// Backup
		int[] tempIDs = m_ADsID;
		int[] tempPriority = m_ADsPriority;

		// New Alloc
		m_ADsID = new int[m_ADsCount + 1];
		m_ADsPriority = new int[m_ADsCount + 1];
		
		// Copy Back
		for(int i = 0 ; i < m_ADsCount ; i++)
		{
			m_ADsID[i] = tempIDs[i];
			m_ADsPriority[i] = tempPriority[i];
		}
		
		// append
		m_ADsID[m_ADsCount] = ADID;
		m_ADsPriority[m_ADsCount] = priority;
		
		// count++
		m_ADsCount++; 
	}
	
	public boolean isAceptableNextADID(int ADID)
	{
		// A network may be drawn only if it is neither current nor pending, is not ADID_NONE, and
		// is not Adlantis.
		return m_curADID != ADID && (m_nextADID != ADID) && ADID != ADConfig.ADID_NONE && (ADConfig.ADID_ADLANTIS != ADID);
	}
	
	/**
	 * Weighted roulette over the acceptable entries. Example: with the KR defaults and current
	 * TAD, the acceptable entries are CAULY 20 and ADAM 20, for a total of 40. nextInt returns
	 * 0..39; values below 20 pick CAULY and the rest pick ADAM. With no acceptable weight it
	 * returns ADID_NONE.
	 */
	public int calcBannerADID()
	{
		int retID = ADConfig.ADID_NONE;
	    // 현재 광고 및 다음 광고를 제외한 값들을 풀에서 확률 추출
		int totalPriority = 0;
		for(int i = 0 ; i < m_ADsCount ; i++)
		{
			int ADID = m_ADsID[i];
			if(isAceptableNextADID(ADID))
				totalPriority += m_ADsPriority[i];
		}
		
		// 룰렛 돌리기.
		if(totalPriority != 0)
		{
			Random oRandom = new Random();
			int targetPriority = oRandom.nextInt(totalPriority);
			int curPriority = 0;
			totalPriority = 0;
			for(int i = 0 ; i < m_ADsCount  ; i++)
			{
				int ADID = m_ADsID[i];
				if(isAceptableNextADID(ADID))
				{
					curPriority += m_ADsPriority[i];
					// Running sums make each entry's chance equal to its weight over the total.
					// The strict < keeps a draw of 0 from picking an entry of weight 0.
					if (targetPriority < curPriority) {
						retID = ADID;
						break;
					}
				}
			}
		}
		return retID;
	}
	
	public void initialize() {

	}

	public void OnResume() {
	}

	public void update() {
		// 광고 목록이 있으면 15초 뒤에 다시 예약한다.
		if(m_ADsCount == 0)
			return;
		
		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() { 
           public void run() {                
           	 update();
            }
         }, ADConfig.AD_UPDATE_TIME);
	}

	public void adsNoCharge(int ADID) {
	
	}

	private void startAD(int ADID) {
		// Maps an ID to its network loader. IDs with no case, such as ADID_NONE, do nothing.
		switch(ADID)
		{
		case ADConfig.ADID_ADAM:
			loadADAM();
			break;
		case ADConfig.ADID_CAULY:
			loadCauly();
			break;
		case ADConfig.ADID_TAD:
			loadTAD();
			break;
		case ADConfig.ADID_GAD:
			loadGAD();
			break;
		case ADConfig.ADID_MAD:
			loadMAD();
			break;
		case ADConfig.ADID_ADLANTIS:
			loadAdlantisAD();
			break;
		}
	}
	private void stopAD(int ADID) {
		switch(ADID)
		{
		case ADConfig.ADID_ADAM:
			unloadADAM();
			break;
		case ADConfig.ADID_CAULY:
			unloadCauly();
			break;
		case ADConfig.ADID_TAD:
			unloadTAD();
			break;
		case ADConfig.ADID_GAD:
			unloadGAD();
			break;
		case ADConfig.ADID_MAD:
			unloadMAD();
			break;
		case ADConfig.ADID_ADLANTIS:
			unloadAdlantisAD();
			break;
		}
	}

	public void setVisibleAD(View view, boolean bool_visible) {
		// A null view, meaning that network is not loaded, is ignored.
		if(view != null)
		{
			if(bool_visible)
				view.setVisibility(View.VISIBLE);
			else
				view.setVisibility(View.INVISIBLE);
		}
	}
	private void visibleAD(int ADID, boolean bool_visible) {
		switch(ADID)
		{
		case ADConfig.ADID_ADAM:
			setVisibleAD(adamView, bool_visible);
			break;
		case ADConfig.ADID_CAULY:
			setVisibleAD(caulyView, bool_visible);
			break;
		case ADConfig.ADID_TAD:
			setVisibleAD(tadView, bool_visible);
			break;
		case ADConfig.ADID_GAD:
			setVisibleAD(gadView, bool_visible);
			break;
		case ADConfig.ADID_MAD:
			setVisibleAD(madView, bool_visible);
			break;
		case ADConfig.ADID_ADLANTIS:
			// Adlantis는 스킵
			break;
		}
	}
	
	public boolean getVisibleAD(View view) {
		if(view != null)
		{
			// Returns false for a null view and for both INVISIBLE and GONE.
			if(view.getVisibility() == View.VISIBLE)
				return true;
			else
				return false;
		}
		return false;
	}

	// AdAm.
	public void loadADAM() {
		// The null check makes repeated loads do nothing. The view is added hidden, and visibleAD
		// shows it when it becomes current.
		if(adamView == null)
		{
			Log.d("Adam","try");
			RelativeLayout layout = (RelativeLayout)getActivity().findViewById(R.id.ADsLayout);

			adamView = new AdView(getActivity());
			
			adamView.setOnAdLoadedListener(adamDelegate);
			adamView.setOnAdFailedListener(adamDelegate);
			adamView.setOnAdClickedListener(adamDelegate);
			adamView.setOnAdWillLoadListener(adamDelegate);
			adamView.setOnAdClosedListener(adamDelegate);

			adamView.setClientId("YOUR_ADAM_CLIENT_ID");
			adamView.setAnimationType(AdView.AnimationType.FLIP_HORIZONTAL);

	        layout.addView(adamView);
	        adamView.setVisibility(View.INVISIBLE);
		}
	}

	public void unloadADAM() {
		if(adamView != null)
		{
			adamView.destroy();
			adamView = null;
		}
	}
	
	public void reloadADAM() {
		// Restarts the existing AdAm view with a pause and resume. It does nothing when AdAm is
		// not loaded.
		if(adamView != null)
		{
			adamView.pause();
			adamView.resume();
		}
	}

	// Cauly.
	public void loadCauly() {
		// Loaded at most once. The view is pinned full-width to the top of ADsLayout and starts
		// hidden.
		if(caulyView == null)
		{
			// set variables : local Variables
			AdInfo adinfo = new AdInfo();
			adinfo.setPriority(5);
			adinfo.initData( "YOUR_CAULY_APP_CODE",
			                 "cpc",
			                 "all",
			                 "all",
			                 "off",
			                 "left_slide",
			                 "yes",
			                 60,
			                 true );

			RelativeLayout layout = (RelativeLayout)getActivity().findViewById(R.id.ADsLayout);
			caulyView = new com.cauly.android.ad.AdView(getActivity());
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			caulyView.setVisibility(View.INVISIBLE);
			caulyView.setAdListener(caulyDelegate);
			layout.addView(caulyView, params);
	        
		}
	}

	public void unloadCauly() {
		if(caulyView != null)
		{
			RelativeLayout layout = (RelativeLayout)getActivity().findViewById(R.id.ADsLayout);
			// Removing the view and clearing the field lets a later loadCauly build a fresh view.
			layout.removeView(caulyView);
			caulyView = null;
		}
	}

	// Cauly CPM.
	public void CPMCauly() {
		// Unlike the banner loaders this has no null check. Each call builds a new view and
		// overwrites caulyCPM, so the FREE message removes only the latest one.
		AdInfo adinfo = new AdInfo();
		adinfo.setPriority(5);
		adinfo.initData( "YOUR_CAULY_APP_CODE",
		                "cpm",
		                "all",
		                "all",
		                "off",
		                "left_slide",
		                "yes",
		                60,
		                true );
		
		RelativeLayout layout = (RelativeLayout)getActivity().findViewById(R.id.FullAdLayout);
		caulyCPM = new com.cauly.android.ad.AdView(getActivity());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		caulyCPM.setAdListener(caulyCPMDelegate);
		layout.addView(caulyCPM, params);
	}
	
	// T-AD.
	public void loadTAD() {
		// Loaded at most once. The view starts hidden until it becomes current.
		if(tadView == null)
		{
			RelativeLayout layout = (RelativeLayout)getActivity().findViewById(R.id.ADsLayout);
			tadView = com.sktelecom.tad.AdView.createAdView(getActivity());
	        layout.addView(tadView);
	        tadView.setAdListener(tadDelegate);
	        tadView.setVisibility(View.INVISIBLE);
	        // Read after addView, because the RelativeLayout parent assigns these params and that
	        // makes the cast valid. Before addView they would not be RelativeLayout params.
	        ViewGroup.LayoutParams param = tadView.getLayoutParams();
	        RelativeLayout.LayoutParams rParam = (RelativeLayout.LayoutParams)param;
	        rParam.bottomMargin = 60;
	        rParam.alignWithParent = true;
	        tadView.setLayoutParams(rParam);
		}
	}

	public void unloadTAD() {
		if(tadView != null)
		{
			RelativeLayout layout = (RelativeLayout)getActivity().findViewById(R.id.ADsLayout);
			layout.removeView(tadView);
			tadView = null;
		}
	}

	// T-AD CPM.
	public void CPMTAD() {
		// A new full-screen manager is built on every call.
		AdFullScreenBannerManager aInterAD = new AdFullScreenBannerManager();
		aInterAD.show(getActivity());
	}
	
	// GAD.
	public void loadGAD() {
		if(gadView == null)
		{
			// AdMob shares GADLayout, a LinearLayout, with the MAD view, so both can be attached
			// there at the same time.
			LinearLayout layout = (LinearLayout)getActivity().findViewById(R.id.GADLayout);

			gadView = new com.google.ads.AdView(getActivity(), AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
			layout.addView(gadView);
			// Created invisible like the other networks' views; visibleAD shows it.
			gadView.setVisibility(View.INVISIBLE);
			gadView.loadAd(new AdRequest());
            gadView.setAdListener(gadDelegate);
		}
	}

	public void unloadGAD() {
		if(gadView != null)
		{
			LinearLayout layout = (LinearLayout)getActivity().findViewById(R.id.GADLayout);
			layout.removeView(gadView);
			gadView = null;
		}
	}

	// GAD CPM.
	public void CPMGAD() {
		// Each call replaces gadCPM with a new interstitial and starts loading it.
		gadCPM = new InterstitialAd(getActivity(), "YOUR_ADMOB_PUBLISHER_ID");
		AdRequest adRequest = new AdRequest();
		gadCPM.loadAd(adRequest);
		gadCPM.setAdListener(gadCPMDelegate);
	}

	// MAD.
	public void loadMAD() {
		if(madView == null)
		{
			// Uses the same GADLayout as AdMob, unlike the other networks, which use ADsLayout.
			LinearLayout layout = (LinearLayout)getActivity().findViewById(R.id.GADLayout);

			madView = new MasAdView(getActivity());
			layout.addView(madView);
			madView.setVisibility(View.INVISIBLE);
			madView.setAuid("YOUR_MAD_AUID");
			madView.start();
            madView.setAdListener(madDelegate);
		}
	}

	public void unloadMAD() {
		if(madView != null)
		{
			LinearLayout layout = (LinearLayout)getActivity().findViewById(R.id.GADLayout);
			layout.removeView(madView);
			madView = null;
		}
	}

	// Adlantis.
	public void loadAdlantisAD()
	{
		// If checkAdlantisAD kept the layout's view, adlantisView is already set and nothing is
		// added.
		if(adlantisView == null)
		{
			RelativeLayout ADSLayout = (RelativeLayout)getActivity().findViewById(R.id.ADsLayout);
			adlantisView = new AdlantisView(getActivity());
			ADSLayout.addView(adlantisView, adlantisParams);
		}
	}
	
	public void unloadAdlantisAD()
	{
		//TODO: 나중에 이거 하자.
		if(adlantisView == null)
		{
			
		}
	}
	
	/**
	 * Decides once whether the Adlantis view declared in the layout stays. Its chance is the
	 * Adlantis weight over that weight plus every acceptable network's weight. Example: with the
	 * JP defaults, the total is 100 and the target is 80. A draw of 0..79 keeps the view (80%),
	 * and 80..99 removes it.
	 */
	public void checkAdlantisAD()
	{
		int totalPriority = 0;
		int targetPriority = 0;
		for(int i = 0 ; i < m_ADsCount ; i++)
		{
			int ADID = m_ADsID[i];
			if(ADID == ADConfig.ADID_ADLANTIS)
			{
				targetPriority += m_ADsPriority[i];
				totalPriority += m_ADsPriority[i];
			}
			else if(this.isAceptableNextADID(ADID))
			{
				totalPriority += m_ADsPriority[i];
			}
		}
		
		Random oRandom = new Random();
		int curPriority;
		// 우선순위 합이 0이면 Adlantis를 사용하지 않는다.
		if(totalPriority == 0)
			curPriority = targetPriority + 1;
		else
			curPriority = oRandom.nextInt(totalPriority);
		RelativeLayout layout = (RelativeLayout)getActivity().findViewById(R.id.BannerLayout);
		AdlantisView adview = (AdlantisView)logicsquare.ms_inst.findViewById(R.id.adlantisView);
		// On removal the layout params are kept for loadAdlantisAD. On keeping the view, setting
		// adlantisView makes isAdlantisActive true, which turns banner rotation off.
		if(curPriority >= targetPriority)
		{
			adlantisParams = (RelativeLayout.LayoutParams)adview.getLayoutParams();
			layout.removeView(adview);
		}
		else
		{
			adlantisView = adview;
		}
	}
	
	boolean isAdlantisActive()
	{
		return (adlantisView != null);
	}
}
