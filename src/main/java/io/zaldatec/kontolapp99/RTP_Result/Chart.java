/*
 * Lets the user record a game's RTP and shows a chart of the latest RTP for every game, kept in
 * two Firebase buckets: results maps each game to its RTP, and counts holds a running total of
 * sends. The constructor wraps each selector of one Chart$frame in a ModuleMethod. $define calls
 * run() to queue global vars, events and factory/init pairs for each component, then works through
 * those queues in a fixed order. Events come back from the EventDispatcher through dispatchEvent,
 * which runs the handler bound to "component$event" in the form environment. Any failure ends in
 * processException, which logs the message and shows it as a Toast.
 */
package io.zaldatec.kontolapp99.RTP_Result;

import android.util.Log;
import android.widget.Toast;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.FirebaseDB;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.Notifier;
import com.google.appinventor.components.runtime.TextBox;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

/**
 * The Chart screen. Its procedures, thunks and handlers are reached through ModuleMethods on a
 * Chart$frame, which switches on their selectors.
 */
public class Chart extends Form implements Runnable {

  /** The screen being built; the static lambdas reach it through this. */
  public static Chart Chart;

  /** Scheme names of the procedures, by selector. */
  private static final String[] PROCEDURES = {null, "get-simple-name", "android-log-form",
      "add-to-form-environment", "lookup-in-form-environment", null, "is-bound-in-form-environment",
      "add-to-global-var-environment", "add-to-events", "add-to-components", "add-to-global-vars",
      "add-to-form-do-after-creation", "send-error", "process-exception", "dispatchEvent",
      "dispatchGenericEvent", "lookup-handler"};

  /**
   * From selector 20 on, in selector order: "container name" takes a factory and an init selector,
   * "component$event" a handler selector.
   */
  private static final String[] SCREEN = {"Chart$BackPressed", "Chart Title_lbl",
      "Chart Chart_head_lbl", "Chart Chart_lbl", "Chart Game_row", "Game_row Game_lbl",
      "Game_row Game_txt", "Chart Rtp_row", "Rtp_row Rtp_lbl", "Rtp_row Rtp_txt", "Chart Button_row",
      "Button_row Send_btn", "Send_btn$Click", "Rtp_row Rtp_unit_lbl", "Button_row Clear_btn",
      "Clear_btn$Click", "Chart Count_lbl", "Button_row Help_btn", "Help_btn$Click",
      "Chart Firebase_Database1", "Firebase_Database1$DataChanged", "Chart Notifier1",
      "Chart Firebase_Database2", "Firebase_Database2$DataChanged", "Firebase_Database2$GotValue",
      "Chart Footer_lbl"};

  /**
   * The name of the global var that holds the results map. Symbol.valueOf gives one instance per
   * name, so a fresh valueOf of the same name finds the same entry.
   */
  private static final Symbol RESULTS = Symbol.valueOf("g$results");

  /**
   * Each factory lambda sets its component's field as it builds it. The handlers and the tests
   * read these fields, which stay null until $define reaches the factories.
   */
  public Label Title_lbl, Chart_head_lbl, Chart_lbl, Game_lbl, Rtp_lbl, Rtp_unit_lbl, Count_lbl, Footer_lbl;
  public HorizontalArrangement Game_row, Rtp_row, Button_row;
  public TextBox Game_txt, Rtp_txt;
  public Button Send_btn, Clear_btn, Help_btn;
  public FirebaseDB Firebase_Database1, Firebase_Database2;
  public Notifier Notifier1;

  /**
   * Maps names to values: each built component under its own name, each event handler under
   * "component$event", and the screen itself under "Chart".
   */
  final Map<Symbol, Object> formEnvironment = new HashMap<>();
  /**
   * Holds each global var by name, with the value its thunk returned when $define evaluated it
   * once.
   */
  final Map<Symbol, Object> globalVarEnvironment = new HashMap<>();
  /**
   * Holds pairs of component-name and event-name symbols, which $define registers with the
   * EventDispatcher.
   */
  final List<Object[]> events = new ArrayList<>();
  /**
   * Holds quadruples of container name, factory, component name and init. $define logs [0], binds
   * [2] to whatever [1] returns, and later runs [3].
   */
  final List<Object[]> components = new ArrayList<>();
  final List<Object[]> globalVars = new ArrayList<>();
  /**
   * Holds thunks that run after every component is built and initialized.
   */
  final List<Object> formDoAfterCreation = new ArrayList<>();

  /** The frame's procedures, indexed by selector. */
  final ModuleMethod[] procedures = new ModuleMethod[65];

