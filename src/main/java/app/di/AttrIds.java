/*
 * Holds six consecutive integer resource identifiers in one shared public array.
 */
package app.di;

public final class AttrIds {
  public static final int[] resourceIds = {2130969477, 2130969478, 2130969479, 2130969480, 2130969481, 2130969482};
}
