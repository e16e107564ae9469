import java.awt.event.ActionEvent;

/**
 * Abstrakter Parent von Eingabedialogen, die erst bei korrekter
 * Eingabe geschlossen werden.
 */
public abstract class DialogEingabe extends DialogDB {
  
  /**
   * Extra line added to the error message; null or empty shows only the general text.
   */
  protected String hinweis;

  /**
   * Konstruktor.
   * 
   * @param    fr    Parent-Frame
   * @param    o     Objekt, fuer das der Dialog zustaendig ist
   */
  public DialogEingabe(G2D2 fr, Objekt o) {
    super(fr, o);
  }
  
  /**
   * Die Methode uebertraegt die im Dialogfenster eingetragenen Daten
   * in das Objekt.
   * Sie muss true oder false zurueckgeben, je nachdem, ob die
   * Eingabe korrekt war oder nicht.
   * Ergebnis false verhindert das Beenden des Dialogs.
   */
  protected abstract boolean uebertragenDaten();

  /**
   * Reaktion auf Button.
   */
  public void actionPerformed(ActionEvent ae) {
    Object o = ae.getSource();
    
    boolean ok = true;
      
    if (o == bu2) { // Ueberschreiben und Beenden
      ok = uebertragenDaten();
      if (ok) {
        Objekt.aenderung = true;
      }
      else {
        String s = "Fehlerhafte Eingabe!";
        // An empty or missing hint adds nothing to the message.
        if (hinweis != null && !hinweis.equals("")) {
          s = s + "\n" + hinweis;
        }
        warnung(s);
      }
    }
    
    // Fensterverwaltung: 
    // Wenn Ueberschreiben fehlerhaft: Dialog nicht beenden
    if (!ok) {
      return;
    }
    // Other event sources leave the dialog open.
    if (o == bu1 || o == bu2) {
      setVisible(false);
      dispose();
    }
  }
}
