package com.welvilor.interactive.dare.utility;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The logged-in user's session, kept in SharedPreferences. The login screen stores the user's
 * "id" and "authToken" under PREF_NAME.
 */
public class SessionManager {
    public static final String PREF_NAME = "session";

    SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** The logged-in user's "id" and "authToken", untyped as the callers cast them. */
    public HashMap<String, Object> getDetails() {
        return values("id", "authToken");
    }

    /** The current event's "event_id". */
    public HashMap<String, Object> getEventId() {
        return values("event_id");
    }

    public void eventId(String event_id) {
        pref.edit().putString("event_id", event_id).apply();
    }

    private HashMap<String, Object> values(String... keys) {
        Map<String, ?> stored = pref.getAll();
        HashMap<String, Object> map = new HashMap<>();
        for (String key : keys) {
            map.put(key, stored.get(key));
        }
        return map;
    }
}
