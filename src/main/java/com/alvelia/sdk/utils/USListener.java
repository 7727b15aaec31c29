package com.alvelia.sdk.utils;

/**
 * The switch listener gets QDAlveliaSdk.IS_ON or IS_OFF, the message listener the unread count.
 */
public interface USListener {
    void callback(int result);
}
