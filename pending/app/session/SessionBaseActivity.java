package app.session;

import entity.User;

import h.h_2;

import kotlin.jvm.internal.Intrinsics;

public class SessionBaseActivity extends h_2 {
    public User signedInUser;

    /**
     * Throws UninitializedPropertyAccessException until signedInUser is assigned. The throw null
     * after it is never reached.
     */
    public final User getSignedInUser() {
        User user = this.signedInUser;
        if (user != null) {
            return user;
        }
        Intrinsics.throwUninitializedPropertyAccessException("signedInUser");
        throw null;
    }
}
