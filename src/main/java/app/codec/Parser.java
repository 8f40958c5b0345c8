/*
 * Declares two parse entry points, one from a raw stream and one from coded input with a registry,
 * both able to throw ActivityDialogHelper.
 */
package app.codec;

import java.io.InputStream;

public interface Parser<MessageType> {
  MessageType parseFrom(InputStream input) throws ActivityDialogHelper;

  MessageType parseWithRegistry(
      CodedInput input,
      FacebookEventConfigStore extensionRegistry)
      throws ActivityDialogHelper;
}
