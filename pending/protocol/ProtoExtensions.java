package protocol;

import java.util.List;

import jb.c_2;
import jb.f_2;
import jb.k;
import jb.m_2;
import jb.p_2;
import jb.r_2;
import jb.t_2;

import pb.h_2;
import pb.x_2;

/**
 * Extension descriptors are built once, when the class initializes. An extension number must be
 * unique within each extended type. Reusing 150 is possible only because every list attaches to a
 * different containing default.
 */
public final class ProtoExtensions {

    public static final h_2.f_2<k, Integer> intExtension;
    public static final h_2.f_2<jb.b_2, List<jb.a_2>> constructorList;
    public static final h_2.f_2<c_2, List<jb.a_2>> functionList;
    public static final h_2.f_2<jb.h_2, List<jb.a_2>> propertyList;
    public static final h_2.f_2<m_2, List<jb.a_2>> classList;
    public static final h_2.f_2<m_2, List<jb.a_2>> typeParameterList;
    public static final h_2.f_2<m_2, List<jb.a_2>> typeAliasList;
    public static final h_2.f_2<m_2, jb.a_2.b_2.c_2> typeAttribute;
    public static final h_2.f_2<f_2, List<jb.a_2>> packageList;
    public static final h_2.f_2<t_2, List<jb.a_2>> enumEntryList;
    public static final h_2.f_2<p_2, List<jb.a_2>> valueParameterList;
    public static final h_2.f_2<r_2, List<jb.a_2>> functionsList;

    static {
        // Single INT32 value under number 151 on k.C.
        h_2.f_2<k, Integer> forNumber = h_2.i(
                k.C, 0, null, null, 151, x_2.INT32, Integer.class);
        intExtension = forNumber;

        // Each list below is built the same way, with jb.a_2 elements and MESSAGE type. Only the
        // containing default and the number differ.
        h_2.f_2<jb.b_2, List<jb.a_2>> repeated = h_2.h(
                jb.b_2.T,
                jb.a_2.y,
                null,
                150,
                x_2.MESSAGE,
                false,
                jb.a_2.class);
        constructorList = repeated;

        h_2.f_2<c_2, List<jb.a_2>> repeated2 = h_2.h(
                c_2.A,
                jb.a_2.y,
                null,
                150,
                x_2.MESSAGE,
                false,
                jb.a_2.class);
        functionList = repeated2;

        h_2.f_2<jb.h_2, List<jb.a_2>> repeated3 = h_2.h(
                jb.h_2.J,
                jb.a_2.y,
                null,
                150,
                x_2.MESSAGE,
                false,
                jb.a_2.class);
        propertyList = repeated3;

        // classList, typeParameterList, typeAliasList and typeAttribute all extend m_2.J. They
        // rely on 150, 152, 153 and 151 staying distinct.
        h_2.f_2<m_2, List<jb.a_2>> repeated4 = h_2.h(
                m_2.J,
                jb.a_2.y,
                null,
                150,
                x_2.MESSAGE,
                false,
                jb.a_2.class);
        classList = repeated4;

        h_2.f_2<m_2, List<jb.a_2>> repeated5 = h_2.h(
                m_2.J,
                jb.a_2.y,
                null,
                152,
                x_2.MESSAGE,
                false,
                jb.a_2.class);
        typeParameterList = repeated5;

        h_2.f_2<m_2, List<jb.a_2>> repeated6 = h_2.h(
                m_2.J,
                jb.a_2.y,
                null,
                153,
                x_2.MESSAGE,
                false,
                jb.a_2.class);
        typeAliasList = repeated6;

        // A single message value rather than a list. It shares number 151 with intExtension, which
        // extends a different type.
        h_2.f_2<m_2, jb.a_2.b_2.c_2> compiledValue = h_2.i(
                m_2.J,
                jb.a_2.b_2.c_2.H,
                jb.a_2.b_2.c_2.H,
                null,
                151,
                x_2.MESSAGE,
                jb.a_2.b_2.c_2.class);
        typeAttribute = compiledValue;

        h_2.f_2<f_2, List<jb.a_2>> repeated7 = h_2.h(
                f_2.y,
                jb.a_2.y,
                null,
                150,
                x_2.MESSAGE,
                false,
                jb.a_2.class);
        packageList = repeated7;

        h_2.f_2<t_2, List<jb.a_2>> repeated8 = h_2.h(
                t_2.D,
                jb.a_2.y,
                null,
                150,
                x_2.MESSAGE,
                false,
                jb.a_2.class);
        enumEntryList = repeated8;

        h_2.f_2<p_2, List<jb.a_2>> repeated9 = h_2.h(
                p_2.L,
                jb.a_2.y,
                null,
                150,
                x_2.MESSAGE,
                false,
                jb.a_2.class);
        valueParameterList = repeated9;

        h_2.f_2<r_2, List<jb.a_2>> repeated10 = h_2.h(
                r_2.E,
                jb.a_2.y,
                null,
                150,
                x_2.MESSAGE,
                false,
                jb.a_2.class);
        functionsList = repeated10;
    }
}
