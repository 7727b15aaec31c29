package com.obvifen.platinfo.api;

/**
 * GameDataApi tags its log lines with this class's name.
 */
public class ComSDKPlatform {
}
