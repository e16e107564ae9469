/*
 * Drives the GUI through the inherited Bedienung helpers to test function curves, points
 * constructed on curves, curve drawing, and the calculator and equation dialogs. A test adds
 * curves through menu items, then opens an analysis dialog by clicking a point on a curve, fills
 * in values and compares the label after each fixed caption with an expected text. Results are
 * shown with a decimal comma and ten places, and "?" means no result. rechnen builds such a dialog
 * step, analyse hands it to anklicken, and nach reads the label. istPunkt checks the newest
 * object, and sichtbar checks the rendered image.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;

import org.junit.Test;

/** Funktionen, Kurven, Rechnen und Gleichungen. */
public class FunktionTest extends Bedienung {

  /**
   * Tolerance for comparing point coordinates with the exact values worked out in the tests.
   */
  private static final double GENAU = 1e-6;

  /**
   * Adds an unnamed function curve, so the tests need not pass an empty name each time.
   */
  private void funktion(String term) {
    hinzufuegen(g.miEgKurveFkt, "", term);
  }

  /** Text der Beschriftung, die auf die Beschriftung mit dem Text davor folgt. */
  private static String nach(JDialog d, String davor) {
    // Labels are taken in the order suchen returns them, and the result is assumed to be the label
    // right after its caption.
    List<JLabel> lb = suchen(d, JLabel.class);
    // The loop stops one label early, so a caption that is the last label has no follower and
    // counts as not found.
    for (int i = 0; i < lb.size() - 1; i++) {
      if (davor.equals(lb.get(i).getText())) return lb.get(i + 1).getText();
    }
    // fail throws, so the return below is reached only to satisfy the compiler.
    fail("Keine Beschriftung " + davor);
    return null;
  }

  /** Traegt die Werte ein, rechnet mit OK, prueft die Ergebnisse und schliesst den Dialog. */
  private static Schritt rechnen(String[] werte, String... erwartet) {
    // The returned step needs erwartet in pairs of caption and expected text, so its length must
    // be even or the loop reads past the end.
    return d -> {
      eintragen(d, werte);
      druecken(d, "OK");
      for (int i = 0; i < erwartet.length; i += 2) {
        // The caption doubles as the assertion message, so a failure names the result line that
        // differs.
        assertEquals(erwartet[i], erwartet[i + 1], nach(d, erwartet[i]));
      }
      schliessen(d);
    };
  }

  /**
   * Clicks at (x, y), which the tests choose on the curve to analyse, and runs the single rechnen
   * step on the dialog that opens.
   */
  private void analyse(JMenuItem mi, double x, double y, String[] werte, String... erwartet) {
    anklicken(mi, new Schritt[] {rechnen(werte, erwartet)}, x, y);
  }

  private void istPunkt(double x, double y) {
    // Casts the newest object, so the step before this call must have added a Punkt.
    Punkt p = (Punkt) letztes(0);
    assertEquals("x", x, p.x, GENAU);
    assertEquals("y", y, p.y, GENAU);
  }

  private void sichtbar(BufferedImage bild, double x, double y) {
    Zeichnung z = g.zeichnung;
    // Converts world to pixel coordinates, with rows counted downward from yMax; with pix 50 and
    // xMin -8, x = 1.5 gives column 475.
    int px = (int) (z.pix * (x - z.xMin)), py = (int) (z.pix * (z.yMax - y));
    int weiss = 0;
    for (int i = -1; i <= 1; i++) {
      // getRGB returns -1 for opaque white, so this counts the white pixels in the 3×3 block
      // around the point.
      for (int j = -1; j <= 1; j++) if (bild.getRGB(px + i, py + j) == -1) weiss++;
    }
    // All nine white means nothing was drawn there; one coloured pixel is enough to pass.
    assertNotEquals("Nichts gezeichnet bei (" + x + "|" + y + ")", 9, weiss);
  }

