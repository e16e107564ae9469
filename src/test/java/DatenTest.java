/*
 * Covers angles built from points, from lines and from coordinates, and the data dialog of every
 * object kind. An object is picked by a simulated press on a point of its geometry, its dialog is
 * filled and confirmed, and the test checks names, angles, the version counter and deletion. Every
 * click coordinate below is worked out from the object's shape.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;

import org.junit.Test;

/** Winkel und die Daten-Dialoge aller Objektarten. */
public class DatenTest extends Bedienung {

  /**
   * Casts object i; throws ClassCastException for other kinds.
   */
  private Winkel winkel(int i) {
    return (Winkel) g.zeichnung.objekt(i);
  }

  @Test
  public void winkelEingebenUndAendern() {
    hinzufuegen(g.miEgPunktKartesisch, "A", "2", "0");
    hinzufuegen(g.miEgPunktKartesisch, "S", "0", "0");
    hinzufuegen(g.miEgPunktKartesisch, "B", "0", "2");
    // Clicks A, then the vertex S, then B, giving start angle 0 and an opening of 90 degrees.
    anklicken(g.miEgWinkelPPP, hinzu(1), 2, 0, 0, 0, 0, 2);
    assertEquals(0, winkel(3).w0, 1e-9);
    assertEquals(90, winkel(3).wi, 1e-9);
    hinzufuegen(g.miEgLinieKartesisch, "", "3", "3", "5", "3");
    hinzufuegen(g.miEgLinieKartesisch, "", "3", "3", "3", "5");
    // (4|3) on the horizontal line and (3|4) on the vertical one give an angle at their
    // intersection (3|3).
    anklicken(g.miEgWinkelLL, hinzu(1), 4, 3, 3, 4);
    assertEquals(3, ((Winkel) letztes(0)).x, 1e-9);
    assertEquals(3, ((Winkel) letztes(0)).y, 1e-9);
    assertEquals(90, ((Winkel) letztes(0)).wi, 1e-9);

    // The name is left empty, and the program assigns β.
    menue(g.miEgWinkelKartesisch, d -> {
      eintragen(d, "", "-4", "4", "30", "50");
      auswahl(d, 0).setSelectedIndex(1);
      druecken(d, "Hinzuf\u00fcgen");
    });
    Winkel w = (Winkel) letztes(0);
    assertEquals("\u03b2", w.name);
    // A point 0.25 from the vertex at 55 degrees, halfway through the arc from 30 to 80, selects
    // this angle.
    double kx = -4 + 0.25 * Math.cos(55 * Zeichnung.DEG);
    double ky = 4 + 0.25 * Math.sin(55 * Zeichnung.DEG);

    menue(g.miDatenWinkel);
    // Nebenwinkel keeps the dialog open and turns start 30 with opening 50 into start 80 with
    // opening 180-50 = 130, shown with 10 decimals and a comma.
    klicken(kx, ky, d -> {
      druecken(d, "Nebenwinkel");
      assertTrue(d.isShowing());
      assertEquals("80,0000000000", feld(d, 3));
      assertEquals("130,0000000000", feld(d, 4));
      druecken(d, "OK");
    });
    w = (Winkel) letztes(0);
    assertEquals(80, w.w0, 0);
    assertEquals(130, w.wi, 0);

    menue(g.miDatenWinkel);
    // 145 degrees is halfway along the new arc from 80 to 210. "+ 180°" raises the opening to 310;
    // then 45 is typed, and choosing combo index 0 must leave it untouched. The name ends up
    // holding both α and β.
    klicken(-4 + 0.25 * Math.cos(145 * Zeichnung.DEG), 4 + 0.25 * Math.sin(145 * Zeichnung.DEG),
        d -> {
          druecken(d, "+ 180\u00b0");
          assertEquals("310,0000000000", feld(d, 4));
          eintragen(d, null, null, null, null, "45");
          auswahl(d, 0).setSelectedIndex(0);
          assertEquals("45", feld(d, 4));
          druecken(d, "OK");
        });
    w = (Winkel) letztes(0);
    assertEquals(2, w.name.length());
    assertTrue(w.name.contains("\u03b1") && w.name.contains("\u03b2"));
    assertEquals(80, w.w0, 0);
    assertEquals(45, w.wi, 0);
  }

