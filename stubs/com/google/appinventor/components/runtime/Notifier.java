// Stand-in for App Inventor's Notifier: alerts shown as a Toast.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.widget.Toast;

public class Notifier implements Component {
  private final Activity activity;
  private int length;

  public Notifier(ComponentContainer container) {
    activity = container.$context();
  }

  public void ShowAlert(String notice) {
    Toast.makeText(activity, notice, length == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
  }

  /** 0 short, 1 long. */
  public void NotifierLength(int length) {
    this.length = length;
  }
}
