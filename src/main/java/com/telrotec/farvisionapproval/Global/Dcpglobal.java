package com.telrotec.farvisionapproval.Global;

/** The logged-in session's values, shared by every screen that makes an instance. */
public class Dcpglobal {
    private static String e_name;
    private static String web_url;
    private static String u_name;

    public String getE_name() {
        return e_name;
    }

    public String getWeb_url() {
        return web_url;
    }

    public void setWeb_url(String web_url) {
        Dcpglobal.web_url = web_url;
    }

    public String getU_name() {
        return u_name;
    }

    public void setU_name(String u_name) {
        Dcpglobal.u_name = u_name;
    }
}
