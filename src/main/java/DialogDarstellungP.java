import javax.swing.JComboBox;

/**
 * Bearbeitung der Standard-Darstellung von Punkt-Objekten.
*/
public class DialogDarstellungP extends DialogEinstellungen {

  /**
   * Auswahl des Typs für Punkte.
   */
   private JComboBox coTyp;

  /**
   * Konstruktor.
   */
  public DialogDarstellungP(G2D3 fr) {
    super(fr);
    setTitle("Darstellung von Punkten");
    setSize(500, 240);
    String s = "Wie sollen Punkte normalerweise dargestellt werden?";
    hinzufuegen(s, 100, 40, 400);
    // The current standard point type is preselected and must index Punkt.typen.
    coTyp = neuesAuswahlfeld(150, 80, 200, Punkt.typen, Objekt.typP);
    hinzufuegenButtons("Abbrechen", "OK", 500, 160);
    setVisible(true);
  }

  /**
   * Übernimmt den gewählten Standard-Typ für Punkte.
   * Gibt immer false zurück.
   */
  public boolean uebertragenDaten() {
    // Sets only the default for later points; existing points are left as they are.
    Objekt.typP = coTyp.getSelectedIndex();
    return false;
  }
  
}
