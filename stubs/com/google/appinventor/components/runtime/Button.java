// Stand-in for App Inventor's Button: a click raises its Click event.
package com.google.appinventor.components.runtime;

/**
 * This button is itself the Android view, whereas App Inventor's Button wraps one.
 */
public class Button extends android.widget.Button implements Component {
  public Button(ComponentContainer container) {
    super(container.$context());
    container.$add(this);
    setOnClickListener(view -> EventDispatcher.dispatchEvent(this, "Click"));
  }

  public void Text(String text) {
    setText(text);
  }
}
