/*
 * Models the state of a loaded value as one of four subclasses, each setting type to one of the
 * int constants so callers can switch on type as well as test with instanceof. Success keeps its
 * value in both data and _data. Error keeps the exception and copies its message into message.
 * Loading and Empty always carry null data, whatever is passed to them. Each subclass defines
 * equals, hashCode and toString over its own fields only, so two Success results holding equal
 * values compare equal.
 */
package app.common;

import kotlin.jvm.internal.Intrinsics;

public abstract class Result<T> {
    /** Values of type. */
    public static final int SUCCESS = 1;
    public static final int ERROR = 2;
    public static final int LOADING = 3;
    public static final int EMPTY = 4;

    public final T data;
    public final String message;
    public final int type;

    /**
     * The cast to T is unchecked because of erasure, so a value of the wrong type fails only where
     * data is later read as T.
     */
    @SuppressWarnings("unchecked")
    public Result(int type, Object data, String message) {
        this.type = type;
        this.data = (T) data;
        this.message = message;
    }

    public static final class Loading<R> extends Result<R> {
        public final boolean isLoading;
        public final R _data = null;

        /**
         * The data argument is ignored and _data stays null, so two Loading results are equal
         * exactly when their isLoading flags match.
         */
        public Loading(R data, boolean isLoading) {
            super(LOADING, null, null);
            this.isLoading = isLoading;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Loading)) {
                return false;
            }
            Loading loading = (Loading) obj;
            if (!Intrinsics.areEqual(this._data, loading._data)) {
                return false;
            }
            if (this.isLoading == loading.isLoading) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int hash = 0;
            R value = this._data;
            if (value != null) {
                hash = value.hashCode();
            }
            // Example: with _data null and isLoading true, the hash is 0 * 31 + 1 = 1.
            hash *= 31;
            boolean loading = this.isLoading;
            return hash + (loading ? 1 : 0);
        }

        @Override
        public String toString() {
            return "Loading(_data=" + this._data + ", isLoading=" + this.isLoading + ')';
        }
    }

    /**
     * Generic like its siblings, so one Error can stand in for any Result<T>.
     */
    public static final class Error<R> extends Result<R> {
        public final Exception exception;

        public Error(Exception exc) {
            // exc must not be null, or getMessage throws NullPointerException; its message may
            // itself be null.
            super(ERROR, null, exc.getMessage());
            this.exception = exc;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Error)) {
                return false;
            }
            // Only the exception takes part in equality; message is derived from it.
            if (!Intrinsics.areEqual(this.exception, ((Error) obj).exception)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.exception.hashCode();
        }

        @Override
        public String toString() {
            return "Error(exception=" + this.exception + ')';
        }
    }

    public static final class Empty<R> extends Result<R> {
        public final R _data = null;

        /**
         * Both arguments are ignored; the no-argument constructor passes null and 1.
         */
        public Empty(Object data, int mask) {
            super(EMPTY, null, null);
        }

        public Empty() {
            this(null, 1);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Empty)) {
                return false;
            }
            if (!Intrinsics.areEqual(this._data, ((Empty) obj)._data)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            R value = this._data;
            return value == null ? 0 : value.hashCode();
        }

        @Override
        public String toString() {
            return "Empty(_data=" + this._data + ')';
        }
    }

    public static final class Success<R> extends Result<R> {
        public final R _data;

        /**
         * The value is stored twice, in data through the superclass and in _data, which equals,
         * hashCode and toString use.
         */
        public Success(R data) {
            super(SUCCESS, data, null);
            this._data = data;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            if (!Intrinsics.areEqual(this._data, ((Success) obj)._data)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            R value = this._data;
            return value == null ? 0 : value.hashCode();
        }

        @Override
        public String toString() {
            return "Success(_data=" + this._data + ')';
        }
    }
}
