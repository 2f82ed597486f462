// Stand-in for the maker's MobSDK, the share and sign-in service's core (not to be fetched). It
// keeps what it is given and answers later on the main looper, as the networked service does.
package com.mob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mob.commons.dialog.entity.MobPolicyUi;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class MobSDK {
    private static Context context;
    private static String appKey;
    private static String appSecret;
    private static Boolean policyGrantResult;
    private static boolean allowDialog;
    private static MobPolicyUi policyUi;

    public static synchronized void init(Context ctx, String key, String secret) {
        context = ctx;
        appKey = key;
        appSecret = secret;
    }

    public static synchronized Context getContext() {
        return context;
    }

    /** Type 1 gives the policy's URL, type 2 its text; any other type fails. */
    public static void getPrivacyPolicyAsync(int type, PrivacyPolicy.OnPolicyListener listener) {
        post(() -> {
            try {
                URL url = MobSDK.class.getResource("privacy_policy.txt");
                if (type == 1) {
                    listener.onComplete(new PrivacyPolicy(url.toString()));
                } else if (type == 2) {
                    try (InputStream in = url.openStream()) {
                        listener.onComplete(new PrivacyPolicy(
                                new String(in.readAllBytes(), StandardCharsets.UTF_8)));
                    }
                } else {
                    listener.onFailure(new IllegalArgumentException("Unknown policy type " + type));
                }
            } catch (Exception e) {
                listener.onFailure(e);
            }
        });
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        synchronized (MobSDK.class) {
            policyGrantResult = granted;
        }
        post(() -> callback.onComplete(null));
    }

    /** The grant last submitted, or null before any. */
    public static synchronized Boolean getPolicyGrantResult() {
        return policyGrantResult;
    }

    public static synchronized void setAllowDialog(boolean allow) {
        allowDialog = allow;
    }

    public static synchronized boolean isAllowDialog() {
        return allowDialog;
    }

    public static synchronized void setPolicyUi(MobPolicyUi ui) {
        policyUi = ui;
    }

    public static synchronized MobPolicyUi getPolicyUi() {
        return policyUi;
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
