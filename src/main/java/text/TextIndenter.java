/*
 * Static-only helper; concat changes the caller's builder, which still holds both parts after the
 * call.
 */
package text;

public final class TextIndenter {
    private TextIndenter() {
    }

    /** Appends both parts to sb and returns its whole text. */
    public static String concat(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }
}
