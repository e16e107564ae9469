import javax.swing.JComboBox;

/**
 * Bearbeitung der Standard-Darstellung von Linien-Objekten.
*/
public class DialogDarstellungL extends DialogEinstellungen {

  /**
   * Auswahl des Typs für Linien.
   */
   private JComboBox coTyp;

  /**
   * Konstruktor.
   */
  public DialogDarstellungL(G2D3 fr) {
    super(fr);
    setTitle("Darstellung von Linien");
    setSize(500, 240);
    String s = "Wie sollen Linien normalerweise dargestellt werden?";
    hinzufuegen(s, 100, 40, 400);
    // The current standard line type is preselected, so it must be a valid index into
    // Objekt.TYPEN.
    coTyp = neuesAuswahlfeld(150, 80, 200, Objekt.TYPEN, Objekt.typL);
    hinzufuegenButtons("Abbrechen", "OK", 500, 160);
    setVisible(true);
  }

  /**
   * Übernimmt den gewählten Standard-Typ für Linien.
   * Gibt immer false zurück.
   */
  public boolean uebertragenDaten() {
    // Changes only the default for later lines; existing objects keep their type.
    Objekt.typL = coTyp.getSelectedIndex();
    return false;
  }
  
}
