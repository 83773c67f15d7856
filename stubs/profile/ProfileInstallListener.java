package profile;

/** Stand-in for AndroidX profile installer's result listener. */
public interface ProfileInstallListener {

    void onResult(int code, Object data);

    void onDiagnostic();
}
