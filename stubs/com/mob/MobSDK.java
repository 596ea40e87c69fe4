// Stand-in for MobSDK (the share and sign-in service's base SDK, not served): it keeps the privacy
// policy answer it is given.
package com.mob;

public class MobSDK {
    private static boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    public static boolean isPolicyGranted() {
        return policyGranted;
    }
}
