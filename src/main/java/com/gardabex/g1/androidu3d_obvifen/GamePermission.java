/*
 * Holds one runtime permission request: its Android permission name, Chinese display name and
 * request code, plus flags for granted and permanently refused.
 */
package com.gardabex.g1.androidu3d_obvifen;

class GamePermission{
    public String nativePermission = "";//android系统的权限
    public String cnName = "";//汉化名
    public int reqCode = 0;//申请code
    boolean isAllow = false;//是否同意了
    boolean neverAllow = false;//是否点击了“不再提醒”
    public GamePermission(String native_permission, String cn_name, int req_code)
    {
        nativePermission = native_permission;
        cnName = cn_name;
        reqCode = req_code;
    }
};
