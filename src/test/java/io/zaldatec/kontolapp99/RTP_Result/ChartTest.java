/*
 * Opens the Chart screen under Robolectric and drives it through its components: sending,
 * clearing, help, back, a write from another client, a failing handler, and the form environment
 * reached through the frame's procedures. Screens opened by earlier tests stay registered for
 * events, but each screen handles only its own components, so assertions read a single screen.
 */
package io.zaldatec.kontolapp99.RTP_Result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.appinventor.components.runtime.FirebaseDB;

import gnu.mapping.Symbol;
import gnu.mapping.WrongType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Firebase store lives as long as the test run: counts are compared before and after. */
@RunWith(RobolectricTestRunner.class)
public class ChartTest {

  private static Chart open() {
    return Robolectric.buildActivity(Chart.class).setup().get();
  }

  private static void send(Chart chart, String game, String rtp) {
    chart.Game_txt.Text(game);
    chart.Rtp_txt.Text(rtp);
    // performClick raises Click through the EventDispatcher, so the whole Send chain, count
    // increment included, has finished by the time this returns.
    chart.Send_btn.performClick();
  }

  private static int count(Chart chart) {
    // Reads the number back out of Count_lbl, so Results sent: 7 gives 7.
    return Integer.parseInt(chart.Count_lbl.getText().toString().replace("Results sent: ", ""));
  }

  @Test
  public void opensWithItsComponentsAndTheResultsAlreadyStored() {
    // A first screen stores a result, so the second screen must show it as soon as it joins the
    // results bucket.
    send(open(), "Stored", "91");
    Chart chart = open();
    List<String> texts = ChartLaunch.texts(chart.findViewById(android.R.id.content), new ArrayList<>());
    assertEquals("RTP Chart", chart.getTitle().toString());
    assertEquals(List.of("RTP Result", "Game : RTP %"), texts.subList(0, 2));
    // Uses contains rather than equals because other tests may already have stored games in the
    // same bucket.
    assertTrue(texts.get(2).contains("Stored : 91 %"));
    // Indices 3 to 10 hold the Game row's label and hint, the RTP row's label, hint and unit, then
    // the three buttons.
    assertEquals(List.of("Game", "Game name", "RTP", "0 - 100", "%", "Send", "Clear", "Help"), texts.subList(3, 11));
    assertEquals("Results sent: " + count(chart), texts.get(11));
    assertEquals("Tap Help to see how this screen works", texts.get(12));
  }

  @Test
  public void sendChartsEachGameAndABlankFieldStoresNothing() {
    Chart chart = open();
    send(chart, "Alpha", "95");
    send(chart, "Beta", "96.5");
    assertTrue(chart.Chart_lbl.getText().toString().contains("Alpha : 95 %\nBeta : 96.5 %"));
    int count = count(chart);
    // A space-only RTP counts as blank, so the alert toast appears and neither the chart nor the
    // count changes.
    send(chart, "Gamma", " ");
    assertEquals("Fill in the game and its RTP", ShadowToast.getTextOfLatestToast());
    assertFalse(chart.Chart_lbl.getText().toString().contains("Gamma"));
    assertEquals(count, count(chart));
  }

  @Test
  public void eachSendCountsOne() {
    Chart chart = open();
    int before = count(chart);
    send(chart, "Delta", "90");
    assertEquals(before + 1, count(chart));
    send(chart, "Delta", "92");
    assertEquals(before + 2, count(chart));
  }

  @Test
  public void clearEmptiesBothFields() {
    Chart chart = open();
    chart.Game_txt.Text("Epsilon");
    chart.Rtp_txt.Text("80");
    chart.Clear_btn.performClick();
    assertEquals("", chart.Game_txt.Text());
    assertEquals("", chart.Rtp_txt.Text());
  }

  @Test
  public void helpShowsHowTheScreenWorks() {
    open().Help_btn.performClick();
    assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Type a game and its RTP, then tap Send"));
  }

  @Test
  public void backClosesTheScreen() {
    Chart chart = open();
    chart.onBackPressed();
    assertTrue(chart.isFinishing());
  }

  @Test
  public void aResultStoredElsewhereRedrawsTheChart() {
    Chart chart = open();
    // A second FirebaseDB joining results plays the part of another client; its write reaches this
    // screen's Firebase_Database1 as DataChanged.
    FirebaseDB other = new FirebaseDB(chart);
    other.ProjectBucket("results");
    other.StoreValue("Zeta", "88");
    assertTrue(chart.Chart_lbl.getText().toString().contains("Zeta : 88 %"));
  }

  @Test
  public void aHandlerThatRaisesEndsInProcessException() {
    Chart chart = open();
    int count = count(chart);
    try {
      // A non-number stored as the count makes the next Send's GotValue handler throw, and
      // processException toasts the parse message.
      chart.Firebase_Database2.StoreValue("count", "many");
      send(chart, "Eta", "70");
      assertEquals("For input string: \"many\"", ShadowToast.getTextOfLatestToast());
    } finally {
      // Restores the count read at the start, so later tests can parse a number again.
      chart.Firebase_Database2.StoreValue("count", count);
    }
  }

  @Test
  public void formEnvironmentThroughTheFrame() throws Throwable {
    Chart chart = open();
    Symbol name = Symbol.valueOf("answer");
    // Per PROCEDURES, selector 6 is is-bound-in-form-environment, 4 is lookup-in-form-environment
    // and 3 is add-to-form-environment. An unbound name looks up as FALSE, or as the given
    // default.
    assertEquals(Boolean.FALSE, chart.procedures[6].applyN(name));
    assertEquals(Boolean.FALSE, chart.procedures[4].applyN(name));
    assertEquals("none", chart.procedures[4].applyN(name, "none"));
    chart.procedures[3].applyN(name, 42);
    assertEquals(Boolean.TRUE, chart.procedures[6].applyN(name));
    assertEquals(42, chart.procedures[4].applyN(name));
    assertEquals(42, chart.procedures[4].applyN(name, "none"));
    try {
      // The frame is expected to reject a string where a Symbol is needed, and the rejection
      // surfaces as WrongType naming argument 1.
      chart.procedures[4].applyN("answer");
      fail();
    } catch (WrongType expected) {
      assertTrue(expected.getMessage().contains("argument 1 to lookup-in-form-environment"));
    }
  }
}
