import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Parent von Dialogen zur Eingabe von Objektdaten.
 * 
 *  Neue Objekte anlegen bzw. existierende aendern.
 */
public abstract class DialogDaten extends DialogDB {
  
  /**
   * Funktionen.
   */
  protected static final String[] listeFunktionen = {
  "",
      "Absolutbetrag", "Quadratwurzel", "e-Funktion", "ln-Funktion",
      "Sinus", "Cosinus", "Tangens", "Arcussinus", "Arcuscosinus", "Arcustangens",
      "Hyperbelsinus", "Hyperbelcosinus", "Hyperbeltangens",
      "Areasinus", "Areacosinus", "Areatangens"
  };

  /**
   * UPN-Symbole der Funktionen.
   */
  protected static final String[] listeSymbole = {
      "",
      "abs", "sqrt", "exp", "ln", "sin", "cos", "tan",
      "arcsin", "arccos", "arctan", "sinh", "cosh", "tanh",
      "arsinh", "arcosh", "artanh"
      };
   
  /**
   * true: Objekt wird neu eingegeben. false: bestehendes Objekt wird geaendert.
   */
  protected boolean neu;
  
  /**
   * Kennzeichnet, ob Dialog-Eingaben manuelle Änderungen bedeuten.
   */
  protected boolean aenderung;
  
  /**
   * Checkbox bei Funktionseingabe.
   */
  protected JCheckBox cbD;
  
  /**
   * Funktionsauswahl bei Funktionseingabe.
   */
  protected JComboBox coFunktionen;
  
  /**
   * Konstruktor.
   * 
   * @param    fr    Parent-Frame
   * @param    i     Index des ggf. zu aendernden Objekts
   * @param    n     true: neu; false: aendern
   */
  public DialogDaten(G2D2 fr, int i, boolean n) {
    super(fr);
    neu = n;
    // When an object is changed a new version is created first, so cancelling or failed input can
    // discard it.
    if (!n) fr.neueVersion();
    // A negative index leaves objekt null, which is the case for new objects.
    if (i >= 0) objekt = fr.zeichnung.objekt(i);

    // Bei Schliessen des Fensters die neue Version wieder verwerfen:
    G2D f = (G2D) fr;
    addWindowListener(new WindowAdapter() { 
      public void windowClosing(WindowEvent we) {
        // Closing by the window button discards the latest version in both modes, like cancelling.
        f.loeschenNeueVersion();
      }
    });
  }
  
  /**
   * Konstruktor für neue Objekte.
   * 
   * @param    fr    Parent-Frame
   */
  public DialogDaten(G2D2 fr) {
    this(fr, -1, true);
  }
  
  /**
   * Uebertraegt die in der Dialogbox eingetragenen Daten
   * in das neu eingegebene oder geaenderte Objekt.
   * 
   * Wird in den Unterklassen passend definiert.
   * 
   * Wenn die Eingabe nicht vollstaendig
   * oder nicht korrekt ist, wird false zurueckgegeben.
   */
  protected abstract boolean uebertragenDaten();


  /**
   * Erzeugt ein einzeiliges Eingabefeld fuer den Namen,
   * belegt es mit der Zeichenkette n und uebernimmt das Objekt
   * ins Dialogfenster.
   * Gibt das Objekt als Ergebnis zurueck.
   */
  protected JTextField eingabeName(int y, String n) {
    hinzufuegen("Name:", 50, y, 100);
    return neuesEingabefeld(200, y, 250, n);
  }
  
  /**
   * Erzeugt ein Auswahlfeld fuer den Typ
   */
  protected JComboBox auswahlTyp(int y, int t) {
    hinzufuegen("Typ:", 50, y, 100);
    return neuesAuswahlfeld(200, y, 250, Objekt.TYPEN, t);
  }

  /**
   * Erzeugt ein Auswahlfeld fuer die Farbe
   */
  protected JComboBox auswahlFarbe(int y, int f) {
    hinzufuegen("Farbe:", 50, y, 100);
    return neuesAuswahlfeld(200, y, 250, Objekt.FARBEN, f);
  }

  /**
   * Liest neuen Zahlenwert aus Feld,
   * setzt aenderung und gibt neuen Wert zurueck.
   */
  protected double neuerWert(JTextField tf, double w0) {
    double w = wert(tf, w0);
    if (w != w0) aenderung = true;
    return w;
  }  
  
  /**
   * Liest neuen Auswahlindex aus Feld,
   * setzt aenderung und gibt neuen Wert zurueck.
   */
  protected int neuerWert(JComboBox co, int w0) {
    int w = co.getSelectedIndex();
    if (w != w0) aenderung = true;
    return w;
  }  
  
  /**
   * Liest neuen String aus Feld,
   * setzt aenderung und gibt neuen String zurueck.
   */
  protected String neuerWert(JTextField tf, String s0) {
    String s = tf.getText();
    // Whitespace is compared as typed, so adding a blank counts as a change.
    if (!s.equals(s0)) aenderung = true;
    return s;
  }  
  
  /**
   * Reaktion auf Button.
   */
  public void actionPerformed(ActionEvent ae) {
    boolean ok = true;
    Object o = ae.getSource();
    
    // For a new object the first button cancels and discards the version.
    if (o == bu1 && neu) { // Abbrechen bei neuem Objekt
      frame.loeschenNeueVersion();
    }
    else if (o == bu1 && !neu) { // Loeschen bei bestehendem Objekt
      // For an existing object the first button deletes it from the current, already new version.
      int i = frame.zeichnung.index(objekt);
      frame.zeichnung.loeschen(i);
      Objekt.aenderung = true;
    }
    else if (o == bu2 && neu) { // OK bei neuem Objekt
      ok = uebertragenDaten();
      if (!ok) {
        frame.loeschenNeueVersion();
      }
      else {
        Objekt.aenderung = true;
      }
    }
    else if (o == bu2 && !neu) { // OK bei geaendertem Objekt
      ok = uebertragenDaten();
      // An OK without any real change also discards the version, so no empty undo step remains.
      if (ok && aenderung) {
        Objekt.aenderung = true;
      }
      else {
        frame.loeschenNeueVersion();
      }
    }

    // Fensterverwaltung:
    // Ausnahme: Checkbox und Funktionsauswahl im Funktionsdialog
    //           lassen den Dialog offen
    if ( this instanceof DialogFunktion &&
      (o == cbD || o == coFunktionen) ) {
      }
    else {
      setVisible(false);
      dispose();
    }
  }
 
}
