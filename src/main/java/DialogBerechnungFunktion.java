import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Parent von Berechnungsdialogen, die sich auf eine Funktion beziehen.
 */
public abstract class DialogBerechnungFunktion extends DialogBerechnung {
   
  /**
   * Funktion, mit der gerechnet wird.
   */
  protected Funktion f;
  
  /**
   * Untere und obere Intervallgrenzen.
   */
  protected double a, b;
  
  /**
   * Eingabefelder für untere und obere Intervallgrenzen.
   */
   protected JTextField tfA, tfB;
  
  /**
   * Label fuer X- und Y-Achsen-Beschriftung.
   */
  protected JLabel lbX, lbY;

  /**
   * Konstruktor.
   * 
   * @param    fr    Parent-Frame
   * @param    i     Index des Objekts in der Zeichnung
   * @param    b     Breite des Fensters
   * @param    h     Hoehe des Fensters
   */
  public DialogBerechnungFunktion(G2D2 fr, int i, int b, int h) {
    super(fr, b, h);
    // f stays null when object i is no Funktion; subclasses must check before using it.
    f = dialogFunktion(i, 200);
  }

  /**
   * Erzeugt ein Label fuer Gleichung einer Funktion.
   * 
   * @param  i  Index des Objekts in der Zeichnung
   * @param  x  x-Koordinate
   * @return die Funktion, oder null, falls das Objekt keine Funktion ist
   */
  protected Funktion dialogFunktion(int i, int x) {
    Objekt o = frame.zeichnung.objekt(i);
    if (!(o instanceof Funktion)) {
      return null;
    }
    Funktion f = (Funktion) o;
    // An empty name gives the plain form "y = term", otherwise "y = name(x) = term".
    boolean name = (f.name.length() > 0);
    hinzufuegen("Gleichung:", 50, 40, 100);
    String s = "y = ";
    if (name) {
      s = s + f.name + "(x) = ";
    }
    hinzufuegen(s + f.term, x, 40, 350);
    return f;
  }

  /**
   * Vertauscht Intervallgrenzen, wenn a > b.
   */
  protected void vertauschenIntervallgrenzen() {
    // Equal bounds are kept unchanged and cause no warning.
    if (a <= b) return;
    warnung("Intervallgrenzen vertauscht!");
    double h = a;
    a = b;
    b = h;
    // Writes the swapped values back so the fields show the bounds actually used.
    setDouble(tfA, a);
    setDouble(tfB, b);
  }
}
