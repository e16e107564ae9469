/*
 * Checks the main window right after start: the order of the seven menu titles, the default view
 * from −8 to 8 on both axes, the width of the drawing area, the colours of axes, grid and
 * background in the rendered image, and the text of the version dialog.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.JMenuBar;

import org.junit.Test;

/** Start und Information → Version. */
public class StartTest extends Bedienung {

  @Test
  public void fensterMitMenuesAchsenUndVersion() {
    JMenuBar mb = g.getJMenuBar();
    String[] menues = {"Datei", "Bearbeiten", "Einstellungen", "Eingabe", "Daten",
        "Messung/Berechnung", "Information"};
    assertEquals(menues.length, mb.getMenuCount());
    for (int i = 0; i < menues.length; i++) assertEquals(menues[i], mb.getMenu(i).getText());

    Zeichnung z = g.zeichnung;
    assertEquals(-8, z.xMin, 0);
    assertEquals(8, z.xMax, 0);
    assertEquals(-8, z.yMin, 0);
    assertEquals(8, z.yMax, 0);
    // The 16 units map to 800 pixels, 50 per unit, and the area is one pixel wider.
    assertEquals(800, g.zf.getPreferredSize().width - 1);

    // x-Achse in Zeile 400, y-Achse in Spalte 400, Gitterlinie bei x = 1 (Spalte 450)
    BufferedImage bild = bild();
    assertEquals(Color.black.getRGB(), bild.getRGB(200, 400));
    assertEquals(Color.black.getRGB(), bild.getRGB(400, 200));
    // Row 125 is y = 5.5, between horizontal grid lines, so column 450 shows only the line x = 1,
    // and column 475 (x = 1.5) is background.
    assertEquals(Color.lightGray.getRGB(), bild.getRGB(450, 125));
    assertEquals(Color.white.getRGB(), bild.getRGB(475, 125));

    menue(g.miInfoVersion, d -> {
      assertTrue(text(d).contains("Geometrische Zeichnungen und Berechnungen"));
      druecken(d, "OK");
    });
  }
}
