package com.example.dellpc.networklib.NetWrk;

public class JsonHelperLogin {

    /** Posts the json to the url without a user token (the calls made before login). */
    public static String getJson(String url, String host, String json) {
        return JsonhelperOther.getJson(url, host, json, null);
    }
}
