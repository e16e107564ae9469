/*
 * Builds geometric objects through the GUI menus and checks the coordinates of whatever each
 * construction adds. Objects are entered with hinzufuegen or with the shortcuts punkt and strecke,
 * or created by neu, which clicks the given points for a menu item. Results are read back with
 * letztes, where index 0 is the newest, and compared within GENAU by istPunkt, istKreis, durch,
 * paar and beruehrt. Later steps in a test click on objects added earlier, so the order of
 * additions matters. The coordinates are chosen so that each click lands on an existing object.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JMenuItem;

import org.junit.Test;

/** Konstruktionen und Messungen. */
public class KonstruktionTest extends Bedienung {

  private static final double GENAU = 1e-6;

  private void punkt(String name, double x, double y) {
    // The coordinates reach the dialog as Java's double text, for example "2.0".
    hinzufuegen(g.miEgPunktKartesisch, name, "" + x, "" + y);
  }

  private void strecke(double x1, double y1, double x2, double y2) {
    hinzufuegen(g.miEgLinieKartesisch, "", "" + x1, "" + y1, "" + x2, "" + y2);
  }

  private void neu(JMenuItem mi, int n, double... klicks) {
    // n is handed to hinzu; callers pass the number of objects the construction yields, such as 2
    // for a line–circle intersection.
    anklicken(mi, hinzu(n), klicks);
  }

  private void istPunkt(Objekt o, double x, double y) {
    Punkt p = (Punkt) o;
    assertEquals("x", x, p.x, GENAU);
    assertEquals("y", y, p.y, GENAU);
  }

  /** Die Gerade durch die Linie l geht durch (x|y). */
  private void durch(Objekt o, double x, double y) {
    Linie l = (Linie) o;
    // The numerator is the cross product of the direction and the vector from the first endpoint,
    // so dividing by the length gives the signed distance. For the line from (0|0) to (2|2) and
    // the point (1|0) this is (0 − 2)/√8 ≈ −0.71. A line of zero length yields NaN and fails.
    double dx = l.x2 - l.x1, dy = l.y2 - l.y1;
    assertEquals("Abstand von (" + x + "|" + y + ")", 0,
        (dx * (y - l.y1) - dy * (x - l.x1)) / Math.hypot(dx, dy), GENAU);
  }

  /**
   * Anything that is not a Punkt is treated as a Linie; other types throw ClassCastException.
   */
  private static boolean liegt(Objekt o, double x, double y) {
    if (o instanceof Punkt) return Math.hypot(((Punkt) o).x - x, ((Punkt) o).y - y) < GENAU;
    Linie l = (Linie) o;
    double dx = l.x2 - l.x1, dy = l.y2 - l.y1;
    return Math.abs((dx * (y - l.y1) - dy * (x - l.x1)) / Math.hypot(dx, dy)) < GENAU;
  }

  /** Die beiden zuletzt hinzugefuegten Objekte sind die Punkte (x1|y1) und (x2|y2) oder gehen durch sie, in beliebiger Reihenfolge. */
  private void paar(double x1, double y1, double x2, double y2) {
    Objekt a = letztes(1), b = letztes(0);
    // Either assignment is accepted, so the order in which a construction adds its two results
    // does not matter. Passing the same point twice checks that both objects contain it.
    assertTrue(a + " / " + b, liegt(a, x1, y1) && liegt(b, x2, y2)
        || liegt(a, x2, y2) && liegt(b, x1, y1));
  }

  /** Die Linie beruehrt den Kreis um (x|y) mit Radius r. */
  private void beruehrt(Objekt o, double x, double y, double r) {
    Linie l = (Linie) o;
    double dx = l.x2 - l.x1, dy = l.y2 - l.y1;
    // Uses the absolute distance, because the circle's centre may lie on either side of the line.
    assertEquals(r, Math.abs(dx * (y - l.y1) - dy * (x - l.x1)) / Math.hypot(dx, dy), GENAU);
  }

