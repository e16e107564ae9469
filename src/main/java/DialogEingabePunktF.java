import java.awt.event.ActionEvent;

import javax.swing.JTextField;

/**
 * Abstrakter Parent fuer Dialoge, die einen besonderen Punkt
 * eines Funktionsgraphen (Nullstelle, Extrempunkt, Wendepunkt)
 * in einem eingegebenen Intervall bestimmen.
 */
public abstract class DialogEingabePunktF extends DialogEingabe {

  /**
   * Eingabefelder fuer untere und obere Intervallgrenze der Suche.
   */
   protected JTextField tfA, tfB;
  
  /**
   * Funktion, auf deren Graph der Punkt gesucht wird.
   */
   protected Funktion f;
   
   /**
    * Punkt, dessen Position durch Eingabe berechnet werden soll.
    */
   protected Punkt p;
  
  /**
   * Konstruktor.
   */
  public DialogEingabePunktF(G2D2 fr, Funktion f, Punkt p) {
    // The point p is also the object of the dialog.
    super(fr, p);
    this.f = f;
    this.p = p;
    setSize(500, 260);
    hinzufuegen("Untere Intervallgrenze:", 50, 40, 200);
    // Default search interval is from 0 to 1.
    tfA = neuesEingabefeld(300, 40, 100, 0.0);
    hinzufuegen("Obere Intervallgrenze:", 50, 80, 200);
    tfB = neuesEingabefeld(300, 80, 100, 1.0);
    hinzufuegenButtons("Abbrechen", "OK", 500, 160);
  }
  
  /**
   *  Hilfsmethode fuer abgeleitete Klassen.
   * 
   * @param n  0=Nullstelle, 1=Extremum, 2=Wendepunkt
   */
  protected boolean uebertragenDaten(int n) {
    // Gelesene Grenzen formatiert zurueckschreiben:
    double a = wert(tfA);
    // Writes the value actually used back, so invalid input shows as 0.
    tfA.setText(format(a));
    double b = wert(tfB);
    tfB.setText(format(b));
    // Equal bounds are passed on unchanged.
    if (a > b) {
      warnung("Intervallgrenzen vertauscht!");
      double h = a;
      a = b;
      b = h;
      setDouble(tfA, a);
      setDouble(tfB, b);
    }
    // Position des Punktes in f finden:
    p.x = Parser1.nullstelle(f.upn, n, a, b);
    // NaN means no matching point was found in the interval.
    if (Double.isNaN(p.x)) return false;
    // Y-Koordinate berechnen:
    p.y = Parser.wertX(f.upn, p.x);
    // A point whose function value cannot be computed or is infinite is rejected and leaves p only
    // partly changed.
    if (Double.isNaN(p.y)) return false;
    if (Double.isInfinite(p.y)) return false;
    Objekt.aenderung = true;
    return true;
  }

  /**
   * Reaktion auf Button; nach erfolgreicher Eingabe
   * wird der Punkt-Dialog geoeffnet.
   */
  @Override
  public void actionPerformed(ActionEvent ae) {
    Object o = ae.getSource();
    boolean ok = true;
    if (o == bu2) {
      ok = uebertragenDaten();
      if (ok) {
        Objekt.aenderung = true;
      }
      else {
        String s = "Fehlerhafte Eingabe!";
        if (hinweis != null && !hinweis.equals("")) {
          s = s + "\n" + hinweis;
        }
        warnung(s);
      }
    }
    // Invalid input keeps the dialog open; cancel closes it without opening the point dialog.
    if (ok && (o == bu1 || o == bu2)) {
      setVisible(false);
      dispose();
    }
    if (ok && o == bu2) {
      // Opened only after closing this dialog, so the found point can be edited next.
      frame.dialogPunkt(p);
    }
  }
}
