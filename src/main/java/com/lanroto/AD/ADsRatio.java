package com.lanroto.AD;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.Random;

/**
 * Weighted list of ad IDs. m_ADsID and m_ADsPriority are parallel arrays whose length equals
 * m_ADsCount after add, setup or load.
 */
public class ADsRatio {
	
	private int		m_ADsCount = 0;
	private int[]	m_ADsID = null;
	private int[]	m_ADsPriority = null;
	
	private	String	m_fileName = "";	
	
	
	/*
	 * 비율 정보를 서버에서 다운로드 받아 속성 셋팅
	 */
	public static void DownloadRatio(String url, final ADsRatio bannerRatio, final ADsRatio interstitialRatio)
	{
		if(url.length() == 0)
		{
			return;
		}
		String link = url + "?os=android&cc=" + getCCCode();
		
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(link, new AsyncHttpResponseHandler() {
			
			@Override
			public void onSuccess(String response) {
				Log.d("AEL.ADsRatio", "downloadConfig_onSuccess");
				// 2바이트씩 묶어 한 글자로 복원 (첫 글자는 건너뜀)
				char[] buf = response.toCharArray();
				int len = buf.length/2;
				// For a 10-char response, len is 5: pairs 1 to 4 fill buf[0..3], and value keeps
				// those 4 chars. A response shorter than 4 chars gives an empty value.
				for(int i=1; i<len; i++){
					buf[i-1] = (char)((buf[i*2+1]<<8) + buf[i*2+0]);
				}
				String value = String.valueOf(buf, 0, Math.max(len-1, 0));
				if ( value.contains("adcfg,") )
				{
					value = value.substring(6);
					try
					{
						// The body must be "banner|interstitial", each side a list like
						// "3=70,5=30". A missing part or bad number throws, and both lists are then
						// loaded back from their files.
						String[] datas = value.split("\\|");
						bannerRatio.setup(datas[0]);
						interstitialRatio.setup(datas[1]);				
						
						// Files are written only after both setups succeed, so a parse error
						// leaves the saved files as they were.
						bannerRatio.save();
						interstitialRatio.save();
						
						bannerRatio.print();
						interstitialRatio.print();
					}
					catch ( Exception e ) {
						Log.d("AEL.ad.ADsRatio", "downloadConfig_badConfig");
						bannerRatio.load();
						interstitialRatio.load();
					}
					bannerRatio.print();
					interstitialRatio.print();
				}
			}
			
			@Override
			public void onFailure(Throwable arg0) {
				Log.d("AEL.ADsRatio", "downloadConfig_onFailure");
			} 
		});
	}
	
	public ADsRatio(String fileName)
	{	
		m_fileName = ADsRatio.GetFileName(fileName);
	}
	
	public void reset()
	{
		m_ADsCount = 0;
		m_ADsID = null;
		m_ADsPriority = null;
	}
	
	public static String getCCCode()
	{
		String result = "zz";
		Locale locale = ADManager.GetActivity().getResources().getConfiguration().locale;
		String country = locale.getCountry();
		
		if ( country.equals("JP") )	result = "jp";
		else
		if ( country.equals("KR") ) result = "kr";
			
		return result;
	}
	/**
	 * 현재의 광고 수를 리턴
	 */
	int getADsCount()
	{
		return m_ADsCount;
	}
	
	/**
	 * 해당 광고가 존재하는지 체크
	 * @param ADID 체크할 광고 ID
	 * @return true: 이미 존재, false: 미존재
	 */
	boolean isExistAD(int ADID)
	{
		boolean result = false;
		for(int i=0; i<m_ADsCount; i++)
		{
			if ( ADID == m_ADsID[i] )
			{
				result = true;
				break;
			}
		}
		return result;
	}
	
