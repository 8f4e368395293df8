/*
 * Names the broadcast action sent when GCM registration finishes and the preference key recording
 * whether the token reached the server.
 */
package com.telrotec.farvisionapproval.GCM;

public class QuickstartPreferences {
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
}
