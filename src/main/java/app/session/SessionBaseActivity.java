/*
 * Activity base class holding the signed-in user, which must be set with setSignedInUser before
 * getSignedInUser is called.
 */
package app.session;

import androidx.appcompat.app.AppCompatActivity;

import net.calraria.data.db.entity.User;

import kotlin.jvm.internal.Intrinsics;

public class SessionBaseActivity extends AppCompatActivity {
    public User signedInUser;

    public final User getSignedInUser() {
        User user = this.signedInUser;
        if (user != null) {
            return user;
        }
        // Throws when unset, so a missing user surfaces as an exception instead of null.
        Intrinsics.throwUninitializedPropertyAccessException("signedInUser");
        throw null;
    }

    public final void setSignedInUser(User user) {
        this.signedInUser = user;
    }
}
