/*
 * Stand-in for the GroMore mediation part of the Pangle / CSJ ad SDK: the mediation manager of a
 * native (feed) ad.
 */
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationNativeManager extends MediationBaseManager {
    boolean isExpress();
}
