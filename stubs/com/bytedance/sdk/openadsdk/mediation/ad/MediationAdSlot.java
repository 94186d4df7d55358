/*
 * Stand-in for the Pangle ad SDK, which no registry serves: only the members this app calls, and
 * no ads are served (see README).
 */
package com.bytedance.sdk.openadsdk.mediation.ad;

/**
 * setMuted discards its flag; Pangle's builder keeps it.
 */
public class MediationAdSlot {
    public static class Builder {
        public Builder setMuted(boolean muted) {
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot();
        }
    }
}
