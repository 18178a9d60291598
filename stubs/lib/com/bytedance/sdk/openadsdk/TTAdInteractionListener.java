/*
 * Stand-in for the Pangle / CSJ ad SDK: the extra ad event listener (never called here).
 */
package com.bytedance.sdk.openadsdk;

import java.util.Map;

public interface TTAdInteractionListener {
    void onAdEvent(int code, Map<String, Object> map);
}