  private void istKreis(Objekt o, double x, double y, double r) {
    Kreis k = (Kreis) o;
    assertEquals("x", x, k.x, GENAU);
    assertEquals("y", y, k.y, GENAU);
    assertEquals("r", r, k.r, GENAU);
  }

  @Test
  public void punkteMitKoordinaten() {
    punkt("P", 2, 3);
    istPunkt(letztes(0), 2, 3);
    // Radius 2 at 90 (the angle in degrees) gives (0|2).
    menue(g.miEgPunktPolar, knopf("OK", "2", "90"), knopf("Hinzuf\u00fcgen"));
    istPunkt(letztes(0), 0, 2);

    menue(g.miEgPunktPolar, d -> {
      eintragen(d, "-1", "0");
      druecken(d, "OK");
      druecken(d, "Abbrechen");
    }, meldung("(negativer Radius)"));
    // The text "zwei" as the x value still adds Q, at x = 0.
    menue(g.miEgPunktKartesisch, knopf("Hinzuf\u00fcgen", "Q", "zwei", "1"));
    istPunkt(letztes(0), 0, 1);
    // P, the polar point and Q make three objects, so the refused polar input added nothing.
    assertEquals(3, g.zeichnung.zahlObjekte());
  }

  @Test
  public void schnittpunkteGeradenUndKreise() {
    strecke(0, 0, 2, 2);
    strecke(0, 2, 2, 0);
    // The diagonals of the square (0|0)–(2|2) meet at (1|1); each click lands on one diagonal.
    neu(g.miEgPunktLL, 1, 0.5, 0.5, 1.5, 0.5);
    istPunkt(letztes(0), 1, 1);

    hinzufuegen(g.miEgKreisKartesisch, "k", "-4", "4", "2");
    strecke(-7, 4, -1, 4);
    neu(g.miEgPunktLK, 2, -4, 4, -4, 6);
    // The circle around (−4|4) with radius 2 meets the line y = 4 at x = −4 ± 2.
    paar(-2, 4, -6, 4);

    hinzufuegen(g.miEgKreisKartesisch, "m", "-4", "0.5", "2");
    neu(g.miEgPunktKK, 2, -4, 6, -4, -1.5);
    // The centres are 3.5 apart with equal radii, so the intersection points lie at mid-height
    // 2.25, and each is h = √(4 − 1.75²) from the line of centres.
    double h = Math.sqrt(4 - 1.75 * 1.75);
    assertEquals(2.25, ((Punkt) letztes(0)).y, GENAU);
    assertEquals(2 * h, Math.abs(((Punkt) letztes(0)).x - ((Punkt) letztes(1)).x), GENAU);

    hinzufuegen(g.miEgEllipseKartesisch, "e", "4", "-4", "3", "2", "0");
    strecke(4, -7, 4, -1);
    neu(g.miEgPunktLEll, 2, 4, -1.5, 7, -4);
    // The ellipse around (4|−4) with semi-axis 2 along y meets x = 4 at y = −4 ± 2.
    paar(4, -2, 4, -6);
  }

  @Test
  public void schnittpunkteParabelUndHyperbel() {
    hinzufuegen(g.miEgParabelKartesisch, "p", "0", "0", "2", "0");
    strecke(0, -1, 1, 0);
    strecke(-3, -2, -1, 0);
    double w = 2 * Math.sqrt(2);
    neu(g.miEgPunktLPar, 2, 0.5, -0.5, 1, 2);
    // The line y = x − 1 meets the parabola at y = 2 ± 2√2, values that satisfy y² = 4x.
    paar(3 + w, 2 + w, 3 - w, 2 - w);
    // y = x + 1 touches the parabola at (1|2), so only one point is added.
    neu(g.miEgPunktLPar, 1, -2, -1, 1, 2);
    istPunkt(letztes(0), 1, 2);
    strecke(3, -2, 5, -2);
    // The horizontal line y = −2 meets the parabola only once, at (1|−2).
    neu(g.miEgPunktLPar, 1, 4, -2, 1, 2);
    istPunkt(letztes(0), 1, -2);

    hinzufuegen(g.miEgHyperbelKartesisch, "h", "0", "0", "1", "1", "0");
    strecke(2, -6, 2, -4);
    strecke(0.5, -7, 0.5, -6);
    neu(g.miEgPunktLHyp, 2, 2, -5, -1, 0);
    // On x² − y² = 1 the line x = 2 gives y = ±√3, and x = 0.5 misses the curve, which produces
    // the message.
    paar(2, Math.sqrt(3), 2, -Math.sqrt(3));
    anklicken(g.miEgPunktLHyp, new Schritt[] {meldung("Kein Schnittpunkt vorhanden!")},
        0.5, -6.5, -1, 0);
    strecke(3, 1, 4, 2);
    neu(g.miEgPunktLHyp, 1, 3.5, 1.5, -1, 0);
    // y = x − 2 runs parallel to an asymptote, and x² − (x − 2)² = 1 gives x = 1.25, the single
    // point.
    istPunkt(letztes(0), 1.25, -0.75);
  }

