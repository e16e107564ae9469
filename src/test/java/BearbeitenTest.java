/*
 * Drives G2D's edit, settings and label features through menus, simulated mouse presses and dialog
 * steps inherited from Bedienung. Each test then checks model fields, the version counter or
 * pixels of the rendered drawing. Every test starts from a fresh window, so object indices begin
 * at 0. In the default view, from -8 to 8 at 50 pixels per unit, drawing point (x|y) lands on
 * pixel (50*(x+8), 50*(8-y)).
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

/** Bearbeiten, Einstellungen, Beschriftungen. */
public class BearbeitenTest extends Bedienung {

  /**
   * Pixel colours compared with bild(); gray is what the assertions expect wherever a light line
   * is drawn.
   */
  private static final int WEISS = Color.white.getRGB();
  private static final int SCHWARZ = Color.black.getRGB();
  private static final int GRAU = Color.lightGray.getRGB();

  /**
   * Formats the position of object i as "x|y" using double's toString, so 6 prints as "6.0";
   * throws ClassCastException if the object is not a Punkt.
   */
  private String lage(int i) {
    Punkt p = (Punkt) g.zeichnung.objekt(i);
    return p.x + "|" + p.y;
  }

  @Test
  public void schritteZurueckUndVorwaerts() {
    // Four undoable steps on A: add at (1|1); field 1 of the data dialog (x) set to 2 gives (2|1);
    // a shift by (1|1) gives (3|2); scaling about (0|0) by 2 gives (6|4).
    hinzufuegen(g.miEgPunktKartesisch, "A", "1", "1");
    menue(g.miDatenPunkt);
    klicken(1, 1, knopf("OK", null, "2"));
    menue(g.miBearbeitenVerschieben, knopf("OK", "1", "1"));
    menue(g.miBearbeitenSkalieren, knopf("OK", "0", "0", "2"));
    assertEquals("6.0|4.0", lage(0));

    // Undo walks the states back; the fourth undo removes A itself and leaves nothing to undo.
    String[] zurueck = {"3.0|2.0", "2.0|1.0", "1.0|1.0"};
    for (String s : zurueck) {
      menue(g.miBearbeitenZurueck);
      assertEquals(s, lage(0));
    }
    menue(g.miBearbeitenZurueck);
    assertEquals(0, g.zeichnung.zahlObjekte());
    assertFalse(g.miBearbeitenZurueck.isEnabled());

    // Redo replays the same four states forward, starting by re-adding A.
    String[] vorwaerts = {"1.0|1.0", "2.0|1.0", "3.0|2.0", "6.0|4.0"};
    for (String s : vorwaerts) {
      menue(g.miBearbeitenVorwaerts);
      assertEquals(s, lage(0));
    }
    assertFalse(g.miBearbeitenVorwaerts.isEnabled());
  }

