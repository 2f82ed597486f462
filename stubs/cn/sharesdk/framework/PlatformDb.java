// Stand-in for the maker's ShareSDK (not to be fetched): the account a platform keeps.
package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.HashMap;

public class PlatformDb {
    private final HashMap<String, Object> fields = new HashMap<>();

    PlatformDb(String platform) {
        fields.put("platform", platform);
    }

    synchronized void putAccount(String token, String userId) {
        fields.put("token", token);
        fields.put("userID", userId);
    }

    synchronized void removeAccount() {
        fields.remove("token");
        fields.remove("userID");
    }

    synchronized HashMap<String, Object> fields() {
        return new HashMap<>(fields);
    }

    synchronized boolean hasAccount() {
        return fields.containsKey("token");
    }

    /** The fields as a JSON object. */
    public synchronized String exportData() {
        return new JSONObject(fields).toString();
    }
}
