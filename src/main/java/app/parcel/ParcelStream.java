/*
 * Reads and writes values in an Android Parcel, grouped into fields that each begin with a size
 * int and an id int. When writing, startField closes the previous field, reserves a size slot and
 * writes the id, and finishField goes back to fill in the size. When reading, seekToField moves
 * from header to header between startPosition and endPosition until it finds the wanted id,
 * leaving the parcel at that field's data. createSubWriter opens a nested stream on the same
 * parcel and method caches, with a deeper indent. Booleans are stored as ints, and a null byte
 * array is stored as length -1.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import text.TextIndenter;

import java.lang.reflect.Method;

public class ParcelStream extends BaseParcelStream {

    public final int endPosition;
    public final String indent;
    public final Parcel parcel;
    /**
     * A value of -1 means no field has been started, so finishField writes nothing.
     */
    public int openFieldKey = -1;
    /**
     * While reading, this holds the start of the next field header; it begins at startPosition.
     */
    public int nextFieldPosition = 0;
    /**
     * Maps each started field id to the position of its size slot.
     */
    public final SparseIntArray positions = new SparseIntArray();
    /**
     * Id from the last header read, or -1 before any header has been read.
     */
    public int readFieldId = -1;
    public final int startPosition;

    public ParcelStream(Parcel parcel) {
        // Covers the parcel from its current position to the end of its data, with no indent and
        // fresh caches.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(),
                new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    public ParcelStream(Parcel parcel, int startPosition, int endPosition, String indent,
            ArrayMap<String, Method> writeMethods,
            ArrayMap<String, Method> readMethods, ArrayMap<String, Class> classCache) {
        super(writeMethods, readMethods, classCache);
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.nextFieldPosition = startPosition;
        this.indent = indent;
    }

    @Override
    public void finishField() {
        // The stored size includes the 8-byte header: a field started at 100 with one int written
        // ends at 112, so 12 is stored, which seekToField adds to 100 to reach 112.
        int fieldKey = this.openFieldKey;
        if (fieldKey >= 0) {
            // Write the field's size into the slot reserved by startField
            int sizePosition = this.positions.get(fieldKey);
            int dataPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(sizePosition);
            this.parcel.writeInt(dataPosition - sizePosition);
            // Puts the write position back so later writes continue after the field.
            this.parcel.setDataPosition(dataPosition);
        }
    }

    @Override
    public BaseParcelStream createSubWriter() {
        // nextFieldPosition still equals startPosition before any header is read, so the child is
        // bounded by this stream's end; otherwise it ends where the next field begins.
        return new ParcelStream(this.parcel, this.parcel.dataPosition(),
                this.nextFieldPosition == this.startPosition ? this.endPosition : this.nextFieldPosition,
                TextIndenter.concat(new StringBuilder(), this.indent, "  "), writeMethods, readMethods, classCache);
    }

    @Override
    public boolean readBoolean() {
        // Any nonzero int reads as true, which matches the 1 or 0 that writeBoolean stores.
        return this.parcel.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        int length = this.parcel.readInt();
        // A length of -1, which writeByteArray stores for null, reads back as null; a length of 0
        // gives an empty array.
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        this.parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    @Override
    public boolean seekToField(int targetId) {
        // Walks header by header until the current id equals targetId, the ids pass targetId, or the end is
        // reached. A true result means the last header read had id targetId.
        int end;
        while (true) {
            int next = this.nextFieldPosition;
            end = this.endPosition;
            // At the end, the answer depends only on the last header read, so a target id in the
            // final field still matches.
            if (next >= end) {
                return this.readFieldId == targetId;
            }
            int fieldId = this.readFieldId;
            if (fieldId == targetId) {
                return true;
            }
            // Fields are stored in the order of their ids compared as strings
            if (String.valueOf(fieldId).compareTo(String.valueOf(targetId)) > 0) {
                // For example, once id 9 has been read, a seek for 10 returns false, because "9"
                // sorts after "10".
                return false;
            }
            // After these two reads the parcel sits at the field's data, ready for value reads,
            // and nextFieldPosition points past the field.
            this.parcel.setDataPosition(this.nextFieldPosition);
            int fieldSize = this.parcel.readInt();
            this.readFieldId = this.parcel.readInt();
            this.nextFieldPosition += fieldSize;
        }
    }

    @Override
    public void startField(int fieldId) {
        // The previous field is closed first so its size is filled in before a new header is
        // written.
        finishField();
        this.openFieldKey = fieldId;
        this.positions.put(fieldId, this.parcel.dataPosition());
        // The placeholder 0 is overwritten by finishField with the field's real size.
        this.parcel.writeInt(0);
        this.parcel.writeInt(fieldId);
    }

    @Override
    public int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        // This class's loader is passed so that app classes inside the parcel can be resolved.
        return this.parcel.readParcelable(ParcelStream.class.getClassLoader());
    }

    @Override
    public String readString() {
        return this.parcel.readString();
    }

    @Override
    public void writeBoolean(boolean value) {
        this.parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public void writeByteArray(byte[] bytes) {
        if (bytes != null) {
            this.parcel.writeInt(bytes.length);
            // Parcel's writeByteArray adds its own length as well, and its readByteArray checks
            // that length against the array's size, throwing when they differ.
            this.parcel.writeByteArray(bytes);
        } else {
            this.parcel.writeInt(-1);
        }
    }

    @Override
    public void writeCharSequence(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.parcel, 0);
    }

    @Override
    public void writeInt(int value) {
        this.parcel.writeInt(value);
    }

    @Override
    public void writeParcelable(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public void writeString(String value) {
        this.parcel.writeString(value);
    }
}
