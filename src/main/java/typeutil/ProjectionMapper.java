/*
 * Function object that reports whether a type is captured by delegating to
 * CapturedTypeConstructorKt.isCaptured; INSTANCE is a shared instance that holds no state.
 */
package typeutil;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructorKt;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;

public final class ProjectionMapper extends Lambda implements Function1 {

    public static final ProjectionMapper INSTANCE = new ProjectionMapper();

    public ProjectionMapper() {
        // Arity 1 tells the Kotlin Lambda base class that this function takes one argument.
        super(1);
    }

    /**
     * Casts its argument to UnwrappedType, so any other type throws ClassCastException.
     */
    @Override
    public Object invoke(Object type) {
        UnwrappedType projection = (UnwrappedType) type;
        Intrinsics.checkNotNullExpressionValue(projection, "it");
        return CapturedTypeConstructorKt.isCaptured(projection);
    }

}