  /**
   * Every selector from 1 to 64 gets a ModuleMethod on the same frame. It is named from PROCEDURES
   * while that array has an entry (up to 16) and "selector n" after that. Slots 0 and 5 stay null.
   */
  public Chart() {
    Chart$frame frame = new Chart$frame();
    frame.$main = this;
    for (int selector = 1; selector < procedures.length; selector++) {
      if (selector != 5) {
        procedures[selector] = new ModuleMethod(frame, selector,
            selector < PROCEDURES.length ? PROCEDURES[selector] : "selector " + selector);
      }
    }
  }

  public String getSimpleName(Object object) {
    return object.getClass().getSimpleName();
  }

  public void androidLogForm(Object message) {
    Log.i("Chart", String.valueOf(message));
  }

  public void addToFormEnvironment(Symbol name, Object value) {
    formEnvironment.put(name, value);
  }

  /**
   * The one-argument lookup falls back to Boolean.FALSE, so a name bound to FALSE looks the same
   * as an unbound one; isBoundInFormEnvironment tells them apart.
   */
  public Object lookupInFormEnvironment(Symbol name) {
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  /**
   * getOrDefault uses the default only when the key is absent, so a key bound to null still
   * returns null.
   */
  public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
    return formEnvironment.getOrDefault(name, defaultValue);
  }

  public boolean isBoundInFormEnvironment(Symbol name) {
    return formEnvironment.containsKey(name);
  }

  public void addToGlobalVarEnvironment(Symbol name, Object value) {
    globalVarEnvironment.put(name, value);
  }

  public void addToEvents(Object component, Object event) {
    events.add(new Object[] {component, event});
  }

  public void addToComponents(Object container, Object factory, Object name, Object init) {
    components.add(new Object[] {container, factory, name, init});
  }

  public void addToGlobalVars(Object name, Object thunk) {
    globalVars.add(new Object[] {name, thunk});
  }

  public void addToFormDoAfterCreation(Object thunk) {
    formDoAfterCreation.add(thunk);
  }

  public void sendError(Object error) {
    Log.e("Chart", String.valueOf(error));
    Toast.makeText(this, String.valueOf(error), Toast.LENGTH_LONG).show();
  }

  /**
   * Uses the Throwable's message when it has one, and the object's string form otherwise. For
   * example, Integer.parseInt("many") fails with the message For input string: "many", which is
   * logged at info level and then passed to sendError.
   */
  public void processException(Object exception) {
    String message = exception instanceof Throwable && ((Throwable) exception).getMessage() != null
        ? ((Throwable) exception).getMessage() : String.valueOf(exception);
    androidLogForm(message);
    sendError(message);
  }

