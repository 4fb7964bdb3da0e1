package com.welvilor.interactive.dare.utility;

public class Url {
    /** The backend's base address: the stand-in of stubs/ on this machine. */
    public static final String BASE_URL = "http://localhost:8347/api/";

    public static final String GET_NOTIFICATION = BASE_URL + "getNotification";
}
