// Stand-in for the maker's MobSDK (not to be fetched): the colours of the privacy dialog.
package com.mob.commons.dialog.entity;

public class MobPolicyUi {
    private final int backgroundColorId;
    private final int positiveBtnColorId;
    private final int negativeBtnColorId;

    private MobPolicyUi(Builder builder) {
        backgroundColorId = builder.backgroundColorId;
        positiveBtnColorId = builder.positiveBtnColorId;
        negativeBtnColorId = builder.negativeBtnColorId;
    }

    public int getBackgroundColorId() {
        return backgroundColorId;
    }

    public int getPositiveBtnColorId() {
        return positiveBtnColorId;
    }

    public int getNegativeBtnColorId() {
        return negativeBtnColorId;
    }

    public static class Builder {
        private int backgroundColorId;
        private int positiveBtnColorId;
        private int negativeBtnColorId;

        public Builder setBackgroundColorId(int id) {
            backgroundColorId = id;
            return this;
        }

        public Builder setPositiveBtnColorId(int id) {
            positiveBtnColorId = id;
            return this;
        }

        public Builder setNegativeBtnColorId(int id) {
            negativeBtnColorId = id;
            return this;
        }

        public MobPolicyUi build() {
            return new MobPolicyUi(this);
        }
    }
}
