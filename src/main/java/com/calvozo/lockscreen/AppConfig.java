/*
 * Holds two public, non-final static strings with store page links for the app and its developer.
 */
package com.calvozo.lockscreen;

public class AppConfig {

    public static String LINK_APP = "https://play.google.com/store/apps/details?id=com.calvozo.lockscreen";
    public static String LINK_DEV = "https://play.google.com/store/apps/developer?id=Example+Developer";

}
