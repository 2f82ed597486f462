// Stand-in for the maker's ShareSDK, a share and sign-in service (not to be fetched). Each action
// needs an appKey in the dev info; it answers later on the main looper, as the networked service
// does, to the listener set by then.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.UUID;

public class Platform {
    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_USER_INFOR = 8;
    private static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db;
    private volatile HashMap<String, Object> devInfo = new HashMap<>();
    private volatile PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
        this.db = new PlatformDb(name);
    }

    void setDevInfo(HashMap<String, Object> devInfo) {
        this.devInfo = new HashMap<>(devInfo);
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Answers the fields that were shared. */
    public void share(ShareParams params) {
        if (requireAppKey(ACTION_SHARE)) {
            answer(ACTION_SHARE, new HashMap<>(params.fields), null);
        }
    }

    /** Records an account, a token and a user id, and answers it. */
    public void authorize() {
        if (requireAppKey(ACTION_AUTHORIZING)) {
            answer(ACTION_AUTHORIZING, logIn(), null);
        }
    }

    public boolean isAuthValid() {
        return db.hasAccount();
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    /** Answers the user of account, or of the recorded account, authorizing first where needed. */
    public void showUser(String account) {
        if (requireAppKey(ACTION_USER_INFOR)) {
            HashMap<String, Object> user = isAuthValid() ? db.fields() : logIn();
            if (account != null) {
                user.put("userID", account);
            }
            answer(ACTION_USER_INFOR, user, null);
        }
    }

    public PlatformDb getDb() {
        return db;
    }

    private HashMap<String, Object> logIn() {
        String appKey = String.valueOf(devInfo.get("appKey"));
        String userId = UUID.nameUUIDFromBytes((name + ":" + appKey)
                .getBytes(StandardCharsets.UTF_8)).toString();
        db.putAccount(UUID.randomUUID().toString(), userId);
        return db.fields();
    }

    /** Answers onError, and gives false, when the dev info has no appKey. */
    private boolean requireAppKey(int action) {
        Object appKey = devInfo.get("appKey");
        if (appKey == null || appKey.toString().isEmpty()) {
            answer(action, null, new IllegalStateException("No appKey set for " + name));
            return false;
        }
        return true;
    }

    private void answer(int action, HashMap<String, Object> data, Throwable error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            PlatformActionListener current = listener;
            if (current == null) {
                return;
            }
            if (error != null) {
                current.onError(this, action, error);
            } else {
                current.onComplete(this, action, data);
            }
        });
    }

    /** What a share carries. */
    public static class ShareParams {
        private final HashMap<String, Object> fields = new HashMap<>();

        public void setText(String text) {
            fields.put("text", text);
        }

        public void setTitle(String title) {
            fields.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            fields.put("titleUrl", titleUrl);
        }

        public void setImageUrl(String imageUrl) {
            fields.put("imageUrl", imageUrl);
        }

        public void setImagePath(String imagePath) {
            fields.put("imagePath", imagePath);
        }

        public void setSite(String site) {
            fields.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            fields.put("siteUrl", siteUrl);
        }

        public void setUrl(String url) {
            fields.put("url", url);
        }

        public void setMusicUrl(String musicUrl) {
            fields.put("musicUrl", musicUrl);
        }

        public void setFilePath(String filePath) {
            fields.put("filePath", filePath);
        }

        public void setShareType(int shareType) {
            fields.put("shareType", shareType);
        }
    }
}
