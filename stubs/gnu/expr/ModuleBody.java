// Stand-in for Kawa's gnu.expr.ModuleBody: the defaults that a module's dispatch frame falls back to.
package gnu.expr;

import gnu.mapping.CallContext;

public abstract class ModuleBody {
  /** What a match method returns when it has no case for the selector at that arity. */
  public static final int NO_MATCH = -1;

  /**
   * Only arities 0, 1, 2 and 4 have hooks here, whereas Kawa's ModuleBody also has hooks for three
   * arguments and for any number.
   */
  public Object apply0(ModuleMethod method) throws Throwable {
    throw noCase(method, 0);
  }

  public Object apply1(ModuleMethod method, Object arg1) throws Throwable {
    throw noCase(method, 1);
  }

  public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable {
    throw noCase(method, 2);
  }

  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
    throw noCase(method, 4);
  }

  public int match0(ModuleMethod method, CallContext ctx) {
    return NO_MATCH;
  }

  public int match1(ModuleMethod method, Object arg1, CallContext ctx) {
    return NO_MATCH;
  }

  public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext ctx) {
    return NO_MATCH;
  }

  public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx) {
    return NO_MATCH;
  }

  static RuntimeException noCase(ModuleMethod method, int count) {
    return new IllegalArgumentException(method.name + " does not take " + count + " arguments");
  }
}