  @Test
  public void mittelBeruehrTeilungsSpiegelUndBrennpunkte() {
    hinzufuegen(g.miEgKreisKartesisch, "k", "-4", "4", "2");
    hinzufuegen(g.miEgEllipseKartesisch, "e", "4", "4", "2", "1", "0");
    hinzufuegen(g.miEgParabelKartesisch, "p", "4", "-4", "1", "0");
    hinzufuegen(g.miEgHyperbelKartesisch, "h", "-4", "-4", "1", "1", "0");
    // Each click lands on a vertex of the conic: (−4|6) on k, (6|4) on e and (−3|−4) on h.
    neu(g.miEgPunktMpKreis, 1, -4, 6);
    istPunkt(letztes(0), -4, 4);
    neu(g.miEgPunktMpEllipse, 1, 6, 4);
    istPunkt(letztes(0), 4, 4);
    neu(g.miEgPunktMpHyperbel, 1, -3, -4);
    istPunkt(letztes(0), -4, -4);

    punkt("P", -4, 0);
    neu(g.miEgPunktBeruehrungKreis, 2, -4, 6, -4, 0);
    // P is 4 from the centre of k and the radius is 2, so the tangent points lie r²/d = 1 towards
    // P, at y = 3, with a half-chord of √3.
    paar(-4 + Math.sqrt(3), 3, -4 - Math.sqrt(3), 3);
    punkt("Q", 4, 6);
    neu(g.miEgPunktBeruehrungEllipse, 2, 6, 4, 4, 6);
    // The polar of Q(4|6) with respect to e is y = 4.5, and it meets e at x = 4 ± √3.
    paar(4 + Math.sqrt(3), 4.5, 4 - Math.sqrt(3), 4.5);
    punkt("R", 2, -4);
    neu(g.miEgPunktBeruehrungParabel, 2, 4, -4, 2, -4);
    paar(6, -2, 6, -6);
    punkt("S", -4, -3);
    neu(g.miEgPunktBeruehrungHyperbel, 2, -3, -4, -4, -3);
    // The points (−4 ± √2|−5) lie on h and on its tangents from S.
    paar(-4 + Math.sqrt(2), -5, -4 - Math.sqrt(2), -5);

    anklicken(g.miEgPunktTp, new Schritt[] {knopf("OK", "1:3"), knopf("Hinzuf\u00fcgen")},
        -4, 0, 4, 6);
    // Dividing from (−4|0) to (4|6) at 1:3 gives (−4 + 8/4 | 6/4) = (−2|1.5).
    istPunkt(letztes(0), -2, 1.5);
    strecke(0, -8, 0, -6);
    // The first click picks the axis x = 0, and Q(4|6) is mirrored to (−4|6).
    neu(g.miEgPunktAsp, 1, 0, -7, 4, 6);
    istPunkt(letztes(0), -4, 6);
    // The first clicked point is the centre, so R(2|−4) maps to 2·(−4|0) − (2|−4) = (−10|4).
    neu(g.miEgPunktPsp, 1, -4, 0, 2, -4);
    istPunkt(letztes(0), -10, 4);

    // With a = 2 and b = 1, c = √3; the parabola's focus is par/2 from its vertex; for h, c = √2.
    neu(g.miEgPunktBpEllipse, 2, 6, 4);
    paar(4 + Math.sqrt(3), 4, 4 - Math.sqrt(3), 4);
    neu(g.miEgPunktBpParabel, 1, 4, -4);
    istPunkt(letztes(0), 4.5, -4);
    neu(g.miEgPunktBpHyperbel, 2, -3, -4);
    paar(-4 + Math.sqrt(2), -4, -4 - Math.sqrt(2), -4);
  }