  @Test
  public void datenAllerObjektarten() {
    // Each row holds the add menu item, the data menu item, the input values and a point on the
    // object, for example the line's midpoint (-5|-6), the circle's rim (6|5), f(-4) = -1-3 = -4,
    // the curve at t = 0 (4|0) and the polar curve r = 1 at angle π (-1|0).
    Object[][] arten = {
        {g.miEgPunktKartesisch, g.miDatenPunkt, new String[] {"A", "1", "1"}, 1.0, 1.0},
        {g.miEgLinieKartesisch, g.miDatenLinie, new String[] {"g", "-6", "-6", "-4", "-6"},
            -5.0, -6.0},
        {g.miEgKreisKartesisch, g.miDatenKreis, new String[] {"k", "5", "5", "1"}, 6.0, 5.0},
        {g.miEgEllipseKartesisch, g.miDatenEllipse, new String[] {"e", "-5", "5", "2", "1", "0"},
            -3.0, 5.0},
        {g.miEgParabelKartesisch, g.miDatenParabel, new String[] {"p", "5", "-5", "1", "0"},
            5.0, -5.0},
        {g.miEgHyperbelKartesisch, g.miDatenHyperbel, new String[] {"h", "0", "-6", "1", "1", "0"},
            1.0, -6.0},
        {g.miEgWinkelKartesisch, g.miDatenWinkel, new String[] {"w", "0", "4", "0", "90"},
            0.25 * Math.sqrt(0.5), 4 + 0.25 * Math.sqrt(0.5)},
        {g.miEgKurveFkt, g.miDatenFunktion, new String[] {"f", "x/4-3"}, -4.0, -4.0},
        {g.miEgKurvePar, g.miDatenKurve, new String[] {"c", "cos(t)+3", "sin(t)", "0", "6"},
            4.0, 0.0},
        {g.miEgKurvePk, g.miDatenKurvePK, new String[] {"r", "1", "0", "6"}, -1.0, 0.0},
        {g.miEgText, g.miDatenText, new String[] {"T", "-6", "2"}, -6.0, 2.0}};

    for (Object[] art : arten) hinzufuegen((JMenuItem) art[0], (String[]) art[2]);
    int n = arten.length;
    for (int i = 0; i < n; i++) {
      Object[] art = arten[i];
      int version = g.version;
      menue((JMenuItem) art[1]);
      klicken((Double) art[3], (Double) art[4], knopf("OK"));
      // OK without edits must not raise the version; a rename raises it by exactly one.
      assertEquals("OK ohne Aenderung", version, g.version);
      menue((JMenuItem) art[1]);
      klicken((Double) art[3], (Double) art[4], knopf("OK", "neu" + i));
      assertEquals(version + 1, g.version);
      Objekt o = g.zeichnung.objekt(i);
      // In the text dialog field 0 holds the text, so the new value lands in text, not name.
      assertEquals("neu" + i, o instanceof Text ? ((Text) o).text : o.name);
    }

    menue(g.miDatenLinie);
    // Renaming the line to neu0, already taken by the point, is refused, and the line keeps neu1.
    klicken(-5, -6, knopf("OK", "neu0"), meldung("Name schon vergeben!"));
    assertEquals("neu1", g.zeichnung.objekt(1).name);

    menue(g.miDatenZeichnung, d -> {
      String liste = suchen(d, JTextArea.class).get(0).getText();
      assertTrue(liste.contains("(" + n + " Objekte)"));
      for (int i = 0; i < n; i++) assertTrue(liste.contains("" + g.zeichnung.objekt(i)));
      schliessen(d);
    });

    // Deleting from the last object backwards keeps every earlier index valid; the count drops to
    // i after each deletion.
    for (int i = n - 1; i >= 0; i--) {
      menue((JMenuItem) arten[i][1]);
      klicken((Double) arten[i][3], (Double) arten[i][4], knopf("L\u00f6schen"));
      assertEquals(i, g.zeichnung.zahlObjekte());
    }
  }

  @Test
  public void punktBeschriftungEinUndAus() {
    menue(g.miEgPunktKartesisch, d -> {
      eintragen(d, "A", "1", "1");
      auswahl(d, 0).setSelectedIndex(1);
      ankreuzen(d, 0, false);
      druecken(d, "Hinzuf\u00fcgen");
    });
    // Style index 1 with the label box cleared gives type 1, without the 128 of labelled points.
    assertEquals(1, letztes(0).typ);
    menue(g.miDatenPunkt);
    klicken(1, 1, d -> {
      assertFalse(suchen(d, JCheckBox.class).get(0).isSelected());
      druecken(d, "OK");
    });
    menue(g.miDatenPunkt);
    // Changing x must not bring the 128 back.
    klicken(1, 1, knopf("OK", null, "2"));
    assertEquals(1, letztes(0).typ);

    hinzufuegen(g.miEgPunktKartesisch, "B", "3", "3");
    // A default point gets 128; clearing its box in the data dialog leaves 0.
    assertEquals(128, letztes(0).typ);
    menue(g.miDatenPunkt);
    klicken(3, 3, d -> {
      ankreuzen(d, 0, false);
      druecken(d, "OK");
    });
    assertEquals(0, letztes(0).typ);
  }
}
