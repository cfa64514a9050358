// Stand-in for Kawa's gnu.mapping.Values: only the empty value that a Scheme call with no result yields.
package gnu.mapping;

public final class Values {
  public static final Values empty = new Values();

  private Values() {
  }
}
