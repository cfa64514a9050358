// Stand-in for Kawa's gnu.mapping.CallContext: the staged arguments of one call, filled by a match method.
package gnu.mapping;

public class CallContext {
  public Object value1, value2, value3, value4;
  public Object proc;
  /** How many of value1..value4 are staged. */
  public int pc;
}
