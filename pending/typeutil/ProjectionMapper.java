package typeutil;

import aa.l_2;

import ba.j_2;

import fc.f1_2;

import sb.d_2;

public final class ProjectionMapper extends j_2 implements l_2 {

    public static final ProjectionMapper INSTANCE = new ProjectionMapper();

    public ProjectionMapper() {
        super(1);
    }

    /**
     * Casts its argument to f1_2, so any other type throws ClassCastException.
     */
    @Override
    public Object k(Object obj) {
        f1_2 projection = (f1_2) obj;
        y.d_2.g(projection, "it");
        return d_2.b(projection);
    }

}
