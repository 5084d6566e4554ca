// Stand-in for Google Analytics' hit builders.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    public static class AppViewBuilder {
        public Map<String, String> build() {
            HashMap<String, String> params = new HashMap<>();
            // Holds only the hit type, unlike the library's builder, which also returns any fields
            // set on it.
            params.put("&t", "screenview");
            return params;
        }
    }
}
