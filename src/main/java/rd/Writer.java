package rd;

import java.util.Map;

public interface Writer {

  /**
   * Implementations report failure through the checked WriterException; hints is a raw Map.
   */
  sd.b_2 encode(String contents,
                a_2 format,
                Map hints) throws WriterException;
  
}