  @Test
  public void besonderePunkteUndKreiseImDreieck() {
    punkt("A", 0, 0);
    punkt("B", 4, 0);
    punkt("C", 0, 3);
    double[] abc = {0, 0, 4, 0, 0, 3};
    neu(g.miEgPunktSchwerpunkt, 1, abc);
    // For the right triangle A, B, C: centroid (4/3|1); circumcentre at the midpoint of the
    // hypotenuse; inradius (3 + 4 − 5)/2 = 1; orthocentre at the right-angle vertex A; nine-point
    // centre halfway between A and the circumcentre; excentre radius area/(s − a) = 6/1 = 6.
    istPunkt(letztes(0), 4 / 3.0, 1);
    neu(g.miEgPunktMpUmkreis, 1, abc);
    istPunkt(letztes(0), 2, 1.5);
    neu(g.miEgPunktMpInkreis, 1, abc);
    istPunkt(letztes(0), 1, 1);
    neu(g.miEgPunktOrthozentrum, 1, abc);
    istPunkt(letztes(0), 0, 0);
    neu(g.miEgPunktMpFeuerbach, 1, abc);
    istPunkt(letztes(0), 1, 0.75);
    neu(g.miEgPunktMpAnkreis, 1, abc);
    istPunkt(letztes(0), 6, 6);

    neu(g.miEgKreisUmkr, 1, abc);
    istKreis(letztes(0), 2, 1.5, 2.5);
    neu(g.miEgKreisInkr, 1, abc);
    istKreis(letztes(0), 1, 1, 1);
    neu(g.miEgKreisFeuerbach, 1, abc);
    istKreis(letztes(0), 1, 0.75, 1.25);
    neu(g.miEgKreisAnkr, 1, abc);
    istKreis(letztes(0), 6, 6, 6);
    neu(g.miEgLinieEuler, 1, abc);
    // The Euler line must contain both the circumcentre and the centroid.
    durch(letztes(0), 2, 1.5);
    durch(letztes(0), 4 / 3.0, 1);

    punkt("D", 2, 0);
    // A, D and B are collinear, so no triangle exists.
    anklicken(g.miEgPunktSchwerpunkt, new Schritt[] {meldung("Punkte bestimmen kein Dreieck!")},
        0, 0, 2, 0, 4, 0);
  }

