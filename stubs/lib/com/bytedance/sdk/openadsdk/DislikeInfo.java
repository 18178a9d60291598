/*
 * Stand-in for the Pangle / CSJ ad SDK: the dislike reasons of a loaded ad.
 */
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface DislikeInfo {
    List<FilterWord> getFilterWords();
}
