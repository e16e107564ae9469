/*
 * Exercises the file menu: saving and reopening drawings with their view settings, the g2d.ini
 * line written on exit, and PNG, LaTeX, SVG and print output. Each result is checked by reading
 * the written file or image back. File choosers are served by datei, and ohneExit keeps the JVM
 * alive when the program ends. Expected pixel values use the default view from -8 to 8 at 50
 * pixels per unit, where drawing point (x|y) becomes pixel (50*(x+8), 50*(8-y)).
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Datei-Menue. */
public class DateiTest extends Bedienung {

  /**
   * A fresh directory for each test's files; JUnit deletes it afterwards.
   */
  @Rule
  public TemporaryFolder ordner = new TemporaryFolder();

  /**
   * The toString form of every object in drawing order, so whole drawings can be compared before
   * and after a save/open round trip.
   */
  private List<String> objekte() {
    List<String> liste = new ArrayList<>();
    for (int i = 0; i < g.zeichnung.zahlObjekte(); i++) liste.add("" + g.zeichnung.objekt(i));
    return liste;
  }

  /**
   * Uses the same min and max for both axes, with the unit in pixels last.
   */
  private void bereich(String min, String max, String pix) {
    menue(g.miEinstellungBereich, knopf("OK", min, max, min, max, pix));
  }

  /** Sichtbarer Punkt P(2|3), Kreis (1|1) r=2 und unsichtbarer Kreis (-3|-3) r=1. */
  private void sichtbarUndUnsichtbar() {
    menue(g.miEgPunktKartesisch, d -> {
      eintragen(d, "P", "2", "3");
      auswahl(d, 0).setSelectedIndex(1);
      druecken(d, "Hinzuf\u00fcgen");
    });
    hinzufuegen(g.miEgKreisKartesisch, "k", "1", "1", "2");
    menue(g.miEgKreisKartesisch, d -> {
      eintragen(d, "u", "-3", "-3", "1");
      // Index 0 in the first combo box of the circle dialog is what keeps u out of every export
      // below.
      auswahl(d, 0).setSelectedIndex(0);
      druecken(d, "Hinzuf\u00fcgen");
    });
  }

  @Test
  public void speichernNeuOeffnenUndIni() throws Exception {
    // One object of each kind, a text containing colons, and non-default range, grid and frame
    // settings; all of them must survive the file.
    File t = new File(ordner.getRoot(), "t.gzp");
    hinzufuegen(g.miEgPunktKartesisch, "A", "1", "2");
    hinzufuegen(g.miEgLinieKartesisch, "g", "0", "0", "1", "1");
    hinzufuegen(g.miEgKreisKartesisch, "k", "1", "1", "2", "30", "90");
    hinzufuegen(g.miEgEllipseKartesisch, "e", "0", "0", "3", "2", "10");
    hinzufuegen(g.miEgParabelKartesisch, "p", "0", "0", "1", "20");
    hinzufuegen(g.miEgHyperbelKartesisch, "h", "0", "0", "2", "1", "0");
    hinzufuegen(g.miEgWinkelKartesisch, "w", "0", "0", "30", "50");
    hinzufuegen(g.miEgKurveFkt, "f", "x^2");
    hinzufuegen(g.miEgKurvePar, "c", "cos(t)", "sin(t)", "0", "6");
    hinzufuegen(g.miEgKurvePk, "r", "1", "0", "3");
    hinzufuegen(g.miEgText, "Zeit: 12:30", "2", "3");
    bereich("-10", "10", "40");
    gitter(true, 10, 8);
    menue(g.miEinstellungRahmen);
    List<String> vorher = objekte();
    assertEquals(11, vorher.size());

    menue(g.miDateiSpeichernUnter, datei(t));
    assertTrue(t.exists());

    // B marks the drawing as changed, so Neu warns first; Nein discards it without saving.
    hinzufuegen(g.miEgPunktKartesisch, "B", "5", "5");
    menue(g.miDateiNeu, d -> {
      assertEquals("Warnung: Die Zeichnung wurde ver\u00e4ndert.", d.getTitle());
      druecken(d, "Nein");
    });
    assertEquals(0, g.zeichnung.zahlObjekte());
    // Different settings, so reopening has to restore range, grid and frame from the file.
    bereich("-8", "8", "50");
    gitter(false, 9, 9);
    menue(g.miEinstellungRahmen);

    menue(g.miDateiOeffnen, datei(t));
    // The 20-unit span at 40 pixels per unit gives 20*40+1 = 801 pixels; grid step indices 10 and
    // 8 give spacings 2 and 0.5, and the frame toggled twice is off again.
    assertEquals(vorher, objekte());
    Text text = (Text) g.zeichnung.objekt(10);
    assertEquals("Zeit: 12:30", text.text);
    assertEquals(2, text.x, 0);
    assertEquals(3, text.y, 0);
    Zeichnung z = g.zeichnung;
    assertEquals(-10, z.xMin, 0);
    assertEquals(10, z.yMax, 0);
    assertEquals(40, z.pix, 0);
    assertEquals(801, g.zf.getPreferredSize().width);
    assertTrue(z.gitter);
    assertEquals(2, z.dxGitter, 0);
    assertEquals(0.5, z.dyGitter, 0);
    assertFalse(g.rahmen);
    assertFalse(g.miEinstellungRahmen.isSelected());

    hinzufuegen(g.miEgPunktKartesisch, "Z", "4", "4");
    // Saving to the already known file asks for confirmation and names the file; each object is
    // written with name=...; fields.
    menue(g.miDateiSpeichern, d -> {
      assertTrue(text(d).contains("t.gzp"));
      druecken(d, "Ja");
    });
    assertTrue(new String(Files.readAllBytes(t.toPath()), "UTF-8").contains("name=Z;"));

    // Ending the program writes the open file's path into g2d.ini; ohneExit swallows the
    // SecurityException raised by the exit call.
    ohneExit(() -> menue(g.miDateiEnde));
    assertEquals("file=" + t.getAbsolutePath(), ini());

    // A restarted instance closed through the window button must write the same line.
    g = starten(meldung("INI-Datei nicht korrekt geladen!"));
    menue(g.miDateiOeffnen, datei(t));
    ohneExit(() -> bedienen(() -> g.dispatchEvent(new WindowEvent(g,
        WindowEvent.WINDOW_CLOSING))));
    assertEquals("file=" + t.getAbsolutePath(), ini());
  }