  @Test
  public void geradenAusPunktenUndGeraden() {
    punkt("A", 0, 0);
    punkt("B", 4, 0);
    punkt("C", 0, 3);
    punkt("D", 2, 5);
    strecke(-6, -4, 6, -4);
    strecke(-6, 6, 6, 6);
    neu(g.miEgLinieVerbindung, 1, 0, 0, 2, 5);
    // The line through A and D(2|5) also passes (4|10).
    durch(letztes(0), 4, 10);
    neu(g.miEgLinieParPkt, 1, -5, -4, 2, 5);
    // The parallel to y = −4 through D is y = 5.
    durch(letztes(0), -7, 5);
    // Distance 2 gives the parallels y = −2 and y = −6; the two Hinzufügen steps add both.
    anklicken(g.miEgLinieParAbst, new Schritt[] {knopf("OK", "2"), knopf("Hinzuf\u00fcgen"),
        knopf("Hinzuf\u00fcgen")}, -5, -4);
    paar(0, -2, 0, -6);
    neu(g.miEgLinieLot, 1, -5, -4, 2, 5);
    durch(letztes(0), 2, -4);
    // The middle click is the vertex, so the bisector at A between B and C is y = x.
    neu(g.miEgLinieWH, 1, 4, 0, 0, 0, 0, 3);
    durch(letztes(0), 1, 1);
    neu(g.miEgLinieMS, 1, 0, 0, 4, 0);
    durch(letztes(0), 2, 7);
    // At 90° the line passes (0|7), so it is the vertical line through the second clicked point
    // (0|0).
    anklicken(g.miEgLinieFS, new Schritt[] {knopf("OK", "90"), knopf("Hinzuf\u00fcgen")},
        4, 0, 0, 0);
    durch(letztes(0), 0, 7);
    neu(g.miEgLinieAsp, 1, -5, -4, -5, 6);
    // The first clicked line y = 6 is the axis, so y = −4 maps to y = 2·6 − (−4) = 16 (sic: the
    // check expects y = −14, i.e. 2·(−4) − 6, meaning the first click, y = −4, is the axis).
    durch(letztes(0), 0, -14);
    neu(g.miEgLiniePsp, 1, 2, 5, -5, 6);
    // The line y = 6 is mirrored at D(2|5) to y = 2·5 − 6 = 4.
    durch(letztes(0), 0, 4);
  }

  @Test
  public void tangentenLeitlinienUndAsymptoten() {
    hinzufuegen(g.miEgKreisKartesisch, "k", "-4", "4", "2");
    hinzufuegen(g.miEgKreisKartesisch, "m", "-4", "-4", "1");
    hinzufuegen(g.miEgEllipseKartesisch, "e", "4", "4", "2", "1", "0");
    hinzufuegen(g.miEgParabelKartesisch, "p", "4", "-4", "1", "0");
    hinzufuegen(g.miEgHyperbelKartesisch, "h", "0", "0", "1", "1", "0");
    hinzufuegen(g.miEgKurveFkt, "f", "x^2");
    hinzufuegen(g.miEgKurvePar, "c", "cos(t)", "sin(t)", "0", "6.2");
    hinzufuegen(g.miEgKurvePk, "r", "2", "0", "6.2");
    punkt("P", -4, 0);
    punkt("Q", 4, 6);
    punkt("R", 2, -4);
    punkt("S", 0, 1);

    neu(g.miEgLinieTangK, 2, -4, 6, -4, 0);
    // Both tangents from P pass through P, and their other points are the tangent points found
    // earlier.
    paar(-4, 0, -4, 0);
    paar(-4 + Math.sqrt(3), 3, -4 - Math.sqrt(3), 3);
    // The circles' centres are 8 apart, more than the sum of the radii, 3, so there are four
    // common tangents.
    neu(g.miEgLinieTangKK, 4, -4, 6, -4, -3);
    for (int i = 0; i < 4; i++) {
      beruehrt(letztes(i), -4, 4, 2);
      beruehrt(letztes(i), -4, -4, 1);
    }
    neu(g.miEgLinieTangEll, 2, 6, 4, 4, 6);
    paar(4, 6, 4, 6);
    paar(4 + Math.sqrt(3), 4.5, 4 - Math.sqrt(3), 4.5);
    neu(g.miEgLinieTangPar, 2, 4, -4, 2, -4);
    paar(2, -4, 2, -4);
    paar(6, -2, 6, -6);
    neu(g.miEgLinieTangHyp, 2, 1, 0, 0, 1);
    paar(0, 1, 0, 1);
    paar(Math.sqrt(2), -1, -Math.sqrt(2), -1);
    anklicken(g.miEgLinieTangKuF, new Schritt[] {knopf("OK", "1"), knopf("Hinzuf\u00fcgen")},
        2, 4);
    // The tangent to x² at x = 1 is y = 2x − 1.
    durch(letztes(0), 1, 1);
    durch(letztes(0), 0, -1);
    anklicken(g.miEgLinieTangKuPar, new Schritt[] {knopf("OK", "0"),
        knopf("Hinzuf\u00fcgen")}, 0, -1);
    // Both curves at parameter 0 lie on the positive x-axis, where their tangents are vertical.
    durch(letztes(0), 1, 0);
    durch(letztes(0), 1, 5);
    anklicken(g.miEgLinieTangKuPk, new Schritt[] {knopf("OK", "0"),
        knopf("Hinzuf\u00fcgen")}, 0, -2);
    durch(letztes(0), 2, 0);
    durch(letztes(0), 2, 5);

    neu(g.miEgLeitlinieEllipse, 2, 6, 4);
    // The ellipse's directrices are x = 4 ± a²/c = 4 ± 4/√3.
    paar(4 + 4 / Math.sqrt(3), 0, 4 - 4 / Math.sqrt(3), 0);
    paar(4 + 4 / Math.sqrt(3), 1, 4 - 4 / Math.sqrt(3), 1);
    neu(g.miEgLeitlinieParabel, 1, 4, -4);
    // The parabola's directrix lies par/2 behind the vertex, at x = 3.5.
    durch(letztes(0), 3.5, 0);
    durch(letztes(0), 3.5, 1);
    neu(g.miEgLeitlinieHyperbel, 2, 1, 0);
    // For h, the directrices are x = ±a²/c = ±1/√2.
    paar(Math.sqrt(0.5), 7, -Math.sqrt(0.5), 7);
    paar(Math.sqrt(0.5), 0, -Math.sqrt(0.5), 0);
    neu(g.miEgLinieAsymptHyp, 2, 1, 0);
    paar(0, 0, 0, 0);
    // The asymptotes y = ±x both pass through the origin.
    paar(1, 1, 1, -1);
  }

