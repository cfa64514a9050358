/*
 * Routes calls from the Scheme runtime to a Chart screen object by the numeric selector of each
 * ModuleMethod, split by argument count into apply0, apply1, apply2 and apply4. Each applyN pairs
 * with a matchN that checks argument types, fills a CallContext and returns 0, or returns a
 * negative code when an argument fails its check. The applyN methods cast arguments, call the
 * chosen Chart method or a static Chart.lambdaN, and return Values.empty for void calls and
 * Boolean.TRUE or Boolean.FALSE for boolean ones. Every instance call goes through the shared
 * $main field, which must be set first. Selectors not listed fall through to ModuleBody.
 */
package io.zaldatec.kontolapp99.RTP_Result;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

public class Chart$frame extends ModuleBody {

    /**
     * Must be assigned before any call that reaches an instance member. Cases that call a static
     * Chart.lambdaN do not read it, but every other case would fail on a null here.
     */
    Chart $main;

  /**
   * Handles one-argument calls. A failed cast becomes a WrongType that names the Scheme procedure
   * and the 1-based argument position, so the error reads as argument 1 of
   * lookup-in-form-environment rather than as a bare ClassCastException.
   */
  public Object apply1(ModuleMethod moduleMethod, Object arg1) {
    try {
    switch (moduleMethod.selector) {
          case 1: return this.$main.getSimpleName(arg1);
          // Void Chart methods yield Values.empty, the runtime's no-value result, so callers
          // always get an object back instead of null.
          case 2: this.$main.androidLogForm(arg1); return Values.empty;
          // symbol is declared under case 4 and reused by case 6, because all cases of a switch
          // share one block scope; each case assigns it before reading, so no value carries over
          // between calls.
          case 4:
        Symbol symbol;
        try {
          symbol = (Symbol)arg1;
        } catch (ClassCastException exception) {
          throw new WrongType(exception, "lookup-in-form-environment", 1, arg1);
        }
        return this.$main.lookupInFormEnvironment(symbol);
          case 6:
        try {
          symbol = (Symbol)arg1;
        } catch (ClassCastException exception) {
          throw new WrongType(exception, "is-bound-in-form-environment", 1, arg1);
        }
        // The Java boolean is boxed into the shared Boolean constants, which is the form the
        // Scheme side tests against.
        return this.$main.isBoundInFormEnvironment(symbol)?Boolean.TRUE:Boolean.FALSE;
          case 11: this.$main.addToFormDoAfterCreation(arg1); return Values.empty;
          case 12: this.$main.sendError(arg1); return Values.empty;
          case 13: this.$main.processException(arg1); return Values.empty;
          // Unknown selectors, including ones that exist only for other argument counts, are
          // passed to ModuleBody.
          default: return super.apply1(moduleMethod, arg1);
        }
    } catch (Throwable throwable) {
      // rethrow never returns; the throw keyword only lets the compiler see that this branch ends,
      // and the original throwable leaves unwrapped.
      throw rethrow(throwable);
    }
  }

  /**
   * Checks a one-argument call before it runs. On success it stores the argument in value1, the
   * procedure in proc and the count 1 in pc, then returns 0; a nonzero result rejects the call and
   * leaves the slots untouched.
   */
  public int match1(ModuleMethod moduleMethod, Object arg1, CallContext callContext) {
    switch (moduleMethod.selector) {
          case 1: callContext.value1 = arg1; callContext.proc = moduleMethod; callContext.pc = 1; return 0;
          case 2: callContext.value1 = arg1; callContext.proc = moduleMethod; callContext.pc = 1; return 0;
          // Only a Symbol passes, which matches the cast that apply1 performs for selectors 4 and
          // 6.
          case 4: if(!(arg1 instanceof Symbol)) return -786431;
        callContext.value1 = arg1; callContext.proc = moduleMethod; callContext.pc = 1; return 0;
          case 6: if(!(arg1 instanceof Symbol)) return -786431;
        callContext.value1 = arg1; callContext.proc = moduleMethod; callContext.pc = 1; return 0;
          case 11: callContext.value1 = arg1; callContext.proc = moduleMethod; callContext.pc = 1; return 0;
          case 12: callContext.value1 = arg1; callContext.proc = moduleMethod; callContext.pc = 1; return 0;
          case 13: if(!(arg1 instanceof Chart)) return -786431;
        callContext.value1 = arg1; callContext.proc = moduleMethod; callContext.pc = 1; return 0;
          default: return super.match1(moduleMethod, arg1, callContext);
        }
  }

