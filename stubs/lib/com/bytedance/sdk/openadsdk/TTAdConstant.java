/*
 * Stand-in for the Pangle / CSJ ad SDK: the constants the app reads (values as in the SDK).
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int VERTICAL = 1;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
