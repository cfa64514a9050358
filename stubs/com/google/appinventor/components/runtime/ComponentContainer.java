// Stand-in for App Inventor's ComponentContainer: what a component is built in.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.view.View;

public interface ComponentContainer {
  /** The activity that the components run in. */
  Activity $context();

  /** Adds a component's view to this container. */
  void $add(View view);
}
