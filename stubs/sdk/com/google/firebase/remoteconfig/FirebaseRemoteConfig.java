/*
 * Stand-in for Firebase Remote Config. The server can't be had here: its values are what a run
 * sets with setServerValue. A fetch activates them over the defaults and answers true when any
 * active value changed.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig ms_inst = new FirebaseRemoteConfig();

    private FirebaseRemoteConfigSettings m_settings = null;
    private final Map<String, String> m_defaults = new HashMap<String, String>();
    private final Map<String, String> m_active = new HashMap<String, String>();
    private final Map<String, String> m_server = new HashMap<String, String>();

    public static FirebaseRemoteConfig getInstance() {
        return ms_inst;
    }

    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        m_settings = settings;
    }

    /** Sets the defaults; each value is kept as its string. */
    public void setDefaultsAsync(Map<String, Object> defaults) {
        m_defaults.clear();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            m_defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
    }

    /** Fetches the server's values and activates them; true when any active value changed. */
    public Task<Boolean> fetchAndActivate() {
        boolean changed = !m_active.equals(m_server);
        m_active.clear();
        m_active.putAll(m_server);
        return Task.forResult(changed);
    }

    /** Every value, the active ones over the defaults. */
    public Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<String, FirebaseRemoteConfigValue>();
        for (Map.Entry<String, String> entry : m_defaults.entrySet()) {
            all.put(entry.getKey(), new FirebaseRemoteConfigValue(entry.getValue()));
        }
        for (Map.Entry<String, String> entry : m_active.entrySet()) {
            all.put(entry.getKey(), new FirebaseRemoteConfigValue(entry.getValue()));
        }
        return all;
    }

    /** The value of a key as a string, "" when it has none. */
    public String getString(String key) {
        if (m_active.containsKey(key)) {
            return m_active.get(key);
        }
        if (m_defaults.containsKey(key)) {
            return m_defaults.get(key);
        }
        return "";
    }

    /** Sets a value on the server, as its console would. */
    public void setServerValue(String key, String value) {
        m_server.put(key, value);
    }
}
