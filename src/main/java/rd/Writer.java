/*
 * Encoding contract: turns contents into a BitMatrix for format a_2, using hints, or throws
 * WriterException.
 */
package rd;

import java.util.Map;

public interface Writer {

  com.google.zxing.common.BitMatrix encode(String contents,
                a_2 format,
                Map hints) throws WriterException;
  
}