  @Test
  public void funktionswertIntegralNullstelleExtremUndWendepunkt() {
    hinzufuegen(g.miEgKurveFkt, "f", "x^3");
    // For x^3 at x = 2: f = 8, f' = 3·4 = 12 and f'' = 6·2 = 12. The click (1|1) lies on the
    // curve.
    analyse(g.miRechnenFunktionswert, 1, 1, new String[] {"2"}, "y = f(2,0000000000) = ",
        "8,0000000000", "y' = f'(2,0000000000) = ", "12,0000000000",
        "y'' = f''(2,0000000000) = ", "12,0000000000");
    funktion("x^3-3*x^2");
    // f'' = 6x − 6 is zero at x = 1, and f(1) = 1 − 3 = −2; the interval [−1, 2] contains that
    // point.
    analyse(g.miRechnenWendepunkt, 2, -4, new String[] {"-1", "2"},
        "x = ", "1,0000000000", "y = ", "-2,0000000000");
    funktion("x^2-2");
    // The integral of x^2 − 2 from 0 to 3 is 9 − 6 = 3.
    analyse(g.miRechnenIntegral, 2, 2, new String[] {"0", "3"},
        "Bestimmtes Integral:", "3,0000000000");
    analyse(g.miRechnenNullstelle, 2, 2, new String[] {"0", "2"}, "x = ", "1,4142135624");
    // x^2 − 2 has no zero in [3, 4], so the result label shows "?".
    analyse(g.miRechnenNullstelle, 2, 2, new String[] {"3", "4"}, "x = ", "?");
    funktion("(x-1)^2+2");
    analyse(g.miRechnenExtrempunkt, 1, 2, new String[] {"0", "3"},
        "x = ", "1,0000000000", "y = ", "2,0000000000");
  }

  @Test
  public void ableitungenMitKonstanten() {
    funktion("PI*x");
    analyse(g.miRechnenFunktionswert, 1, Math.PI, new String[] {"1"},
        "y = ", "3,1415926536", "y' = ", "3,1415926536", "y'' = ", "0,0000000000");
    funktion("sin(PI*x)");
    // sin(πx) has its maximum 1 at x = 0.5, which is inside [0, 1].
    analyse(g.miRechnenExtrempunkt, 0.5, 1, new String[] {"0", "1"},
        "x = ", "0,5000000000", "y = ", "1,0000000000");
    funktion("1-sin(PI*x)");
    // 1 − sin(πx) only touches zero at x = 0.5 without changing sign, which the root search must
    // still find.
    analyse(g.miRechnenNullstelle, 0.5, 0, new String[] {"0", "1"}, "x = ", "0,5000000000");
    funktion("E^x");
    // The derivatives of e^x equal the function, so both show e at x = 1.
    analyse(g.miRechnenFunktionswert, 1, Math.E, new String[] {"1"},
        "y' = ", "2,7182818285", "y'' = ", "2,7182818285");
  }

  @Test
  public void punkteAufGraphenUndKurven() {
    funktion("x^2-2");
    // Builds the point on x^2 − 2 at x = 1, giving (1|−1).
    anklicken(g.miEgPunktFktX, new Schritt[] {knopf("OK", "1"), knopf("Hinzuf\u00fcgen")},
        2, 2);
    istPunkt(1, -1);
    anklicken(g.miEgPunktFktAchseX, new Schritt[] {knopf("OK", "0", "2"),
        knopf("Hinzuf\u00fcgen")}, 2, 2);
    istPunkt(Math.sqrt(2), 0);
    // No intersection with the x-axis in [3, 4]: the step confirms the input and then cancels, and
    // the error message is expected next.
    anklicken(g.miEgPunktFktAchseX, new Schritt[] {d -> {
      eintragen(d, "3", "4");
      druecken(d, "OK");
      druecken(d, "Abbrechen");
    }, meldung("Fehlerhafte Eingabe!\nKein Schnittpunkt gefunden!")}, 2, 2);
    funktion("(x-1)^2+2");
    anklicken(g.miEgPunktFktExtrem, new Schritt[] {knopf("OK", "0", "3"),
        knopf("Hinzuf\u00fcgen")}, 1, 2);
    istPunkt(1, 2);
    funktion("x^3");
    // x^3 has its inflection point at the origin; the click (−1.5|−3.375) lies on the curve.
    anklicken(g.miEgPunktFktWende, new Schritt[] {knopf("OK", "-1", "1"),
        knopf("Hinzuf\u00fcgen")}, -1.5, -3.375);
    istPunkt(0, 0);
    funktion("x");
    // x and x^2 − 2 meet where x^2 − x − 2 = 0, at x = 2 and x = −1; only x = 2 lies in [0, 3].
    anklicken(g.miEgPunktFktSchnitt, new Schritt[] {knopf("OK", "0", "3"),
        knopf("Hinzuf\u00fcgen")}, 2, 2, -4, -4);
    istPunkt(2, 2);

    hinzufuegen(g.miEgKurvePar, "", "cos(t)", "sin(t)", "0", "6.3");
    // The unit circle is clicked at (0|−1); the parameter t = 0 gives (1|0).
    anklicken(g.miEgPunktKurve, new Schritt[] {knopf("OK", "0"), knopf("Hinzuf\u00fcgen")},
        0, -1);
    istPunkt(1, 0);
    hinzufuegen(g.miEgKurvePk, "", "3", "0", "6.3");
    // The polar curve r = 3 at angle π/2 gives (0|3).
    anklicken(g.miEgPunktKurvePK, new Schritt[] {knopf("OK", "" + Math.PI / 2),
        knopf("Hinzuf\u00fcgen")}, 0, -3);
    istPunkt(0, 3);
  }

