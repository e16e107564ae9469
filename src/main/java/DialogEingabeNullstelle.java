/**
 * Dialog fuer die Bestimmung eines Schnittpunkts eines Funktionsgraphen
 * mit der x-Achse in einem eingegebenen Intervall.
 * 
 * Anschliessend wird der gefundene Punkt im Punkt-Dialog angezeigt.
 */
public class DialogEingabeNullstelle extends DialogEingabePunktF {
  
  /**
   * Konstruktor.
   */
  public DialogEingabeNullstelle(G2D2 fr, Funktion f, Punkt p) {
    super(fr, f, p);
    // Shown together with the general error text when no zero is found.
    hinweis = "Kein Schnittpunkt gefunden!";
    setTitle("Eingabe: Schnittpunkt eines Funktionsgraphen mit der x-Achse");
    setVisible(true);
  }
  
  @Override
  protected boolean uebertragenDaten() {
    // Mode 0 searches for a zero of the function itself in the interval.
    return uebertragenDaten(0);
  }
  
}
