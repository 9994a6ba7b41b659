/*
 * Abstract base for streams that read and write parcel values by numbered field. A stream
 * positions itself on a field id and then reads or writes typed values, and createSubWriter yields
 * another stream of the same kind. The three maps passed to the constructor are stored as given,
 * which is how sub-streams come to share them.
 */
package app.parcel;

import android.os.Parcelable;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Base of the field-keyed parcel streams: holds the method and class caches shared with
 * sub-streams, and declares the field and value calls a stream implements.
 */
public abstract class BaseParcelStream {
    /**
     * Kept by reference rather than copied, so every stream built from the same maps sees entries
     * that any of them adds.
     */
    public final ArrayMap<String, Method> writeMethods;
    public final ArrayMap<String, Method> readMethods;
    public final ArrayMap<String, Class> classCache;

    public BaseParcelStream(ArrayMap<String, Method> writeMethods, ArrayMap<String, Method> readMethods,
            ArrayMap<String, Class> classCache) {
        this.writeMethods = writeMethods;
        this.readMethods = readMethods;
        this.classCache = classCache;
    }

    public abstract void finishField();

    public abstract BaseParcelStream createSubWriter();

    public abstract boolean seekToField(int fieldId);

    public abstract void startField(int fieldId);

    public abstract boolean readBoolean();

    public abstract byte[] readByteArray();

    public abstract CharSequence readCharSequence();

    public abstract int readInt();

    public abstract <T extends Parcelable> T readParcelable();

    public abstract String readString();

    public abstract void writeBoolean(boolean value);

    public abstract void writeByteArray(byte[] bytes);

    public abstract void writeCharSequence(CharSequence charSequence);

    public abstract void writeInt(int value);

    public abstract void writeParcelable(Parcelable parcelable);

    public abstract void writeString(String value);
}
