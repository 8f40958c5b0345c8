/*
 * Checked exception that Writer.encode declares; it can be built empty, with a message, or with a
 * cause.
 */
package rd;

public final class WriterException extends java.lang.Exception {

  public WriterException() {
    
  }
  
  public WriterException(String message) {
    super(message);
  }

  public WriterException(java.lang.Throwable t) {
      super(t);
  }
  
}
