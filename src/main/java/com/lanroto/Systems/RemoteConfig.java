/*
 * Exposes Firebase Remote Config to native code through static calls that all forward to one
 * shared instance. The expected order is onCreate to store the Activity, then Initialize, then
 * SetDefaults and FetchAndActivate, with GetString for reads. Each call made before a successful
 * Initialize logs an error instead: FetchAndActivate reports status 1 to native, GetString returns
 * an empty string and SetDefaults does nothing. Fetch results return asynchronously through
 * nativeOnFetchComplete.
 */
package com.lanroto.Systems;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfig
{
    static final String LOGTAG = "RemoteConfig";
    /**
     * Created when the class loads, so the static entry points never see a null instance.
     */
    private static RemoteConfig ms_inst = new RemoteConfig();
    
    /**
     * Used to scope the fetch completion listener to this Activity's lifecycle.
     */
    private static Activity ms_activity = null;

    /**
     * Receives 0 when the fetch succeeded and 1 when it failed or Remote Config was never
     * initialized.
     */
    public native static void nativeOnFetchComplete(int status);

    public static void FetchAndActivate()
    {
        Log.d(LOGTAG, "FetchAndActivate");
        ms_inst.fetchAndActivateInternal();
    }

    static Activity GetActivity()
    {
        return ms_activity;
    }

    public static RemoteConfig GetInst()
    {
        return ms_inst;
    }

    public static String GetString(final String key)
    {
        return ms_inst.getStringInternal(key);
    }

    public static void Initialize()
    {
        Log.d(LOGTAG, "Initialize");   
        ms_inst.initializeInternal();
    }

    public static void SetDefaults(final String defaults)
    {
        Log.d(LOGTAG, "SetDefaults: " + defaults);
        ms_inst.setDefaultsInternal(defaults);
    }

    private void fetchAndActivateInternal()
    {
        // This failure is reported synchronously, before FetchAndActivate returns, unlike the
        // normal asynchronous path.
        if (!mInitialized || mFirebaseRemoteConfig == null)
        {
            Log.e(LOGTAG, "Remote Config not initialized");
            nativeOnFetchComplete(1);
            return;
        }
        
        mFirebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener(GetActivity(), new OnCompleteListener<Boolean>()
        {
            @Override
            public void onComplete(Task<Boolean> task)
            {
                // 0 - fetch succeeded, 1 - fetch failed
                int status = 1;
                if (task.isSuccessful())
                {
                    boolean updated = task.getResult();
                    Log.d(LOGTAG, "Config params updated: " + updated);
                    // Success is reported whether or not new values were activated; the updated
                    // flag is only logged.
                    status = 0;
                }
                else
                {
                    Log.w(LOGTAG, "Fetch failed", task.getException());
                }

                // The map holds every active value, defaults included, and is built only for the
                // debug log.
                Map<String, FirebaseRemoteConfigValue> configValues = mFirebaseRemoteConfig.getAll();
                Map<String, Object> valuesMap = new HashMap<>();

                for (Map.Entry<String, FirebaseRemoteConfigValue> entry : configValues.entrySet())
                {
                    String key = entry.getKey();
                    FirebaseRemoteConfigValue value = entry.getValue();
                    valuesMap.put(key, value.asString());
                }

                Log.d(LOGTAG, "Remote Config Values: " + valuesMap.toString());
                nativeOnFetchComplete(status); 
            }
        });
    }

    private String getStringInternal(
        final String key)
    {
        // An empty result may mean not initialized, a lookup error or a key whose value is empty.
        if (!mInitialized || mFirebaseRemoteConfig == null)
        {
            Log.e(LOGTAG, "Remote Config not initialized");
            return "";
        }

        try
        {
            return mFirebaseRemoteConfig.getString(key);
        }
        catch (Exception e)
        {
            Log.e(LOGTAG, "Failed to get string value for key: " + key + ", error: " + e.getMessage());
            return "";
        }
    }

    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private boolean mInitialized = false;

    private void initializeInternal()
    {
        try
        {
            // Throws when no Firebase app has been set up; the catch below then leaves the flag
            // false.
            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L) // 1 hour minimum fetch interval
                .build();
            
            // The returned task is not awaited, so the flag is set while the settings may still be
            // applying.
            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
            
            mInitialized = true;
            Log.d(LOGTAG, "Firebase Remote Config initialized successfully");
        }
        catch (Exception e)
        {
            Log.e(LOGTAG, "Failed to initialize Firebase Remote Config: " + e.getMessage());
            // Later calls then take each method's not-initialized path.
            mInitialized = false;
        }
    }

    // Parses "key:value,key:value" pairs, split at the first colon; values become Boolean,
    // Integer, Double or String
    private java.util.Map<String, Object> parseDefaultsJson(String json)
    {
        java.util.Map<String, Object> defaults = new java.util.HashMap<>();

        if (json != null && !json.isEmpty())
        {
            // Values cannot contain commas, and a pair with no colon is skipped. For example,
            // "a:1, b:TRUE, c:2.5, d:x:y" gives a=Integer 1, b=Boolean true, c=Double 2.5 and
            // d="x:y". A repeated key keeps its last value.
            String[] pairs = json.split(",");

            for (String pair : pairs)
            {
                String[] keyValue = pair.split(":", 2);
                if (keyValue.length == 2)
                {
                    String key = keyValue[0].trim();
                    String value = keyValue[1].trim();

                    if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false"))
                    {
                        defaults.put(key, Boolean.parseBoolean(value));
                    }
                    else if (value.matches("-?\\d+"))
                    {
                        // A digit string beyond int range, such as "99999999999", matches the
                        // pattern but makes parseInt throw. That exception reaches
                        // setDefaultsInternal's catch, so no defaults from the string are set.
                        defaults.put(key, Integer.parseInt(value));
                    }
                    else if (value.matches("-?\\d+\\.\\d+"))
                    {
                        defaults.put(key, Double.parseDouble(value));
                    }
                    else
                    {
                        defaults.put(key, value);
                    }
                }
            }
        }
        return defaults;
    }

    private void setDefaultsInternal(String defaultsJson)
    {
        if (!mInitialized || mFirebaseRemoteConfig == null)
        {
            Log.e(LOGTAG, "Remote Config not initialized");
            return;
        }

        try
        {
            java.util.Map<String, Object> defaults = parseDefaultsJson(defaultsJson);
            // The returned task is not awaited, and failures inside it are not logged here.
            mFirebaseRemoteConfig.setDefaultsAsync(defaults);
        }
        catch (Exception e)
        {
            Log.e(LOGTAG, "Failed to set defaults: " + e.getMessage());
        }
    }
    
    /**
     * This constructor is the one that builds the shared instance.
     */
    @SuppressWarnings("unused")
    public RemoteConfig()
    {
    }
    
    @SuppressWarnings("unused")
    public void onCreate(Activity activity)
    {
        // The Activity is stored in a static field, so a call on any instance replaces the one
        // used for every later fetch.
        ms_activity = activity;
    }
    
}