  /**
   * Handles two-argument calls. Only the first argument is ever cast, to Symbol for selectors 3, 4
   * and 7; the second argument always goes through as a plain Object.
   */
  public Object apply2(ModuleMethod moduleMethod, Object arg1, Object arg2) {
    try {
    switch (moduleMethod.selector) {
          case 3:
        Symbol symbol;
        try {
          symbol = (Symbol)arg1;
        } catch (ClassCastException exception) {
          throw new WrongType(exception, "add-to-form-environment", 1, arg1);
        }
        this.$main.addToFormEnvironment(symbol, arg2); return Values.empty;
          // Selector 4 also appears in apply1; here the two-argument overload
          // lookupInFormEnvironment(symbol, arg2) runs, so the argument count picks which overload
          // is called.
          case 4:
        try {
          symbol = (Symbol)arg1;
        } catch (ClassCastException exception) {
          throw new WrongType(exception, "lookup-in-form-environment", 1, arg1);
        }
        return this.$main.lookupInFormEnvironment(symbol, arg2);
          case 7:
        try {
          symbol = (Symbol)arg1;
        } catch (ClassCastException exception) {
          throw new WrongType(exception, "add-to-global-var-environment", 1, arg1);
        }
        this.$main.addToGlobalVarEnvironment(symbol, arg2); return Values.empty;
          case 8: this.$main.addToEvents(arg1, arg2); return Values.empty;
          case 10: this.$main.addToGlobalVars(arg1, arg2); return Values.empty;
          case 16: return this.$main.lookupHandler(arg1, arg2);
          // The database event handlers under selectors 56, 61 and 62 return whatever the Chart
          // handler returns, unchanged.
          case 56: return this.$main.Firebase_Database1$DataChanged(arg1, arg2);
          case 61: return this.$main.Firebase_Database2$DataChanged(arg1, arg2);
          case 62: return this.$main.Firebase_Database2$GotValue(arg1, arg2);
          default: return super.apply2(moduleMethod, arg1, arg2);
        }
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Works the same way as match1 but sets pc to 2. Only arg1 is type-checked, and only for
   * selectors 3, 4 and 7, so arg2 is never the reason a match fails.
   */
  public int match2(ModuleMethod moduleMethod, Object arg1, Object arg2, CallContext callContext) {
    switch (moduleMethod.selector) {
          case 3: if(!(arg1 instanceof Symbol)) return -786431;
        callContext.value1 = arg1; callContext.value2 = arg2; callContext.proc = moduleMethod; callContext.pc = 2; return 0;
          case 4: if(!(arg1 instanceof Symbol)) return -786431;
        callContext.value1 = arg1; callContext.value2 = arg2; callContext.proc = moduleMethod; callContext.pc = 2; return 0;
          case 7: if(!(arg1 instanceof Symbol)) return -786431;
        callContext.value1 = arg1; callContext.value2 = arg2; callContext.proc = moduleMethod; callContext.pc = 2; return 0;
          case 8: callContext.value1 = arg1; callContext.value2 = arg2; callContext.proc = moduleMethod; callContext.pc = 2; return 0;
          case 10: callContext.value1 = arg1; callContext.value2 = arg2; callContext.proc = moduleMethod; callContext.pc = 2; return 0;
          case 16: callContext.value1 = arg1; callContext.value2 = arg2; callContext.proc = moduleMethod; callContext.pc = 2; return 0;
          case 56: callContext.value1 = arg1; callContext.value2 = arg2; callContext.proc = moduleMethod; callContext.pc = 2; return 0;
          case 61: callContext.value1 = arg1; callContext.value2 = arg2; callContext.proc = moduleMethod; callContext.pc = 2; return 0;
          case 62: callContext.value1 = arg1; callContext.value2 = arg2; callContext.proc = moduleMethod; callContext.pc = 2; return 0;
          default: return super.match2(moduleMethod, arg1, arg2, callContext);
        }
  }

  /**
   * Handles four-argument calls: component registration and the two event-dispatch entry points.
   */
  public Object apply4(ModuleMethod moduleMethod, Object arg1, Object arg2, Object arg3, Object arg4) {
    try {
    switch (moduleMethod.selector) {
          case 9: this.$main.addToComponents(arg1, arg2, arg3, arg4); return Values.empty;
          // The four casts run in order, so the first bad argument is the one reported; if arg2 is
          // an Integer, the error names dispatchEvent argument 2 even when arg4 is also wrong.
          case 14:
        Component component;
        try {
          component = (Component)arg1;
        } catch (ClassCastException exception) {
          throw new WrongType(exception, "dispatchEvent", 1, arg1);
        }
        String name;
        try {
          name = (String)arg2;
        } catch (ClassCastException exception) {
          throw new WrongType(exception, "dispatchEvent", 2, arg2);
        }
        String eventName;
        try {
          eventName = (String)arg3;
        } catch (ClassCastException exception) {
          throw new WrongType(exception, "dispatchEvent", 3, arg3);
        }
        Object[] args;
        try {
          args = (Object[])arg4;
        } catch (ClassCastException exception) {
          throw new WrongType(exception, "dispatchEvent", 4, arg4);
        }
        return this.$main.dispatchEvent(component, name, eventName, args)?Boolean.TRUE:Boolean.FALSE;
          // component, name and args are the variables declared under case 14 and are reused here
          // through the shared switch scope; each is assigned again before use.
          case 15:
        try {
          component = (Component)arg1;
        } catch (ClassCastException exception) {
          throw new WrongType(exception, "dispatchGenericEvent", 1, arg1);
        }
        try {
          name = (String)arg2;
        } catch (ClassCastException exception) {
          throw new WrongType(exception, "dispatchGenericEvent", 2, arg2);
        }
        // arg3 is not cast. It is compared by identity with Boolean.FALSE, so only that exact
        // instance gives false; null, a string or Boolean.TRUE all give true.
        boolean notAlreadyHandled = arg3 != Boolean.FALSE;
        try {
          args = (Object[])arg4;
        } catch (ClassCastException exception) {
          throw new WrongType(exception, "dispatchGenericEvent", 4, arg4);
        }
        this.$main.dispatchGenericEvent(component, name, notAlreadyHandled, args); return Values.empty;
          default: return super.apply4(moduleMethod, arg1, arg2, arg3, arg4);
        }
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Argument checks run left to right and each failing position returns its own negative code. A
   * slot is written right after its own check, so when arg2 fails, value1 has already been set.
   */
  public int match4(ModuleMethod moduleMethod, Object arg1, Object arg2, Object arg3, Object arg4, CallContext callContext) {
    switch (moduleMethod.selector) {
          case 9: callContext.value1 = arg1; callContext.value2 = arg2; callContext.value3 = arg3; callContext.value4 = arg4; callContext.proc = moduleMethod; callContext.pc = 4; return 0;
          case 14: if(!(arg1 instanceof Chart)) return -786431;
        callContext.value1 = arg1; if(!(arg2 instanceof Component)) return -786430;
        callContext.value2 = arg2; if(!(arg3 instanceof String)) return -786429;
        callContext.value3 = arg3; if(!(arg4 instanceof String)) return -786428;
        callContext.value4 = arg4; callContext.proc = moduleMethod; callContext.pc = 4; return 0;
          // Case 15 checks only the first three arguments; arg4 is stored without any check.
          case 15: if(!(arg1 instanceof Chart)) return -786431;
        callContext.value1 = arg1; if(!(arg2 instanceof Component)) return -786430;
        callContext.value2 = arg2; if(!(arg3 instanceof String)) return -786429;
        callContext.value3 = arg3;
        callContext.value4 = arg4; callContext.proc = moduleMethod; callContext.pc = 4; return 0;
          default: return super.match4(moduleMethod, arg1, arg2, arg3, arg4, callContext);
        }
  }

  /**
   * Zero-argument calls: $define, the event handlers and the static Chart.lambdaN bodies.
   * There is no try block, so exceptions leave through the throws clause as they are.
   */
  public Object apply0(ModuleMethod moduleMethod) throws Throwable {
    // Covers selectors 17 to 64 except 56, 61 and 62, which take two arguments and are handled in
    // apply2.
    switch (moduleMethod.selector) {
          case 17: return Chart.lambda2();
          // $define runs through $main, so it needs the field to be set, unlike the static lambda
          // cases around it.
          case 18: this.$main.$define(); return Values.empty;
          case 19: return Chart.lambda3();
          // BackPressed and the three button Click handlers (selectors 43, 48 and 53) are the only
          // zero-argument cases besides $define that need $main.
          case 20: return this.$main.Chart$BackPressed();
          case 21: return Chart.lambda4();
          case 22: return Chart.lambda5();
          case 23: return Chart.lambda6();
          case 24: return Chart.lambda7();
          case 25: return Chart.lambda8();
          case 26: return Chart.lambda9();
          case 27: return Chart.lambda10();
          case 28: return Chart.lambda11();
          case 29: return Chart.lambda12();
          case 30: return Chart.lambda13();
          case 31: return Chart.lambda14();
          case 32: return Chart.lambda15();
          case 33: return Chart.lambda16();
          case 34: return Chart.lambda17();
          case 35: return Chart.lambda18();
          case 36: return Chart.lambda19();
          case 37: return Chart.lambda20();
          case 38: return Chart.lambda21();
          case 39: return Chart.lambda22();
          case 40: return Chart.lambda23();
          case 41: return Chart.lambda24();
          case 42: return Chart.lambda25();
          case 43: return this.$main.Send_btn$Click();
          case 44: return Chart.lambda26();
          case 45: return Chart.lambda27();
          case 46: return Chart.lambda28();
          case 47: return Chart.lambda29();
          case 48: return this.$main.Clear_btn$Click();
          case 49: return Chart.lambda30();
          case 50: return Chart.lambda31();
          case 51: return Chart.lambda32();
          case 52: return Chart.lambda33();
          case 53: return this.$main.Help_btn$Click();
          case 54: return Chart.lambda34();
          case 55: return Chart.lambda35();
          case 57: return Chart.lambda36();
          case 58: return Chart.lambda37();
          case 59: return Chart.lambda38();
          case 60: return Chart.lambda39();
          case 63: return Chart.lambda40();
          case 64: return Chart.lambda41();
          default: return super.apply0(moduleMethod);
        }
  }

  /**
   * With no arguments to check, every listed selector is accepted and pc is set to 0. The case
   * list must stay identical to apply0's: a selector added only to apply0 falls to super.match0
   * here.
   */
  public int match0(ModuleMethod moduleMethod, CallContext callContext) {
    switch (moduleMethod.selector) {
          case 17: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 18: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 19: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 20: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 21: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 22: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 23: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 24: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 25: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 26: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 27: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 28: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 29: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 30: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 31: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 32: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 33: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 34: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 35: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 36: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 37: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 38: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 39: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 40: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 41: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 42: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 43: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 44: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 45: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 46: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 47: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 48: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 49: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 50: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 51: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 52: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 53: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 54: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 55: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 57: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 58: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 59: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 60: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 63: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          case 64: callContext.proc = moduleMethod; callContext.pc = 0; return 0;
          default: return super.match0(moduleMethod, callContext);
        }
  }

  // Rethrows any throwable, checked or not, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased at run time, so it checks nothing and the original
    // throwable is thrown as it is, with its type and stack trace unchanged.
    throw (T) thrown;
  }
}
