// Stands in for profileinstaller's diagnostics callback.
package profileinstall;

public interface InstallCallback {
    /**
     * Takes no code or data, unlike onDiagnosticReceived(int, Object).
     */
    void onDiagnostic();

    void onResult(int resultCode, Object resultData);
}
