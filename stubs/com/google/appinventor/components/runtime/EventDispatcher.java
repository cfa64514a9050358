// Stand-in for App Inventor's EventDispatcher: hands a component's events to the screens that registered them.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EventDispatcher {
  private static final class Registration {
    final Form form;
    final String componentName;

    Registration(Form form, String componentName) {
      this.form = form;
      this.componentName = componentName;
    }
  }

  /** Event name to the (form, component name) pairs that asked for it. */
  private static final Map<String, List<Registration>> registrations = new HashMap<>();

  public static void registerEventForDelegation(Form form, String componentName, String eventName) {
    registrations.computeIfAbsent(eventName, name -> new ArrayList<>()).add(new Registration(form, componentName));
  }

  /** Offers the event to each registration for its name, then to each such form's generic handler. */
  public static boolean dispatchEvent(Component component, String eventName, Object... args) {
    boolean handled = false;
    Set<Form> forms = new LinkedHashSet<>();
    for (Registration registration : new ArrayList<>(registrations.getOrDefault(eventName, List.of()))) {
      forms.add(registration.form);
      if (registration.form.dispatchEvent(component, registration.componentName, eventName, args)) {
        handled = true;
      }
    }
    for (Form form : forms) {
      form.dispatchGenericEvent(component, eventName, !handled, args);
    }
    return handled;
  }
}
