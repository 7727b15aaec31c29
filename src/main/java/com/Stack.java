package com;

import android.telephony.TelephonyManager;

public class Stack {
    /**
     * Throws SecurityException without READ_PHONE_STATE; USUserInfo.getIMEI then keeps "default".
     */
    public static String getDeviceId(TelephonyManager tm) {
        return tm.getDeviceId();
    }
}
