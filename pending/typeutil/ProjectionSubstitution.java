package typeutil;

import fc.g1_2;
import fc.s0_2;
import fc.u0_2;
import fc.v0_2;
import fc.x0_2;

import sb.b_2;

public final class ProjectionSubstitution extends u0_2 {
    @Override 
    public v0_2 g(s0_2 key) {
        v0_2 projection;
        y.d_2.i(key, "key");
        // Returns null for any key that is not a b_2.
        b_2 captured = key instanceof b_2 ? (b_2) key : null;
        if (captured == null) {
            return null;
        }
        // When d() holds, the projection is rewrapped with OUT_VARIANCE. Otherwise it is returned
        // as is.
        if (captured.b().d()) {
            projection = new x0_2( g1_2.OUT_VARIANCE, captured.b().b() );
        } else {
            projection = captured.b();
        }
        return projection;
    }
}
