// Stand-in for the JH fusion SDK's JHSplash (outside code; billing and sign-in are not rebuilt here).
package com.jh.game.sdk;

public class JHSplash {
}
