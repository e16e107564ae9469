import java.util.Vector;

/**
 * Dialog fuer die Bestimmung eines Schnittpunkts zweier Funktionsgraphen
 * in einem eingegebenen Intervall.
 * 
 * Anschliessend wird der gefundene Punkt im Punkt-Dialog angezeigt.
 */
public class DialogEingabeSchnittpunktFktGraphen extends DialogEingabePunktF {

  /**
   * Konstruktor.
   */
  public DialogEingabeSchnittpunktFktGraphen(G2D2 fr, Punkt p) {
    // The search is made on Objekt.f1; f1 and f2 must be set before this dialog is opened.
    super(fr, Objekt.f1, p);
    hinweis = "Kein Schnittpunkt gefunden!";
    setTitle("Eingabe: Schnittpunkt zweier Funktionsgraphen");
    setVisible(true);
  }
  
  @Override
  protected boolean uebertragenDaten() {
    // Gelesene Grenzen formatiert zurueckschreiben:
    double a = wert(tfA);
    tfA.setText(format(a));
    double b = wert(tfB);
    tfB.setText(format(b));
    if (a > b) {
      warnung("Intervallgrenzen vertauscht!");
      double h = a;
      a = b;
      b = h;
      setDouble(tfA, a);
      setDouble(tfB, b);
    }

    // Identical functions would give zero everywhere, so no single intersection exists.
    if (Objekt.f1 == Objekt.f2) {
      hinweis = "Gleiche Funktionen!";
      return false;
    }
    Vector<String> upn1 = Objekt.f1.upn;
    Vector<String> upn2 = Objekt.f2.upn;
    
    // Nullstellen von f1 - f2 finden:
    Vector<String> upn = Parser.kopie(upn1);
    upn.addAll(upn2);
    // In postfix notation f1 f2 di gives the difference f1 - f2; its zeros are the intersections.
    upn.add("di");
    p.x = Parser1.nullstelle(upn, a, b);
    if (Double.isNaN(p.x)) return false;
    // The y value is computed from f1 alone, since the difference is 0 there.
    p.y = Parser.wertX(upn1, p.x);
    if (Double.isNaN(p.y)) return false;
    if (Double.isInfinite(p.y)) return false;
    Objekt.aenderung = true;
    return true;
  }
}
