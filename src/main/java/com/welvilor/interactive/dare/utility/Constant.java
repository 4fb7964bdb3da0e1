package com.welvilor.interactive.dare.utility;

public class Constant {
    /** Set when the event listing is opened from a notification. */
    public static boolean NOTIFICATION = false;
}
