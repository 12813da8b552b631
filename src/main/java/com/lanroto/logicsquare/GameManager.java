/*
 * Loads saved progress from the private file save.cfg into a single instance and exposes each
 * value through static getters that read that instance. GetScores forwards the score text to
 * native code. Initialize must run first to create the instance and store the activity. LoadData
 * then fills the fields, and the getters return whatever the last load left, zeros if it failed.
 */
package com.lanroto.logicsquare;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;

public class GameManager {
	
    public native int SetScores(String strScoreData);
	
	private static GameManager ms_inst;
	private static Handler ms_handler;
	@Override
	public void finalize() {};
	static Activity ms_act;
	
    // game data
    int 		m_saveDataVersion = 0;
    /**
     * Filled in file order by LoadData_File and reset to these defaults if any read fails.
     */
    int 		m_myPoint = 0;
    int			m_timeUpCount = 0;
    int			m_thunderCount = 0;
    int			m_glassCount = 0;
    String		m_scoreData = "";

	private GameManager() {
	}
	
	public static Activity GetActivity() {
		return ms_act;
	}

    /**
     * Returns 1 when a save with a nonzero version was read, and 0 when the file is missing or
     * damaged or holds version 0.
     */
    static int LoadData() {
        ms_inst.LoadData_File();

        if(ms_inst.m_saveDataVersion != 0)
        	return 1;
        
        return 0;			
    }
    
    static int GetMyPointJava() {
    	return ms_inst.m_myPoint;
    }
    
    static int GetTimeUpCountJava() {
    	return ms_inst.m_timeUpCount;
    }
    
    static int GetThunderCountJava() {
    	return ms_inst.m_thunderCount;
    }
    
    static int GetGlassCountJava() {
    	return ms_inst.m_glassCount;
    }
    
    /**
     * Pushes the last loaded score string to native code; the result of SetScores is ignored and 1
     * is always returned.
     */
    static int GetScores() {
    	ms_inst.SetScores(ms_inst.m_scoreData);
    	
    	return 1;
    }

    public static void Initialize(Activity app) {
    	ms_inst = new GameManager();
    	ms_act = app;
    }
	
	public static void Terminate() {
		if(ms_inst == null)
			return;

		ms_inst = null;
		ms_handler = null;
	}
    
    //
    // Message Handler Routines
    // GLThread -> UIThread
    //
    static void sendMsg(int nID, Object obj) {
    	if(ms_handler == null)
    		return;
    	
        // Send Message
    	Message msg;
        msg = new Message();
        msg.what = nID;
        msg.obj = obj;
        
        ms_handler.sendMessage(msg);
    }

    /**
     * Layout: five big-endian ints (version, points, time-up, thunder, glass), then a length int
     * and that many bytes of score text. An IOException at any step, including a missing file,
     * resets all six fields, so a partial read never leaves read values mixed with stale ones.
     */
    void LoadData_File() {
    	try (FileInputStream fsIn = GetActivity().openFileInput("save.cfg")) {
        	
        	m_saveDataVersion = fromStreamToInt(fsIn);
        	m_myPoint = fromStreamToInt(fsIn);
        	m_timeUpCount = fromStreamToInt(fsIn);
        	m_thunderCount = fromStreamToInt(fsIn);
        	m_glassCount = fromStreamToInt(fsIn);
        	
            int len = fromStreamToInt(fsIn);
            // A length beyond the bytes left marks a corrupt save, so no array is made for it.
            if (len < 0 || len > fsIn.available())
                throw new IOException("Invalid score data length: " + len);
            
            byte[] buffer = new byte[len];
            if (fsIn.read(buffer, 0, len) != len)
                throw new IOException("Unexpected end of save data");
            // Decoded with the platform default charset.
            m_scoreData = new String(buffer);
		} catch (IOException e) {
			Log.d("LoadData", e.getMessage());

			m_saveDataVersion = 0;
        	m_myPoint = 0;
        	m_timeUpCount = 0;
        	m_thunderCount = 0;
        	m_glassCount = 0;
        	m_scoreData = "";
        	
		}
    	
    }

    // Reads a big-endian 32-bit integer
    int fromStreamToInt(FileInputStream fs) throws IOException {
    	byte[] buffer = new byte[4];

    	// A truncated save ends the load instead of giving zeros.
    	if (fs.read(buffer, 0, 4) != 4)
    		throw new IOException("Unexpected end of save data");
    	// For example bytes 00 00 01 2C give 300. The first byte is left signed, so FF FF FF FE
    	// gives -2.
    	int ret = (buffer[0] << 24) + ((buffer[1] & 0xFF) << 16)
				+ ((buffer[2] & 0xFF) << 8) + (buffer[3] & 0xFF);
    	
    	return ret;
    }

}
