/*
 * Holds shared string keys, action names, a notification id and one mutable flag used across the
 * app. Every field here is static, so each value and the flag are shared by all code in the
 * process.
 */
package com.solvanix.whitenoise.utils;

public class Constants {
    public static String Favorite_Track="fav_tracks";
    public static String FIRST_PLAYER="firstPlayer";
    /**
     * Static and not final, so one value is read and written by any code that touches it, for the
     * whole process.
     */
    public static Boolean isHandlerRunning =false;
    public static String CUURENT_TRACK="Current_track";
    public static String TIME_PROGRESSBAR="time_progress_bar";
    public static String OPEN_FAVORITE="openFavorite";
    public static String SHARE_MESSAGE="Hey try this amazing app!";
    public static String TITLE_REMINDER="title_reminder";
    public static String TIME_REMINDER="time_reminder";
    public static String TRACKS="tracks";
    public static String TRACK="track";
    public static String THEME_COLOR="themeColor";
    /**
     * Fields declared in an interface are implicitly public, static and final, so these action
     * names, unlike the class fields above, cannot be reassigned.
     */
    public interface ACTION {
        public static String MAIN_ACTION = "com.solvanix.action.main";
        public static String PREV_ACTION = "com.solvanix.action.prev";
        public static String PLAY_ACTION = "com.solvanix.action.play";
        public static String NEXT_ACTION = "com.solvanix.action.next";
        public static String INIT_ACTION = "com.solvanix.action.init";
        public static String STARTFOREGROUND_ACTION = "com.solvanix.action.startforeground";
        public static String STOPFOREGROUND_ACTION = "com.solvanix.action.stopforeground";
        public static String Repeate_ACTION = "com.solvanix.action.repeate";
        public static String Pause_ACTION = "com.solvanix.action.pause";


    }
    /**
     * Also an interface, so this id is implicitly a final constant.
     */
    public interface  NOTIFICATION_ID{
        public static int FOREGROUND_SERVICE=101;
    }
}
