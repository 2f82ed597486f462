// Stand-in for the maker's MobSDK (not to be fetched): a privacy policy, as a URL or as its text.
package com.mob;

public class PrivacyPolicy {
    private final String content;

    public PrivacyPolicy(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public interface OnPolicyListener {
        void onComplete(PrivacyPolicy policy);

        void onFailure(Throwable throwable);
    }
}
