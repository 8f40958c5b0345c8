// Stand-in for the AdX SDK's AdxViewBinder (com.adxcorp.ads.nativeads), not the real SDK: the layout
// and view ids a native ad is bound into.
package com.adxcorp.ads.nativeads;

public class AdxViewBinder {
    final int layoutId;
    final int titleId;
    final int textId;
    final int callToActionId;

    AdxViewBinder(Builder builder) {
        layoutId = builder.layoutId;
        titleId = builder.titleId;
        textId = builder.textId;
        callToActionId = builder.callToActionId;
    }

    public static class Builder {
        private final int layoutId;
        private int titleId;
        private int textId;
        private int callToActionId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder mediaViewContainerId(int id) {
            return this;
        }

        public Builder iconImageId(int id) {
            return this;
        }

        public Builder titleId(int id) {
            titleId = id;
            return this;
        }

        public Builder textId(int id) {
            textId = id;
            return this;
        }

        public Builder adChoiceContainerId(int id) {
            return this;
        }

        public Builder callToActionId(int id) {
            callToActionId = id;
            return this;
        }

        public AdxViewBinder build() {
            return new AdxViewBinder(this);
        }
    }
}
