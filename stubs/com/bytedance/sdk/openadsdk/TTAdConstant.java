/*
 * Stand-in for the Pangle ad SDK, which no registry serves: only the members this app calls, and
 * no ads are served (see README).
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;
}