	/**
	 * 지정한 광고 정보를 추가
	 * @param ADID 광고 ID
	 * @param priority 광고 우선도
	 */
	void add(int ADID, int priority)
	{
		int[] tempIDs = m_ADsID;
		int[] tempPriority = m_ADsPriority;
		
		m_ADsID = new int[m_ADsCount+1];
		m_ADsPriority = new int[m_ADsCount+1];
		
		for(int i=0; i<m_ADsCount; i++)
		{
			m_ADsID[i] = tempIDs[i];
			m_ADsPriority[i] = tempPriority[i];
		}
		
		m_ADsID[m_ADsCount] = ADID;
		m_ADsPriority[m_ADsCount] = priority;
		
		m_ADsCount++;
	}
	
	/**
	 * 보여질 광고 선택
	 * @return 선택된 광고의 ID
	 */
	public int calc()
	{
		int retID = ADManager.ADID_NONE;
		int totalPriority = 0;
		for(int i=0; i<m_ADsCount; i++)
			totalPriority += m_ADsPriority[i];
		
		if ( totalPriority!=0 )
		{
			Random random = new Random();
			// Weights 70 and 30 give a total of 100; targets 0-69 pick the first ID, 70-99 the
			// second.
			int targetPriority = random.nextInt(totalPriority);
			
			totalPriority = 0;
			for(int i=0; i<m_ADsCount; i++)
			{
				totalPriority += m_ADsPriority[i];
				
				if ( targetPriority < totalPriority )
				{
					retID = m_ADsID[i];
					break;
				}
			}
		}
		else
			// 아무런 광고도 설정안되어 있을 경우 NONE(1)으로 리턴한다.
			retID = ADManager.ADID_NONE;
		
		return retID;
	}
	
	// 받아온 config 파일을 클래스에 초기화 한다.
	public void setup(String datas)
	{				
		// 현재 셋업된 데이터 초기화
		m_ADsCount = 0;
		m_ADsID = null;
		m_ADsPriority = null;
		
		// 다운받은 config 데이터중 ',' 별로 자르기
		String[] data = datas.split(",");
		for (String s : data)
		{			
			String[] value = s.split("=");
			add(Integer.parseInt(value[0]), Integer.parseInt(value[1]));
		}
	}
	
	static String GetFileName(String type)
	{
		// The country code is part of the name, so each country keeps its own cached file.
		String ret = "ads_"+type+"_"+getCCCode()+".cfg";
		return ret;
	}
	
	/*
	 * 파일에 저장된 비율을 로딩한다
	 */
	boolean load()
	{
		boolean result = false;
		
		try (FileInputStream fis = ADManager.GetActivity().openFileInput(m_fileName))
		{
			// The file holds one count byte, then an ID byte and a weight byte per ad. An empty
			// file makes read() return -1, the array size is negative, and the catch leaves the
			// list empty.
			m_ADsCount = fis.read();
			m_ADsID = new int[m_ADsCount];
			m_ADsPriority = new int[m_ADsCount];
			
			for(int i=0; i<m_ADsCount; i++)
			{
				m_ADsID[i] = fis.read();
				m_ADsPriority[i] = fis.read();				
			}			
			
			result = true;			
		}
		catch (Exception e)
		{
			m_ADsCount = 0;
			m_ADsID = null;
			m_ADsPriority = null;
		}
		return result;
	}		
	
	void save()
	{
		try (FileOutputStream fos = ADManager.GetActivity().openFileOutput(m_fileName, Context.MODE_PRIVATE))
		{
			// write(int) keeps only the low 8 bits, so counts, IDs and weights must stay within
			// 0-255 to load back unchanged.
			fos.write(m_ADsCount);
			
			for(int i=0; i<m_ADsCount; i++)
			{
				fos.write(m_ADsID[i]);
				fos.write(m_ADsPriority[i]);
			}
		} catch (IOException e)
		{	
			Log.d("ADsRatio", e.getMessage());
		}
	}
	
	void print()
	{
		Log.d("AEL.ad.ADsRatio", "print-"+m_ADsCount);
		for(int i=0; i<m_ADsCount; i++)
			Log.d("AEL.ad.ADsRatio", m_ADsID[i]+"-"+m_ADsPriority[i]);
	}
}