  /**
   * Reads the first line of g2d.ini in the working directory, the same file that starten deletes.
   */
  private static String ini() throws Exception {
    return Files.readAllLines(new File("g2d.ini").toPath()).get(0);
  }

  @Test
  public void pngExport() throws Exception {
    sichtbarUndUnsichtbar();
    // The name has no extension; the export appends .png.
    File f = new File(ordner.getRoot(), "bild");
    menue(g.miDateiPNG, datei(f));
    BufferedImage bild = ImageIO.read(new File(ordner.getRoot(), "bild.png"));
    // 801 by 801 pixels for the default 16-unit span; (500|250) is P(2|3) and must be black, while
    // (505|265) next to it stays white.
    assertEquals(801, bild.getWidth());
    assertEquals(801, bild.getHeight());
    assertEquals(Color.black.getRGB(), bild.getRGB(500, 250));
    assertEquals(Color.white.getRGB(), bild.getRGB(505, 265));
  }

  @Test
  public void latexExport() throws Exception {
    sichtbarUndUnsichtbar();
    hinzufuegen(g.miEgKurveFkt, "", "sgnl(x)");
    File f = new File(ordner.getRoot(), "z.tex");
    menue(g.miDateiLATEX, datei(f));
    String tex = new String(Files.readAllBytes(f.toPath()), "UTF-8");
    // Coordinates are written with five decimals; P is a filled 0.8 mm circle, u is left out, and
    // sgnl(x) becomes the PostScript x dup abs div.
    assertTrue(tex.contains("\\begin{pspicture}(-8.00000,-8.00000)(8.00000,8.00000)"));
    assertTrue(tex.contains("\\rput(2.00000,3.00000){\\pscircle*{0.8mm}"));
    assertTrue(tex.contains("\\pscircle(1.00000,1.00000){2.00000}"));
    assertFalse(tex.contains("(-3.00000,-3.00000)"));
    assertTrue(tex.contains("{x dup abs div}"));
  }

