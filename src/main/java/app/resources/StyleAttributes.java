/*
 * Exposes one fixed array of eleven integer attribute ids as a public static constant.
 */
package app.resources;

public final class StyleAttributes {

  public static final int[] attributeIds = new int[] {
    16842927,
    0x7f0401bf,
    0x7f0401c0,
    0x7f0401c1,
    0x7f0401c2,
    0x7f0401c3,
    0x7f0401c4,
    0x7f0401c5,
    0x7f0401c6,
    0x7f040233,
    0x7f040292,
  };
}
