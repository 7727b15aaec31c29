// Stand-in for the JH fusion SDK's JHUser (outside code; billing and sign-in are not rebuilt here).
package com.jh.game.sdk;

public class JHUser {
}
