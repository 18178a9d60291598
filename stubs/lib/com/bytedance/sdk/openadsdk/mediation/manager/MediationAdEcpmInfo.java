/*
 * Stand-in for the GroMore mediation part of the Pangle / CSJ ad SDK: the price and source of a
 * shown ad.
 */
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdEcpmInfo {
    private final String sdkName;
    private final String slotId;
    private final String ecpm;
    private final String channel;

    public MediationAdEcpmInfo(String sdkName, String slotId, String ecpm, String channel) {
        this.sdkName = sdkName;
        this.slotId = slotId;
        this.ecpm = ecpm;
        this.channel = channel;
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getEcpm() {
        return ecpm;
    }

    public String getChannel() {
        return channel;
    }
}
