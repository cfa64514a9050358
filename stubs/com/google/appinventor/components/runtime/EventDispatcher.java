// Stand-in for App Inventor's EventDispatcher: hands a component's events to the screens that registered them.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EventDispatcher {
  /** Event name to the (form, component name) pairs that asked for it. */
  private static final Map<String, List<Map.Entry<Form, String>>> registrations = new HashMap<>();

  public static void registerEventForDelegation(Form form, String componentName, String eventName) {
    // Nothing here removes a registration, so every screen opened in the process keeps receiving
    // these events; App Inventor's dispatcher can remove them.
    registrations.computeIfAbsent(eventName, name -> new ArrayList<>()).add(Map.entry(form, componentName));
  }

  /** Offers the event to each registration for its name, then to each such form's generic handler. */
  public static boolean dispatchEvent(Component component, String eventName, Object... args) {
    boolean handled = false;
    Set<Form> forms = new LinkedHashSet<>();
    for (Map.Entry<Form, String> registration : new ArrayList<>(registrations.getOrDefault(eventName, List.of()))) {
      forms.add(registration.getKey());
      if (registration.getKey().dispatchEvent(component, registration.getValue(), eventName, args)) {
        handled = true;
      }
    }
    for (Form form : forms) {
      form.dispatchGenericEvent(component, eventName, !handled, args);
    }
    return handled;
  }
}