  @Override
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
    // Several open screens may register the same component name. Only the screen whose form
    // environment binds that name to this very component handles the event; the others return
    // false. Because the screen is bound under "Chart", the BackPressed event that Form raises
    // with the screen as its component passes this check.
    if (lookupInFormEnvironment(Symbol.valueOf(componentName)) != component) {
      return false;
    }
    // A missing handler looks up as Boolean.FALSE and fails the cast inside this try. That case,
    // like any error the handler raises, ends in processException, and the event still counts as
    // handled.
    try {
      ((ModuleMethod) lookupHandler(componentName, eventName)).applyN(args);
    } catch (Throwable exception) {
      processException(exception);
    }
    return true;
  }

  @Override
  public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
    // Generic handlers are bound under "any$", then the component's simple class name, then the
    // event, for example any$FirebaseDB$DataChanged. When no such handler is bound, nothing
    // happens.
    Object handler = lookupInFormEnvironment(Symbol.valueOf("any$" + getSimpleName(component) + "$" + eventName));
    if (handler instanceof ModuleMethod) {
      // A generic handler receives the component and the not-yet-handled flag ahead of the event's
      // own arguments, so (tag, value) becomes (component, flag, tag, value).
      Object[] handlerArgs = new Object[args.length + 2];
      handlerArgs[0] = component;
      handlerArgs[1] = notAlreadyHandled;
      System.arraycopy(args, 0, handlerArgs, 2, args.length);
      try {
        ((ModuleMethod) handler).applyN(handlerArgs);
      } catch (Throwable exception) {
        processException(exception);
      }
    }
  }

  public Object lookupHandler(Object component, Object event) {
    // Builds the same symbol that run() binds for each SCREEN entry containing a $, so Send_btn
    // with Click finds procedures[43].
    return lookupInFormEnvironment(Symbol.valueOf(component + "$" + event));
  }

  /** The screen's module body: queues what $define creates, in selector order. */
  public void run() {
    // The results global var takes procedures[17] as its thunk, and procedures[19] runs after
    // creation. The SCREEN entries start at selector 20.
    addToGlobalVars(RESULTS, procedures[17]);
    addToFormDoAfterCreation(procedures[19]);
    int selector = 20;
    // Each SCREEN entry takes selectors in turn: one for an event entry, two for a component
    // entry. Chart$BackPressed gets 20, Chart Title_lbl gets factory 21 and init 22, and later
    // Send_btn$Click gets 43. Footer_lbl ends at 64, which is why procedures has 65 slots.
    // Inserting or moving an entry shifts every selector after it.
    for (String entry : SCREEN) {
      // Inside a character class $ is literal, so the split happens at a space or a dollar.
      // "Game_row Game_lbl" gives container Game_row and name Game_lbl.
      String[] parts = entry.split("[ $]");
      if (entry.contains("$")) {
        addToFormEnvironment(Symbol.valueOf(entry), procedures[selector++]);
        addToEvents(Symbol.valueOf(parts[0]), Symbol.valueOf(parts[1]));
      } else {
        addToComponents(Symbol.valueOf(parts[0]), procedures[selector++], Symbol.valueOf(parts[1]), procedures[selector++]);
      }
    }
  }

  @Override
  public void $define() {
    // The static lambdas reach the components through Chart, so it must point at this screen
    // before any factory or init runs. Opening another screen repoints it.
    Chart = this;
    run();
    addToFormEnvironment(Symbol.valueOf("Chart"), this);
    try {
      // Events are registered and global vars evaluated before any component exists. An event
      // raised while components are being initialized, such as a bucket reporting its stored tags,
      // therefore finds both its handler and the results map.
      for (Object[] event : events) {
        EventDispatcher.registerEventForDelegation(this, event[0].toString(), event[1].toString());
      }
      for (Object[] globalVar : globalVars) {
        addToGlobalVarEnvironment((Symbol) globalVar[0], ((ModuleMethod) globalVar[1]).applyN());
      }
      // All factories run before any init, and SCREEN lists each container before the components
      // it holds, so new Label(Chart.Game_row) finds its row already built. Views join their
      // container as they are built. So Rtp_unit_lbl, though listed after Send_btn, still appears
      // after Rtp_txt in Rtp_row.
      for (Object[] component : components) {
        androidLogForm("Creating " + component[2] + " in " + component[0]);
        addToFormEnvironment((Symbol) component[2], ((ModuleMethod) component[1]).applyN());
      }
      for (Object[] component : components) {
        ((ModuleMethod) component[3]).applyN();
      }
      for (Object thunk : formDoAfterCreation) {
        ((ModuleMethod) thunk).applyN();
      }
    } catch (Throwable exception) {
      processException(exception);
    }
  }

  public Object Chart$BackPressed() {
    // The event counts as handled, so Form skips its own back handling, and finish alone closes
    // the screen.
    finish();
    return Values.empty;
  }

  public Object Send_btn$Click() {
    // isBlank treats whitespace-only input as empty, so an RTP of " " triggers the alert and
    // nothing is stored.
    if (Game_txt.Text().isBlank() || Rtp_txt.Text().isBlank()) {
      Notifier1.ShowAlert("Fill in the game and its RTP");
      return Values.empty;
    }
    // Stores the RTP as typed, as a string keyed by game name, so sending the same game again
    // replaces its value. It then reads the counter with 0 as the default, and
    // Firebase_Database2$GotValue does the increment.
    Firebase_Database1.StoreValue(Game_txt.Text(), Rtp_txt.Text());
    Firebase_Database2.GetValue("count", 0);
    return Values.empty;
  }

  public Object Clear_btn$Click() {
    Game_txt.Text("");
    Rtp_txt.Text("");
    return Values.empty;
  }

  public Object Help_btn$Click() {
    Notifier1.ShowAlert("Type a game and its RTP, then tap Send: the chart shows the latest RTP of every game. Clear empties both fields.");
    return Values.empty;
  }

  /** Keeps the latest RTP of each game and lists them, one line per game. */
  @SuppressWarnings("unchecked")
  public Object Firebase_Database1$DataChanged(Object tag, Object value) {
    // Gets the map evaluated into g$results during $define. Putting a tag that is already there
    // keeps its position and replaces its value.
    Map<Object, Object> results = (Map<Object, Object>) globalVarEnvironment.get(RESULTS);
    results.put(tag, value);
    // The lines follow the map's iteration order, which for the LinkedHashMap that lambda2 builds
    // is the order in which games first arrived. After Alpha 95 and Beta 96.5 the text is "Alpha :
    // 95 %", a line break, then "Beta : 96.5 %".
    StringJoiner lines = new StringJoiner("\n");
    for (Map.Entry<Object, Object> result : results.entrySet()) {
      lines.add(result.getKey() + " : " + result.getValue() + " %");
    }
    // Replaces the whole text, so the initial No results yet disappears with the first result.
    Chart_lbl.Text(lines.toString());
    return Values.empty;
  }

  public Object Firebase_Database2$DataChanged(Object tag, Object value) {
    Count_lbl.Text("Results sent: " + value);
    return Values.empty;
  }

  public Object Firebase_Database2$GotValue(Object tag, Object value) {
    // Adds one to the count stored under the same tag, so the GetValue default of 0 becomes 1. A
    // stored value that is not an integer string throws NumberFormatException, which dispatchEvent
    // passes to processException. The write raises DataChanged, which refreshes Count_lbl.
    Firebase_Database2.StoreValue((String) tag, Integer.parseInt(value.toString()) + 1);
    return Values.empty;
  }

  /**
   * Every lambda below reaches the screen through the static Chart, so it works only after $define
   * has set it.
   */
  static Object lambda2() { return new LinkedHashMap<Object, Object>(); }
  static Object lambda3() { Chart.Title("RTP Chart"); return Values.empty; }
  /**
   * Each builder lambda creates a component in the container that SCREEN names for it, stores it
   * in its field and returns it. The lambda after it sets one property and returns Values.empty.
   */
  static Object lambda4() { return Chart.Title_lbl = new Label(Chart); }
  static Object lambda5() { Chart.Title_lbl.Text("RTP Result"); return Values.empty; }
  static Object lambda6() { return Chart.Chart_head_lbl = new Label(Chart); }
  static Object lambda7() { Chart.Chart_head_lbl.Text("Game : RTP %"); return Values.empty; }
  static Object lambda8() { return Chart.Chart_lbl = new Label(Chart); }
  static Object lambda9() { Chart.Chart_lbl.Text("No results yet"); return Values.empty; }
  static Object lambda10() { return Chart.Game_row = new HorizontalArrangement(Chart); }
  /**
   * Alignment 3 centres the row's children.
   */
  static Object lambda11() { Chart.Game_row.AlignHorizontal(3); return Values.empty; }
  static Object lambda12() { return Chart.Game_lbl = new Label(Chart.Game_row); }
  static Object lambda13() { Chart.Game_lbl.Text("Game"); return Values.empty; }
  static Object lambda14() { return Chart.Game_txt = new TextBox(Chart.Game_row); }
  static Object lambda15() { Chart.Game_txt.Hint("Game name"); return Values.empty; }
  static Object lambda16() { return Chart.Rtp_row = new HorizontalArrangement(Chart); }
  static Object lambda17() { Chart.Rtp_row.AlignHorizontal(3); return Values.empty; }
  static Object lambda18() { return Chart.Rtp_lbl = new Label(Chart.Rtp_row); }
  static Object lambda19() { Chart.Rtp_lbl.Text("RTP"); return Values.empty; }
  static Object lambda20() { return Chart.Rtp_txt = new TextBox(Chart.Rtp_row); }
  static Object lambda21() { Chart.Rtp_txt.Hint("0 - 100"); return Values.empty; }
  static Object lambda22() { return Chart.Button_row = new HorizontalArrangement(Chart); }
  static Object lambda23() { Chart.Button_row.AlignHorizontal(3); return Values.empty; }
  static Object lambda24() { return Chart.Send_btn = new Button(Chart.Button_row); }
  static Object lambda25() { Chart.Send_btn.Text("Send"); return Values.empty; }
  static Object lambda26() { return Chart.Rtp_unit_lbl = new Label(Chart.Rtp_row); }
  static Object lambda27() { Chart.Rtp_unit_lbl.Text("%"); return Values.empty; }
  static Object lambda28() { return Chart.Clear_btn = new Button(Chart.Button_row); }
  static Object lambda29() { Chart.Clear_btn.Text("Clear"); return Values.empty; }
  static Object lambda30() { return Chart.Count_lbl = new Label(Chart); }
  static Object lambda31() { Chart.Count_lbl.Text("Results sent: 0"); return Values.empty; }
  static Object lambda32() { return Chart.Help_btn = new Button(Chart.Button_row); }
  static Object lambda33() { Chart.Help_btn.Text("Help"); return Values.empty; }
  static Object lambda34() { return Chart.Firebase_Database1 = new FirebaseDB(Chart); }
  /**
   * Send stores games in this bucket. Firebase_Database2 uses counts, so the game names and the
   * counter tag never share a store.
   */
  static Object lambda35() { Chart.Firebase_Database1.ProjectBucket("results"); return Values.empty; }
  static Object lambda36() { return Chart.Notifier1 = new Notifier(Chart); }
  static Object lambda37() { Chart.Notifier1.NotifierLength(1); return Values.empty; }
  static Object lambda38() { return Chart.Firebase_Database2 = new FirebaseDB(Chart); }
  static Object lambda39() { Chart.Firebase_Database2.ProjectBucket("counts"); return Values.empty; }
  static Object lambda40() { return Chart.Footer_lbl = new Label(Chart); }
  static Object lambda41() { Chart.Footer_lbl.Text("Tap Help to see how this screen works"); return Values.empty; }
}
