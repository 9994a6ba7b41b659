package typeutil;

import fc.c0_2;

import qa.u0_2;

/**
 * Holds one type parameter with its in- and out-projections. All fields are final and set only
 * here.
 */
public final class CapturedTypeProjections {
    public final u0_2 typeParameter;
    public final c0_2 inProjection;
    public final c0_2 outProjection;

    public CapturedTypeProjections(u0_2 typeParameter, c0_2 inProjection, c0_2 outProjection) {
        y.d_2.i(typeParameter, "typeParameter");
        y.d_2.i(inProjection, "inProjection");
        y.d_2.i(outProjection, "outProjection");
        this.typeParameter = typeParameter;
        this.inProjection = inProjection;
        this.outProjection = outProjection;
    }
}
