// Stand-in for the maker's ShareSDK, a share and sign-in service (not to be fetched): it keeps one
// Platform for each name, with the dev info last set for it.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();

    public static synchronized void setPlatformDevInfo(String name, HashMap<String, Object> devInfo) {
        Platform platform = getPlatform(name);
        if (platform != null) {
            platform.setDevInfo(devInfo);
        }
    }

    /** The platform of that name; null for a null name. */
    public static synchronized Platform getPlatform(String name) {
        return name == null ? null : platforms.computeIfAbsent(name, Platform::new);
    }
}
