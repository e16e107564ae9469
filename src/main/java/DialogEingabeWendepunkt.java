/**
 * Dialog fuer die Bestimmung eines Wendepunkts eines Funktionsgraphen
 * in einem eingegebenen Intervall.
 * 
 * Anschliessend wird der gefundene Punkt im Punkt-Dialog angezeigt.
 */
public class DialogEingabeWendepunkt extends DialogEingabePunktF {

  /**
   * Konstruktor.
   */
  public DialogEingabeWendepunkt(G2D2 fr, Funktion f, Punkt p) {
    super(fr, f, p);
    // Shown together with the general error text when no inflection point is found.
    hinweis = "Kein Wendepunkt gefunden!";
    setTitle("Eingabe: Wendepunkt eines Funktionsgraphen");
    setVisible(true);
  }
  
  @Override
  protected boolean uebertragenDaten() {
    // Mode 2 searches for an inflection point in the interval.
    return uebertragenDaten(2);
  }
  
}
