import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Bearbeitung der Umrechnungsfaktoren fuer das Drucken.
*/
public class DialogDruckeinstellungen extends DialogEinstellungen {

  /**
   * Obere Grenze der Abmesungen in cm wegen der Papiergroesse.
   */
  private static final double MAXCM1 = 16;
  /**
   * Limit in y direction; MAXCM1 applies to x.
   */
  private static final double MAXCM2 = 24;

  /**
   * Eingabefeld für Längeneinheit beim Drucker.
  */
   private JTextField tfLEDr;
   
   /**
    * Information über Abmessung des bedruckten Bereichs.
    */
   private JLabel lbBreite;

  /**
   * Konstruktor.
   */
  public DialogDruckeinstellungen(G2D2 fr) {
    super(fr);
    setTitle("Druck-Einstellungen");
    setSize(500, 360);
    Zeichnung z = frame.zeichnung;
    double cm  = ((G2D) frame).cm;

    hinzufuegen("Längeneinheit Drucker:", 50, 40, 150);
    tfLEDr = neuesEingabefeld(250, 40, 120, cm);
    hinzufuegen("cm", 400, 40, 50);

    hinzufuegen("Abmessungen des bedruckten Bereichs:", 50, 100, 400);
    hinzufuegen("Breite:", 100, 140, 100);
    // Printed width is unit times drawing range: 1 cm per unit and x from -5 to 5 gives 10 cm.
    String s = format(cm * (z.xMax- z.xMin));
    hinzufuegen(s, 250, 140, 100);
    hinzufuegen("cm", 400, 140, 50);
    
    hinzufuegen("Höhe:", 100, 180, 100);
    s = format(cm * (z.yMax- z.yMin));
    hinzufuegen(s, 250, 180, 100);
    hinzufuegen("cm", 400, 180, 50);

    hinzufuegenButtons("Abbrechen", "OK", 500, 260);
    setVisible(true);
  }

  /**
   * Liefert den groessten gestatteten Wert fuer die Laengeneinheit beim Drucken.
   * Es muss sichergestellt werden, dass innerhalb der
   * Grenzen MAXCM1 (in x-Richtung) und MAXCM2 (in y-Richtung) gezeichnet wird.
   */
  private double maxLEDr(Zeichnung z) {
    // Range 0 divides to infinity, so the limit then comes only from the other direction.
    double max1 = MAXCM1 / (z.xMax - z.xMin);
    double max2 = MAXCM2 / (z.yMax - z.yMin);
    // The smaller factor keeps both sides on paper: a range of 10 by 10 gives min(1.6, 2.4) = 1.6
    // cm.
    return Math.min(max1, max2);
  }

  /**
   * Übernimmt die eingegebene Längeneinheit für den Drucker.
   */
  public boolean uebertragenDaten() {
    G2D fr = (G2D) frame;
    if (fr == null) return false;
    double max = maxLEDr(fr.zeichnung); // Max. Wert der Laengeneinh. beim Drucken
    double w = wert(tfLEDr);
    boolean korrigiert = false;
    // Zero, negative or invalid input (read as 0) keeps the previous unit.
    if (w <= 0) {
      w = fr.cm;
      korrigiert = true;
    }
    if (w > max) {
      w = max;
      korrigiert = true;
    }
    fr.cm = w;
    // Converts to points: 1 cm per unit gives 72 / 2.54, about 28.35 pt.
    fr.pt = fr.cm * 72 / 2.54; // 1 pt = 1/72 Inch = 2.54/72 cm
    if (korrigiert) {
      warnung(" Die eingegebene Längeneinheit \n wurde korrigiert. ");
    }
    // Always false: the setting is saved, but the caller is not told of a drawing change.
    return false;
 }
  
}
