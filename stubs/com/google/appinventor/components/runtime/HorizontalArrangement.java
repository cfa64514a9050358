// Stand-in for App Inventor's HorizontalArrangement: a horizontal row that holds components.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class HorizontalArrangement extends LinearLayout implements Component, ComponentContainer {
  private final ComponentContainer container;

  public HorizontalArrangement(ComponentContainer container) {
    super(container.$context());
    this.container = container;
    container.$add(this);
  }

  /** 1 left, 2 right, 3 centre. */
  public void AlignHorizontal(int alignment) {
    // Any value other than 1 or 2 centres the children here, whereas App Inventor reports an
    // unknown alignment as an error.
    setGravity(alignment == 1 ? Gravity.LEFT : alignment == 2 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
  }

  public Activity $context() {
    return container.$context();
  }

  public void $add(View view) {
    addView(view);
  }
}
