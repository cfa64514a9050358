// Stand-in for App Inventor's Form: the Activity that a screen extends.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

public class Form extends Activity implements Component, ComponentContainer {
  private LinearLayout layout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    setContentView(layout);
    $define();
  }

  /** Builds the screen; the screen overrides it. */
  public void $define() {
  }

  /** Runs the screen's handler for an event that it registered; true when it had one. */
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
    return false;
  }

  public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
  }

  @Override
  public void onBackPressed() {
    if (!EventDispatcher.dispatchEvent(this, "BackPressed")) {
      super.onBackPressed();
    }
  }

  public void Title(String title) {
    setTitle(title);
  }

  public Activity $context() {
    return this;
  }

  public void $add(View view) {
    layout.addView(view);
  }
}