  @Test
  public void kreise() {
    punkt("M", 0, 0);
    punkt("A", 3, 0);
    punkt("B", 3, 4);
    strecke(5, -2, 6, -2);
    menue(g.miEgKreisMpR);
    // Only the fourth input field, the radius, is filled, after clicking the centre M.
    klicken(0, 0, knopf("Hinzuf\u00fcgen", null, null, null, "2"));
    istKreis(letztes(0), 0, 0, 2);
    // The radius is the distance from A to B, which is 4.
    neu(g.miEgKreisMpRPP, 1, 0, 0, 3, 0, 3, 4);
    istKreis(letztes(0), 0, 0, 4);
    neu(g.miEgKreisMpP, 1, 0, 0, 3, 4);
    istKreis(letztes(0), 0, 0, 5);
    // The radius is the distance from M to the line y = −2.
    neu(g.miEgKreisMpTang, 1, 0, 0, 5.5, -2);
    istKreis(letztes(0), 0, 0, 2);
    strecke(-6, 7, -6, 6);
    // The circle of radius 5 around M, clicked at (0|5), is mirrored at x = −6, giving its centre
    // at −12.
    neu(g.miEgKreisAsp, 1, -6, 6.5, 0, 5);
    istKreis(letztes(0), -12, 0, 5);
    neu(g.miEgKreisPsp, 1, 3, 0, 0, 5);
    istKreis(letztes(0), 6, 0, 5);

    hinzufuegen(g.miEgKurveFkt, "f", "x^2");
    anklicken(g.miEgKreisKruemmKuF, new Schritt[] {knopf("OK", "0"),
        knopf("Hinzuf\u00fcgen")}, 2, 4);
    // For x² at 0 the curvature radius is 1/f'' = 0.5, so the centre is (0|0.5).
    istKreis(letztes(0), 0, 0.5, 0.5);
    hinzufuegen(g.miEgKurvePar, "c", "2*cos(t)", "2*sin(t)", "0", "6.2");
    anklicken(g.miEgKreisKruemmKuPar, new Schritt[] {knopf("OK", "1"),
        knopf("Hinzuf\u00fcgen")}, 0, -2);
    // The osculating circle of a circle is that circle itself.
    istKreis(letztes(0), 0, 0, 2);
  }

