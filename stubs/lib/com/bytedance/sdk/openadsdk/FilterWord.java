/*
 * Stand-in for the Pangle / CSJ ad SDK: one dislike reason.
 */
package com.bytedance.sdk.openadsdk;

public class FilterWord {
    private final String name;

    public FilterWord(String id, String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
