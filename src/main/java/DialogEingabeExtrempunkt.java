/**
 * Dialog fuer die Bestimmung eines Extrempunkts eines Funktionsgraphen
 * in einem eingegebenen Intervall.
 * 
 * Anschliessend wird der gefundene Punkt im Punkt-Dialog angezeigt.
 */
public class DialogEingabeExtrempunkt extends DialogEingabePunktF {
  
  /**
   * Konstruktor.
   */
  public DialogEingabeExtrempunkt(G2D2 fr, Funktion f, Punkt p) {
    super(fr, f, p);
    // Shown together with the general error text when no extremum is found.
    hinweis = "Kein Extrempunkt gefunden!";
    setTitle("Eingabe: Extrempunkt eines Funktionsgraphen");
    setVisible(true);
  }
  
  @Override
  protected boolean uebertragenDaten() {
    // Mode 1 makes the search look for an extremum in the interval.
    return uebertragenDaten(1);
  }
  
}
