/*
 * Stand-in for the GroMore mediation part of the Pangle / CSJ ad SDK: the per-ad mediation
 * manager.
 */
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {
    boolean isReady();

    MediationAdEcpmInfo getShowEcpm();

    void destroy();
}
