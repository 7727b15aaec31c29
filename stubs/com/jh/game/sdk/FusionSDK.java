// Stand-in for the JH fusion SDK's entry point (outside code): a plain singleton.
package com.jh.game.sdk;

public class FusionSDK {
    private static final FusionSDK instance = new FusionSDK();

    public static FusionSDK getInstance() {
        return instance;
    }
}
