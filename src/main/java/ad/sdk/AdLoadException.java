/*
 * Checked exception carrying an integer error code along with its message. toString shows only the
 * code, so the message has to be read through getMessage.
 */
package ad.sdk;

public class AdLoadException extends Exception {

    private final int code;

    public AdLoadException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "LoadAdError{" +
                "code=" + code +
                '}';
    }
}
