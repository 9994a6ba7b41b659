package protocol;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;

/**
 * Extension descriptors are built once, when the class initializes. An extension number must be
 * unique within each extended type. Reusing 150 is possible only because every list attaches to a
 * different containing default.
 */
public final class ProtoExtensions {

    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Package, Integer> intExtension;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Class, List<ProtoBuf.Annotation>> constructorList;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Constructor, List<ProtoBuf.Annotation>> functionList;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Function, List<ProtoBuf.Annotation>> propertyList;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Property, List<ProtoBuf.Annotation>> classList;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Property, List<ProtoBuf.Annotation>> typeParameterList;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Property, List<ProtoBuf.Annotation>> typeAliasList;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Property, ProtoBuf.Annotation.Argument.Value> typeAttribute;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.EnumEntry, List<ProtoBuf.Annotation>> packageList;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.ValueParameter, List<ProtoBuf.Annotation>> enumEntryList;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.Type, List<ProtoBuf.Annotation>> valueParameterList;
    public static final GeneratedMessageLite.GeneratedExtension<ProtoBuf.TypeParameter, List<ProtoBuf.Annotation>> functionsList;

    static {
        // Single INT32 value under number 151 on ProtoBuf.Package.
        GeneratedMessageLite.GeneratedExtension<ProtoBuf.Package, Integer> forNumber = GeneratedMessageLite.newSingularGeneratedExtension(
                ProtoBuf.Package.getDefaultInstance(), 0, null, null, 151, WireFormat.FieldType.INT32, Integer.class);
        intExtension = forNumber;

        // Each list below is built the same way, with ProtoBuf.Annotation elements and MESSAGE type. Only the
        // containing default and the number differ.
        GeneratedMessageLite.GeneratedExtension<ProtoBuf.Class, List<ProtoBuf.Annotation>> repeated = GeneratedMessageLite.newRepeatedGeneratedExtension(
                ProtoBuf.Class.getDefaultInstance(),
                ProtoBuf.Annotation.getDefaultInstance(),
                null,
                150,
                WireFormat.FieldType.MESSAGE,
                false,
                ProtoBuf.Annotation.class);
        constructorList = repeated;

        GeneratedMessageLite.GeneratedExtension<ProtoBuf.Constructor, List<ProtoBuf.Annotation>> repeated2 = GeneratedMessageLite.newRepeatedGeneratedExtension(
                ProtoBuf.Constructor.getDefaultInstance(),
                ProtoBuf.Annotation.getDefaultInstance(),
                null,
                150,
                WireFormat.FieldType.MESSAGE,
                false,
                ProtoBuf.Annotation.class);
        functionList = repeated2;

        GeneratedMessageLite.GeneratedExtension<ProtoBuf.Function, List<ProtoBuf.Annotation>> repeated3 = GeneratedMessageLite.newRepeatedGeneratedExtension(
                ProtoBuf.Function.getDefaultInstance(),
                ProtoBuf.Annotation.getDefaultInstance(),
                null,
                150,
                WireFormat.FieldType.MESSAGE,
                false,
                ProtoBuf.Annotation.class);
        propertyList = repeated3;

        // classList, typeParameterList, typeAliasList and typeAttribute all extend ProtoBuf.Property. They
        // rely on 150, 152, 153 and 151 staying distinct.
        GeneratedMessageLite.GeneratedExtension<ProtoBuf.Property, List<ProtoBuf.Annotation>> repeated4 = GeneratedMessageLite.newRepeatedGeneratedExtension(
                ProtoBuf.Property.getDefaultInstance(),
                ProtoBuf.Annotation.getDefaultInstance(),
                null,
                150,
                WireFormat.FieldType.MESSAGE,
                false,
                ProtoBuf.Annotation.class);
        classList = repeated4;

        GeneratedMessageLite.GeneratedExtension<ProtoBuf.Property, List<ProtoBuf.Annotation>> repeated5 = GeneratedMessageLite.newRepeatedGeneratedExtension(
                ProtoBuf.Property.getDefaultInstance(),
                ProtoBuf.Annotation.getDefaultInstance(),
                null,
                152,
                WireFormat.FieldType.MESSAGE,
                false,
                ProtoBuf.Annotation.class);
        typeParameterList = repeated5;

        GeneratedMessageLite.GeneratedExtension<ProtoBuf.Property, List<ProtoBuf.Annotation>> repeated6 = GeneratedMessageLite.newRepeatedGeneratedExtension(
                ProtoBuf.Property.getDefaultInstance(),
                ProtoBuf.Annotation.getDefaultInstance(),
                null,
                153,
                WireFormat.FieldType.MESSAGE,
                false,
                ProtoBuf.Annotation.class);
        typeAliasList = repeated6;

        // A single message value rather than a list. It shares number 151 with intExtension, which
        // extends a different type.
        GeneratedMessageLite.GeneratedExtension<ProtoBuf.Property, ProtoBuf.Annotation.Argument.Value> compiledValue = GeneratedMessageLite.newSingularGeneratedExtension(
                ProtoBuf.Property.getDefaultInstance(),
                ProtoBuf.Annotation.Argument.Value.getDefaultInstance(),
                ProtoBuf.Annotation.Argument.Value.getDefaultInstance(),
                null,
                151,
                WireFormat.FieldType.MESSAGE,
                ProtoBuf.Annotation.Argument.Value.class);
        typeAttribute = compiledValue;

        GeneratedMessageLite.GeneratedExtension<ProtoBuf.EnumEntry, List<ProtoBuf.Annotation>> repeated7 = GeneratedMessageLite.newRepeatedGeneratedExtension(
                ProtoBuf.EnumEntry.getDefaultInstance(),
                ProtoBuf.Annotation.getDefaultInstance(),
                null,
                150,
                WireFormat.FieldType.MESSAGE,
                false,
                ProtoBuf.Annotation.class);
        packageList = repeated7;

        GeneratedMessageLite.GeneratedExtension<ProtoBuf.ValueParameter, List<ProtoBuf.Annotation>> repeated8 = GeneratedMessageLite.newRepeatedGeneratedExtension(
                ProtoBuf.ValueParameter.getDefaultInstance(),
                ProtoBuf.Annotation.getDefaultInstance(),
                null,
                150,
                WireFormat.FieldType.MESSAGE,
                false,
                ProtoBuf.Annotation.class);
        enumEntryList = repeated8;

        GeneratedMessageLite.GeneratedExtension<ProtoBuf.Type, List<ProtoBuf.Annotation>> repeated9 = GeneratedMessageLite.newRepeatedGeneratedExtension(
                ProtoBuf.Type.getDefaultInstance(),
                ProtoBuf.Annotation.getDefaultInstance(),
                null,
                150,
                WireFormat.FieldType.MESSAGE,
                false,
                ProtoBuf.Annotation.class);
        valueParameterList = repeated9;

        GeneratedMessageLite.GeneratedExtension<ProtoBuf.TypeParameter, List<ProtoBuf.Annotation>> repeated10 = GeneratedMessageLite.newRepeatedGeneratedExtension(
                ProtoBuf.TypeParameter.getDefaultInstance(),
                ProtoBuf.Annotation.getDefaultInstance(),
                null,
                150,
                WireFormat.FieldType.MESSAGE,
                false,
                ProtoBuf.Annotation.class);
        functionsList = repeated10;
    }
}