  @Test
  public void verschiebenUndSkalieren() {
    hinzufuegen(g.miEgParabelKartesisch, "p", "1", "1", "2", "0");
    hinzufuegen(g.miEgText, "T", "2", "3");
    hinzufuegen(g.miEgKurveFkt, "f", "x^2");
    int version = g.version;

    // None of these changes anything: cancel, closing the window, a shift by (0|0) and a factor of
    // 1, so the version stays unchanged.
    menue(g.miBearbeitenVerschieben, knopf("Abbrechen", "5", "5"));
    menue(g.miBearbeitenVerschieben, schliessen());
    menue(g.miBearbeitenVerschieben, knopf("OK", "0", "0"));
    menue(g.miBearbeitenSkalieren, knopf("OK", "1", "1", "1"));
    // Cleared by hand, so the assertion below proves that the rejected factor 0 sets no change
    // flag.
    Objekt.aenderung = false;
    menue(g.miBearbeitenSkalieren, knopf("OK", "1", "1", "0"),
        meldung("Streckungsfaktor 0 nicht sinnvoll!"));
    assertFalse(Objekt.aenderung);
    assertEquals(version, g.version);
    assertEquals(3, g.zeichnung.zahlObjekte());
    Parabel p = (Parabel) g.zeichnung.objekt(0);
    assertEquals(1, p.x, 0);
    assertEquals(2, p.par, 0);

    // The shift moves p to (3|0) and T to (4|2). Scaling about (1|1) by 2 then gives p = (1+2*2 |
    // 1+2*(-1)) = (5|-1) with parameter 4, and T = (7|3). The term of f stays as entered.
    menue(g.miBearbeitenVerschieben, knopf("OK", "2", "-1"));
    menue(g.miBearbeitenSkalieren, knopf("OK", "1", "1", "2"));
    p = (Parabel) g.zeichnung.objekt(0);
    Text t = (Text) g.zeichnung.objekt(1);
    assertEquals(5, p.x, 0);
    assertEquals(-1, p.y, 0);
    assertEquals(4, p.par, 0);
    assertEquals(7, t.x, 0);
    assertEquals(3, t.y, 0);
    assertEquals("x^2", ((Funktion) g.zeichnung.objekt(2)).term);
    assertEquals(version + 2, g.version);

    // k's radius uses a decimal comma; b is an arc of radius 1 from 0 through 90 degrees. Factor
    // -1 about the origin mirrors positions, keeps the parameter and radii positive and adds 180
    // to the orientation angles.
    hinzufuegen(g.miEgKreisKartesisch, "k", "2", "1", "1,5");
    hinzufuegen(g.miEgKreisKartesisch, "b", "0", "0", "1", "0", "90");
    menue(g.miBearbeitenSkalieren, knopf("OK", "0", "0", "-1"));
    p = (Parabel) g.zeichnung.objekt(0);
    Kreis k = (Kreis) g.zeichnung.objekt(3);
    Kreis b = (Kreis) g.zeichnung.objekt(4);
    assertEquals("-5.0|1.0 4.0 180.0", p.x + "|" + p.y + " " + p.par + " " + p.w);
    assertEquals("-2.0|-1.0 1.5", k.x + "|" + k.y + " " + k.r);
    assertEquals("1.0 180.0 90.0", b.r + " " + b.w0 + " " + b.wi);
  }

  @Test
  public void bereichUndZoom() {
    hinzufuegen(g.miEgKurveFkt, "f", "x");
    hinzufuegen(g.miEgPunktKartesisch, "P", "1", "1");
    // The span of 40 units at 25 pixels per unit gives 40*25+1 = 1001 pixels. Pixel (865|135) is
    // drawing point (14.6|14.6), which lies on f(x)=x.
    menue(g.miEinstellungBereich, knopf("OK", "-20", "20", "-20", "20", "25"));
    assertEquals(1001, g.zf.getPreferredSize().width);
    assertNotEquals(WEISS, bild().getRGB(865, 135));
    // P's label sits 15 pixels right of the point, which is 0.6 units at 25 pixels per unit.
    double[] b = g.zeichnung.objekt(1).positionBeschriftung();
    assertEquals(1 + 15 / 25.0, b[0], 1e-9);

    menue(g.miDatenFunktion);
    // (15|15) lies on the graph of f, so the data dialog opens for f with its term in field 1.
    klicken(15, 15, d -> {
      assertEquals("x", feld(d, 1));
      druecken(d, "OK");
    });

    // At 500 pixels per unit the 16-unit span would be 8000 pixels; the corrected unit makes it
    // 2500 pixels, so 2500/16 = 156.25.
    menue(g.miEinstellungBereich, knopf("OK", "-8", "8", "-8", "8", "500"),
        meldung("Die eingegebene L\u00e4ngeneinheit\nwurde korrigiert."));
    assertEquals(2500 / 16.0, g.zeichnung.pix, 0);
  }

