// Stand-in for the ad SDK (not served): the personalisation entry of the dislike reasons, made up locally.
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
    private final String name;

    PersonalizationPrompt(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
