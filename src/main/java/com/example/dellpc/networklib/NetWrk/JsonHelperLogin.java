package com.example.dellpc.networklib.NetWrk;

public class JsonHelperLogin {

    /** Posts the json to the url without a user token. */
    public static String getJson(String url, String host, String json) {
        return JsonhelperOther.getJson(url, host, json, null);
    }
}
