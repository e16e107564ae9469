import javax.swing.JTextField;

/**
 * Bearbeitung der Zeichnungseinstellungen
 */
public class DialogBereich extends DialogEinstellungen {

  /**
   * Eingabefelder für linken, rechten, unteren und oberen Rand
   * der Zeichenflaeche
   * in der Zeichnung-Verwaltung.
    */
   private JTextField tfXMin, tfXMax, tfYMin, tfYMax;
   
   /**
    * Eingabefeld für Längeneinheit auf dem Monitor.
    */
   private JTextField tfLEMon;

  /**
   * Konstruktor.
   */
  public DialogBereich(G2D3 fr) {
    super(fr);
    setTitle("Eingabe des gezeichneten Bereichs");
    setSize(500, 400);
    Zeichnung z = frame.zeichnung;

    hinzufuegen("Linker Rand:", 50, 40, 100);
    tfXMin = neuesEingabefeld(250, 40, 200, z.xMin);

    hinzufuegen("Rechter Rand:", 50, 80, 100);
    tfXMax = neuesEingabefeld(250, 80, 200, z.xMax);

    hinzufuegen("Unterer Rand:", 50, 120, 100);
    tfYMin = neuesEingabefeld(250, 120, 200, z.yMin);

    hinzufuegen("Oberer Rand:", 50, 160, 100);
    tfYMax = neuesEingabefeld(250, 160, 200, z.yMax);

    hinzufuegen("Längeneinheit Monitor:", 50, 220, 150);
    tfLEMon = neuesEingabefeld(250, 220, 120, z.pix);
    hinzufuegen("Pixel", 400, 220, 50);
    
    hinzufuegenButtons("Abbrechen", "OK", 500, 300);
    setVisible(true);
  }

  /**
   * Überträgt Eingaben in den Dialog-Eingabefeldern in eine neue Version
   * der Zeichnung und erneuert die Zeichenflaeche.
   * Gibt das Ergebnis der Erneuerung zurück, wenn sich der Bereich oder die
   * Längeneinheit auf dem Monitor verändert hat, sonst false.
   */
  public boolean uebertragenDaten() {
    // The old drawing is kept to detect afterwards whether anything visible changed.
    Zeichnung z0 = frame.zeichnung;
    // Creates a new version, so the edits below go to the copy and not to z0.
    frame.neueVersion();
    Zeichnung z = frame.zeichnung;
    
    z.xMin = wert(tfXMin);
    z.xMax = wert(tfXMax);
    if (z.xMin > z.xMax) {
      double h = z.xMin;
      z.xMin = z.xMax;
      z.xMax = h;
      warnung("Linke und rechte Grenze\n" +
          "wurden vertauscht.");
    }
    
    z.yMin = wert(tfYMin);
    z.yMax = wert(tfYMax);
    if (z.yMin > z.yMax) {
      double h = z.yMin;
      z.yMin = z.yMax;
      z.yMax = h;
      warnung("Untere und obere Grenze\n" +
          "wurden vertauscht.");
    }
    
    // The limit depends on the swapped, ordered bounds, so it must be computed after both swaps.
    double max = frame.maxPix(z.xMin, z.xMax, z.yMin, z.yMax);
    z.pix = wert(tfLEMon);
    boolean korrigiert = false;

    // Clamps the unit to the range 10 % to 100 % of max; with max 80 an input of 5 becomes 8 and
    // 100 becomes 80.
    if (z.pix < 0.1 * max) {
      z.pix = 0.1 * max;
      korrigiert = true;
    }
    if (z.pix > max) {
      z.pix = max;
      korrigiert = true;
    }
    if (korrigiert) {
      warnung("Die eingegebene Längeneinheit\n" +
          "wurde korrigiert.");
    }

    // The surface is rebuilt even when nothing changed, but its result is only reported when a
    // bound or the unit differs.
    boolean ok = frame.erneuernZeichenflaeche(z);
    if (z.xMin != z0.xMin) return ok;
    if (z.xMax != z0.xMax) return ok;
    if (z.yMin != z0.yMin) return ok;
    if (z.yMax != z0.yMax) return ok;
    if (z.pix  != z0.pix) return ok;
    return false;
  }
  
}