  @Test
  public void voreinstellungenFuerNeueObjekte() {
    // New-object defaults; aufraeumen resets the static ones in Objekt after each test.
    menue(g.miEinstellungNachkomma, knopf("OK", "3"));
    menue(g.miEinstellungFarbe, d -> {
      auswahl(d, 0).setSelectedIndex(2);
      druecken(d, "OK");
    });
    menue(g.miEinstellungPunkt, d -> {
      auswahl(d, 0).setSelectedIndex(2);
      druecken(d, "OK");
    });
    menue(g.miEinstellungLinie, d -> {
      auswahl(d, 0).setSelectedIndex(3);
      druecken(d, "OK");
    });
    menue(g.miEgPunktKartesisch, d -> {
      assertEquals("0,000", feld(d, 1));
      eintragen(d, "A", "1", "1");
      druecken(d, "Hinzuf\u00fcgen");
    });
    hinzufuegen(g.miEgLinieKartesisch, "g", "0", "0", "1", "2");
    Objekt a = g.zeichnung.objekt(0);
    Objekt l = g.zeichnung.objekt(1);
    // The point's type is style index 2 plus the 128 that comes with its label box checked; the
    // line keeps style index 3.
    assertEquals(2 + 128, a.typ);
    assertEquals(3, l.typ);
    assertEquals(2, a.farbe);
    assertEquals(2, l.farbe);

    hinzufuegen(g.miEgPunktKartesisch, "B", "0", "0");
    hinzufuegen(g.miEgPunktKartesisch, "C", "1", "0");
    // Clicks pick B(0|0) and C(1|0); the ratio 1:2 puts T at x = 1/3.
    anklicken(g.miEgPunktTp, new Schritt[] {knopf("OK", "1:2"), knopf("Hinzuf\u00fcgen", "T")},
        0, 0, 1, 0);
    assertEquals(1 / 3.0, ((Punkt) letztes(0)).x, 1e-12);

    // Unparsable input is reported, and the number of decimals falls back to 10.
    menue(g.miEinstellungNachkomma, knopf("OK", "drei"), meldung("Eingabe abge\u00e4ndert!"));
    assertEquals(10, g.dez);
  }

  @Test
  public void achsenGitterUndRahmen() {
    BufferedImage bild = bild();
    // Pixel x 450 is drawing x = 1, two pixels above the x axis; column 0 is black while the frame
    // is on.
    assertEquals(SCHWARZ, bild.getRGB(450, 398));
    assertEquals(SCHWARZ, bild.getRGB(0, 100));

    // Clearing box 1 turns (450|398) gray, while the x axis at (200|400) stays black.
    menue(g.miEinstellungKosy, d -> {
      ankreuzen(d, 1, false);
      druecken(d, "OK");
    });
    assertEquals(GRAU, bild().getRGB(450, 398));
    assertEquals(SCHWARZ, bild().getRGB(200, 400));

    menue(g.miEinstellungKosy, d -> {
      ankreuzen(d, 0, false);
      druecken(d, "OK");
    });
    // With the axes off, the grid at step indices 10 and 9 and the frame off: y = 0 shows a gray
    // grid line, x = 2 (column 500) has a line but x = 1 (column 450) has none, and column 0 turns
    // white.
    gitter(true, 10, 9);
    menue(g.miEinstellungRahmen);
    bild = bild();
    assertEquals(GRAU, bild.getRGB(200, 400));
    assertEquals(WEISS, bild.getRGB(450, 125));
    assertEquals(GRAU, bild.getRGB(500, 125));
    assertEquals(WEISS, bild.getRGB(0, 125));

    gitter(false, 10, 9);
    assertEquals(WEISS, bild().getRGB(500, 125));
  }

  @Test
  public void beschriftungZiehen() {
    hinzufuegen(g.miEgPunktKartesisch, "A", "1", "1");
    // A's label starts 0.3 units (15 pixels) to the right of A, so a press at (1.3|1) grabs it,
    // and the drag puts it at (2|3).
    klicken(1.3, 1);
    bedienen(() -> g.mouseDragged(maus(MouseEvent.MOUSE_DRAGGED, 2, 3)));
    double[] b = g.zeichnung.objekt(0).positionBeschriftung();
    assertEquals(2, b[0], 1e-9);
    assertEquals(3, b[1], 1e-9);

    // Adding another object must leave A's moved label in place.
    hinzufuegen(g.miEgPunktKartesisch, "B", "5", "5");
    b = g.zeichnung.objekt(0).positionBeschriftung();
    assertEquals(2, b[0], 1e-9);
    assertEquals(3, b[1], 1e-9);
  }
}
