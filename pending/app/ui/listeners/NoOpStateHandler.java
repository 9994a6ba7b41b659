package app.ui.listeners;

// Accepts a state and does nothing with it.
public final class NoOpStateHandler extends ba.j_2 implements aa.l_2 {

    /**
     * The class keeps no fields, so the one INSTANCE can serve every caller.
     */
    public static final NoOpStateHandler INSTANCE = new NoOpStateHandler();

    public NoOpStateHandler() {
        super(1);
    }

    @Override
    public Object k(Object objState) {
        // Any argument that is not a d1.n_2 fails here with ClassCastException.
        d1.n_2 state = (d1.n_2) objState;
        y.d_2.i(state, "state");
        return q9.n_2.a;
    }
}
