package typeutil;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl;
import kotlin.reflect.jvm.internal.impl.types.Variance;

public final class ProjectionSubstitution extends TypeConstructorSubstitution {
    @Override 
    public TypeProjection get(TypeConstructor key) {
        TypeProjection projection;
        Intrinsics.checkNotNullParameter(key, "key");
        // Returns null for any key that is not a CapturedTypeConstructor.
        CapturedTypeConstructor captured = key instanceof CapturedTypeConstructor ? (CapturedTypeConstructor) key : null;
        if (captured == null) {
            return null;
        }
        // When isStarProjection() holds, the projection is rewrapped with OUT_VARIANCE. Otherwise it is returned
        // as is.
        if (captured.getProjection().isStarProjection()) {
            projection = new TypeProjectionImpl( Variance.OUT_VARIANCE, captured.getProjection().getType() );
        } else {
            projection = captured.getProjection();
        }
        return projection;
    }
}
