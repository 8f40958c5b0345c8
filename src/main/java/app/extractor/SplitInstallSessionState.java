package app.extractor;

/**
 * A session state that also carries an error code, a byte total and a detail string.
 */
public final class SplitInstallSessionState extends SessionStateBase {

  public final int errorCode;

  public final long totalBytes;

  public final String detail;

  /**
   * Adds three fields; session id and status are kept by the base class.
   */
  public SplitInstallSessionState(int sessionId, String status, int errorCode, long totalBytes,
      String detail) {
    super(sessionId, status);
    this.errorCode = errorCode;
    this.totalBytes = totalBytes;
    this.detail = detail;
  }
}
