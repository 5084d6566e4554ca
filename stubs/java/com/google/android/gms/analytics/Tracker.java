// Stand-in for Google Analytics' Tracker: it keeps the hits it is given and sends nothing anywhere.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Tracker {
    public final ArrayList<Map<String, String>> sentHits = new ArrayList<>();
    private String mScreenName;

    public void setScreenName(String screenName) {
        this.mScreenName = screenName;
    }

    public void send(Map<String, String> params) {
        HashMap<String, String> hit = new HashMap<>(params);
        hit.put("&cd", this.mScreenName);
        this.sentHits.add(hit);
    }
}
