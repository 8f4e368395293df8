package com.telrotec.farvisionapproval;

/**
 * Wrapper class that holds all precompile-time configuration tags.
 */
public final class Manifest {

    /**
     * Permission necessary to receive GCM intents.
     */
    public static final class permission {
        public static final String C2D_MESSAGE=
                "com.telrotec.farvisionapproval.permission.C2D_MESSAGE";
    }

}