  @Test
  public void kurvenZeichnen() {
    funktion("x^2");
    hinzufuegen(g.miEgKurvePar, "", "cos(t)", "sin(t)", "0", "6.3");
    hinzufuegen(g.miEgKurvePk, "", "2", "0", "6.3");
    BufferedImage bild = bild();
    // Points on the three curves: the parabola at x = 1.5, the unit circle at 45°, and the circle
    // r = 2 at 225°.
    sichtbar(bild, 1.5, 2.25);
    sichtbar(bild, Math.sqrt(0.5), Math.sqrt(0.5));
    sichtbar(bild, -Math.sqrt(2), -Math.sqrt(2));

    // Each invalid term must only produce the error message, which the object count below
    // confirms.
    menue(g.miEgKurveFkt, knopf("Hinzuf\u00fcgen", "", "x^2+"), meldung("Term unverst\u00e4ndlich!"));
    menue(g.miEgKurvePar, knopf("Hinzuf\u00fcgen", "", "cos(x)", "t"),
        meldung("Nur Parameter t erlaubt!"));
    // Only the three valid curves count, so neither rejected input added an object.
    assertEquals(3, g.zeichnung.zahlObjekte());
  }

  @Test
  public void rechnenUndGleichungen() {
    menue(g.miRechnen, d -> {
      for (String[] fall : new String[][] {{"2+3*4", "14,0000000000"},
          {"sin(PI/2)", "1,0000000000"}, {"2+", "?"}}) {
        eintragen(d, fall[0]);
        druecken(d, "OK");
        assertEquals(fall[0], fall[1], nach(d, "Ergebnis:"));
      }
      schliessen(d);
    });
    menue(g.miRechnenGleichung, rechnen(new String[] {"x^2=2", "0", "2"},
        "x = ", "1,4142135624"));
    // An unmatched parenthesis, a variable other than x, and a term without "=" each give no
    // solution.
    menue(g.miRechnenGleichung, rechnen(new String[] {"x^2=2)", "0", "2"}, "x = ", "?"));
    menue(g.miRechnenGleichung, rechnen(new String[] {"y=2", "0", "2"}, "x = ", "?"));
    menue(g.miRechnenGleichung, rechnen(new String[] {"x^2", "0", "2"}, "x = ", "?"));
    // Grosse Zahlen: das Intervall wird enger als der Abstand benachbarter double-Werte
    menue(g.miRechnenGleichung, rechnen(new String[] {"x=10000.3", "10000", "10001"},
        "x = ", "10000,3000000000"));
    // (x − 10000)^2 only touches zero, so the solver has to find a root without a sign change in
    // [9999.5, 10001].
    menue(g.miRechnenGleichung, rechnen(new String[] {"(x-10000)^2=0", "9999.5", "10001"},
        "x = ", "10000,0000000000"));
  }
}
