// Stand-in for App Inventor's TextBox: an EditText in its container.
package com.google.appinventor.components.runtime;

import android.widget.EditText;

/**
 * This text box is itself the EditText, whereas App Inventor's TextBox wraps one.
 */
public class TextBox extends EditText implements Component {
  public TextBox(ComponentContainer container) {
    super(container.$context());
    container.$add(this);
  }

  public String Text() {
    return getText().toString();
  }

  public void Text(String text) {
    setText(text);
  }

  public void Hint(String hint) {
    setHint(hint);
  }
}
