/*
 * Stand-in for the Pangle / CSJ ad SDK: the load type of an AdSlot.
 */
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
