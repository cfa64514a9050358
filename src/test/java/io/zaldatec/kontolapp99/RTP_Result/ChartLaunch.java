/*
 * Starts the Chart screen under Robolectric and prints, in layout order, the text shown by every
 * view. ChartTest also uses its texts helper to check what the screen shows.
 */
package io.zaldatec.kontolapp99.RTP_Result;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the screen: Robolectric opens Chart and this prints each view's text in screen order. */
@RunWith(RobolectricTestRunner.class)
public class ChartLaunch {

  @Test
  public void launch() {
    Chart chart = Robolectric.buildActivity(Chart.class).setup().get();
    texts(chart.findViewById(android.R.id.content), new ArrayList<>()).forEach(System.out::println);
  }

  /** What each text view shows, its hint when it is empty, depth first. */
  static List<String> texts(View view, List<String> texts) {
    if (view instanceof TextView) {
      TextView textView = (TextView) view;
      // An empty field reports its hint, so a fresh Game_txt gives Game name rather than an empty
      // string.
      texts.add(String.valueOf(textView.length() > 0 ? textView.getText() : textView.getHint()));
    } else if (view instanceof ViewGroup) {
      // Visiting the children in index order matches the order in which the factories added them.
      for (int child = 0; child < ((ViewGroup) view).getChildCount(); child++) {
        texts(((ViewGroup) view).getChildAt(child), texts);
      }
    }
    return texts;
  }
}
