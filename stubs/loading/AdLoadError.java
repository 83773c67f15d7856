package loading;

/** Stand-in for the ads SDK's load error. */
public final class AdLoadError {

    public final int code;
    public final String message;

    public AdLoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdLoadError(code=" + code + ", message=" + message + ")";
    }
}