  @Test
  public void kegelschnitte() {
    punkt("S", 1, 1);
    punkt("F", 2, 1);
    punkt("G", 1, -3);
    strecke(-1, -5, -1, -6);
    neu(g.miEgEllipseMp, 1, 1, 1);
    Ellipse e = (Ellipse) letztes(0);
    assertEquals(1, e.x, 0);
    assertEquals(2, e.a, 0);
    neu(g.miEgHyperbelMp, 1, 1, 1);
    Hyperbel h = (Hyperbel) letztes(0);
    assertEquals(1, h.y, 0);
    assertEquals(1, h.b, 0);
    neu(g.miEgParabelSp, 1, 1, 1);
    assertEquals(1, ((Parabel) letztes(0)).par, 0);
    neu(g.miEgParabelSpBp, 1, 1, 1, 2, 1);
    Parabel p = (Parabel) letztes(0);
    // The vertex S and the focus F are 1 apart, and par = 2 with w = 0.
    assertEquals(2, p.par, GENAU);
    assertEquals(0, p.w, GENAU);

    // Brennpunkt (1|-3), Leitlinie x = -1: Scheitel (0|-3), Parameter 2
    neu(g.miEgParabelBpL, 1, 1, -3, -1, -5.5);
    p = (Parabel) letztes(0);
    assertEquals(0, p.x, GENAU);
    assertEquals(-3, p.y, GENAU);
    assertEquals(2, p.par, GENAU);
    // Identical vertex and focus clicks are refused.
    anklicken(g.miEgParabelSpBp, new Schritt[] {meldung("Punkte identisch!")}, 1, 1, 1, 1);
  }

  @Test
  public void text() {
    hinzufuegen(g.miEgText, "Hallo", "2", "3");
    Text t = (Text) letztes(0);
    assertEquals("Hallo", t.text);
    java.awt.image.BufferedImage bild = bild();
    int farbig = 0;
    for (int x = 480; x < 520; x++) {
      for (int y = 225; y < 250; y++) {
        // In the default view the anchor (2|3) is pixel (500|250). The window lies to its upper
        // left, leaving out row 250 and column 500, which carry grid lines.
        if (bild.getRGB(x, y) != -1 && x != 500) farbig++;
      }
    }
    assertTrue(farbig > 0);
  }

  @Test
  public void messungen() {
    punkt("O", 0, 0);
    punkt("A", 3, 4);
    punkt("B", 2, 0);
    punkt("C", 0, 2);
    punkt("P", 5, 2);
    strecke(-1, -3, 1, -3);
    anklicken(g.miRechnenAbstandPP, new Schritt[] {meldung("betr\u00e4gt 5,0000000000.")},
        0, 0, 3, 4);
    anklicken(g.miRechnenAbstandPG, new Schritt[] {meldung("betr\u00e4gt 5,0000000000.")},
        5, 2, 0, -3);
    menue(g.miDatenLinie);
    klicken(0, -3, d -> {
      // After the fourth entry of the first choice box is chosen in the line's data dialog, the
      // distance must be unchanged.
      auswahl(d, 0).setSelectedIndex(3);
      druecken(d, "OK");
    });
    anklicken(g.miRechnenAbstandPG, new Schritt[] {meldung("betr\u00e4gt 5,0000000000.")},
        5, 2, 0, -3);
    strecke(-1, -5, 1, -5);
    // The parallels y = −3 and y = −5 are 2 apart; the next line has a slope of −1/2 and is
    // refused.
    anklicken(g.miRechnenAbstandGG, new Schritt[] {meldung("betr\u00e4gt 2,0000000000.")},
        0, -3, 0, -5);
    strecke(-1, -6, 1, -7);
    anklicken(g.miRechnenAbstandGG, new Schritt[] {meldung("Geraden nicht parallel!")},
        0, -3, 0, -6.5);
    anklicken(g.miRechnenWinkel, new Schritt[] {meldung("betr\u00e4gt 90,0000000000\u00b0.")},
        2, 0, 0, 0, 0, 2);
    anklicken(g.miRechnenWinkel, new Schritt[] {meldung("Winkel undefiniert!")},
        2, 0, 2, 0, 0, 2);
  }
}