  @Test
  public void svgExport() throws Exception {
    sichtbarUndUnsichtbar();
    // Graph mit Luecke, Kurve und Polarkurve, die am Anfang undefiniert sind
    hinzufuegen(g.miEgKurveFkt, "", "sqrt(x^2-4)");
    hinzufuegen(g.miEgKurvePar, "", "sqrt(t)", "t", "-1", "4");
    hinzufuegen(g.miEgKurvePk, "", "sqrt(w-1)", "0", "3");
    File f = new File(ordner.getRoot(), "z.svg");
    menue(g.miDateiSVG, datei(f));
    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f);
    // The SVG width is 800, one less than the PNG.
    assertEquals("800", doc.getDocumentElement().getAttribute("width"));
    NodeList kreise = doc.getElementsByTagName("circle");
    List<String> mitten = new ArrayList<>();
    for (int i = 0; i < kreise.getLength(); i++) {
      Element e = (Element) kreise.item(i);
      mitten.add(e.getAttribute("cx") + "," + e.getAttribute("cy") + "," + e.getAttribute("r"));
    }
    // k's centre (1|1) maps to (450|350) with radius 2*50 = 100; u would be (250|550) with radius
    // 50 and must be missing.
    assertTrue(mitten.toString(), mitten.contains("450.0,350.0,100.0"));
    assertFalse(mitten.toString(), mitten.contains("250.0,550.0,50.0"));
    assertTrue(new String(Files.readAllBytes(f.toPath()), "UTF-8")
        .contains("translate(500.0,250.0)"));
    NodeList pfade = doc.getElementsByTagName("path");
    // Expected endpoints: the graph at x = 8 has y = sqrt(60) ≈ 7.746, so pixel y = 50*(8-7.746) =
    // 12.7. The curve at t = 4 is (2|4), pixel (500|200). The polar curve at w = 3 has r =
    // sqrt(2), point ≈ (-1.40|0.20), pixel (330|390). Only the graph has two subpaths, one on each
    // side of its gap.
    String[] enden = {" 800.0,12.7", " 500.0,200.0", " 330.0,390.0"};
    for (int i = 0; i < 3; i++) {
      String d = ((Element) pfade.item(i)).getAttribute("d");
      assertTrue(d, d.endsWith(enden[i]) && !d.contains("NaN"));
      assertEquals(d, i == 0 ? 2 : 1, d.split("M").length - 1);
    }
  }

  @Test
  public void druckeinstellungenUndDruckseite() throws Exception {
    sichtbarUndUnsichtbar();
    hinzufuegen(g.miEgPunktKartesisch, "Q", "-2", "-2");
    // 0,5 is accepted; 3 is rejected with a message, and the unit becomes 1.
    menue(g.miDateiDruckEinst, knopf("OK", "0,5"));
    assertEquals(0.5, g.cm, 0);
    menue(g.miDateiDruckEinst, knopf("OK", "3"),
        meldung("Die eingegebene L\u00e4ngeneinheit"));
    assertEquals(1, g.cm, 0);

    // Seite wie nach dem Seitendialog in G2D.drucken, gedruckt in ein Bild statt auf Papier
    PageFormat pf = new PageFormat();
    // Sets the private page fields through reflection from a default PageFormat; the field names
    // must match those declared in G2D exactly.
    for (String[] feld : new String[][] {{"ptLinks", "X"}, {"ptOben", "Y"},
        {"ptBreite", "Width"}, {"ptH\u00f6he", "Height"}}) {
      Field f = G2D.class.getDeclaredField(feld[0]);
      f.setAccessible(true);
      f.setInt(g, (int) (double) PageFormat.class.getMethod("getImageable" + feld[1])
          .invoke(pf));
    }
    // 612 by 792 points is the default Letter paper of PageFormat; it is filled white so untouched
    // pixels read white.
    BufferedImage seite = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
    Graphics2D g2 = seite.createGraphics();
    g2.setColor(Color.white);
    g2.fillRect(0, 0, 612, 792);
    // Das Drucksystem fragt Seite 0 oft mehrmals an, jeweils mit frischer Grafik
    Graphics2D nochmal = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB).createGraphics();
    int[] ergebnis = new int[3];
    // A static flag, set only around the print calls and reset so later tests see it off.
    G2D.drucker = true;
    bedienen(() -> {
      ergebnis[0] = g.print(g2, pf, 0);
      ergebnis[1] = g.print((Graphics2D) nochmal.create(), pf, 0);
      ergebnis[2] = g.print((Graphics2D) nochmal.create(), pf, 1);
    });
    G2D.drucker = false;
    assertEquals(Printable.PAGE_EXISTS, ergebnis[0]);
    assertEquals(Printable.PAGE_EXISTS, ergebnis[1]);
    assertEquals(Printable.NO_SUCH_PAGE, ergebnis[2]);
    // P(2|3) liegt 10 cm rechts und 5 cm unter der linken oberen Ecke (72|72)
    assertEquals(Color.black.getRGB(), seite.getRGB(72 + 290, 72 + 142));
    assertEquals(Color.white.getRGB(), seite.getRGB(72 + 290, 72 + 160));
    // Printing must leave the stored types unchanged: 129 for P and 128 for Q.
    assertEquals(129, g.zeichnung.objekt(0).typ);
    assertEquals(128, g.zeichnung.objekt(3).typ);
  }
}
