package com.telrotec.farvisionapproval.Global;

/** The type of entry chosen last, shared by every screen that makes an instance. */
public class Dcptoe {
    private static String toe;

    public String getToe() {
        return toe;
    }

    public void setToe(String toe) {
        Dcptoe.toe = toe;
    }
}
