/*
 * Tests, on kotlin-reflect's internal type model with the default built-ins, how
 * ProjectionSubstitution and ProjectionMapper treat captured type constructors, and how
 * ApproximationBounds compares. The substitution gives null for an ordinary constructor such as
 * Int's and hands back the captured projection for a captured one, turning a star into out of the
 * parameter's bound. The mapper answers whether an unwrapped type is captured.
 */
package typeutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import kotlin.reflect.jvm.internal.impl.builtins.DefaultBuiltIns;
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructorImpl;
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructorKt;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import org.junit.Test;

public class TypeApproximationTest {
    private final DefaultBuiltIns builtIns = DefaultBuiltIns.Companion.getInstance();

    @Test
    public void substitutionProjectsCapturedConstructorsOnly() {
        ProjectionSubstitution substitution = new ProjectionSubstitution();
        KotlinType intType = builtIns.getIntType();
        // Int's constructor is not captured, so there is nothing to substitute.
        assertNull(substitution.get(intType.getConstructor()));
        TypeProjection inInt = new TypeProjectionImpl(Variance.IN_VARIANCE, intType);
        // The very projection the constructor was built from comes back, as assertSame checks.
        assertSame(inInt, substitution.get(new CapturedTypeConstructorImpl(inInt)));
        // Array<*>: the star stands for the parameter's bound, Any?, projected out.
        TypeProjection star = new StarProjectionImpl(builtIns.getArray().getTypeConstructor().getParameters().get(0));
        TypeProjection out = substitution.get(new CapturedTypeConstructorImpl(star));
        assertEquals(Variance.OUT_VARIANCE, out.getProjectionKind());
        assertEquals(builtIns.getNullableAnyType(), out.getType());
        // invoke takes an unwrapped type. It gives false for Int and true for a type built from a
        // captured projection.
        assertEquals(false, ProjectionMapper.INSTANCE.invoke(intType.unwrap()));
        assertEquals(true, ProjectionMapper.INSTANCE.invoke(CapturedTypeConstructorKt.createCapturedType(inInt).unwrap()));
    }

    @Test
    public void boundsCompareByBothEnds() {
        ApproximationBounds<String> bounds = new ApproximationBounds<>(null, "b");
        assertEquals(new ApproximationBounds<>(null, "b"), bounds);
        // With lower null, the hash equals upper's hash alone.
        assertEquals("b".hashCode(), bounds.hashCode());
        assertNotEquals(new ApproximationBounds<>("a", "b"), bounds);
        assertEquals("ApproximationBounds(lower=null, upper=b)", bounds.toString());
    }
}
