import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Zusaetzlich zu JDialog:
 * 
 * Hinzufuegen von Komponenten zum Dialogfenster mit expliziter Angabe
 * der Koordinaten und Werte aus Eingabefeldern.
 */
public abstract class DialogDB extends JDialog implements ActionListener {
    
  /**
   * Standard-Schriftart in Menues, Buttons, Eingabe- und Ausgabefeldern.
   */
  private static final Font HELV = new Font("SansSerif",Font.BOLD, 12);
  
  /**
   * Standard-Farbe des Dialogfensterhintergrunds.
   */
  private static final Color FARBE_HINTERGRUND = new Color(192, 192, 255);
  
  /**
   * Farbe fuer Buttons mit positiver Bedeutung.
   */
  private static final Color FARBE_OK = new Color(64, 255, 64);

  /**
   * Farbe fuer Buttons mit negativer Bedeutung.
   */
  private static final Color FARBE_ABBRUCH = new Color(255, 64, 64);

  /**
   * Zugriff auf den Hauptframe.
   */
  protected G2D2 frame;
  
  /**
   * Abbruch- und OK-Button, in den Unterklassen in actionPerformed
   * abgefragt.
   */
  protected JButton bu1, bu2;
  
  /**
   * Zugehoeriges Objekt, falls vorhanden.
   */
  protected Objekt objekt;

  /**
   * Konstruktor.
   * 
   * @param fr Parent-Frame
   * @param o  Objekt, fuer dessen Daten der Dialog zustaendig ist
   */
  public DialogDB(G2D2 fr, Objekt o) {
    // Modal dialog: the constructor of a subclass blocks at setVisible(true) until the dialog is
    // closed.
    super(fr, true);
    frame = fr;
    objekt = o;
    Container cp = getContentPane();
    // Null layout, so every component needs explicit bounds through hinzufuegen.
    cp.setLayout(null);
    cp.setBackground(FARBE_HINTERGRUND);
    setResizable(false);
  }
  
  /**
   * Konstruktor. Fuer Dialoge, die sich nicht auf ein Objekt beziehen.
   * 
   * @param fr Parent-Frame
   */
  DialogDB(G2D2 fr) {
    this(fr, null);
  }
//
//////////////////////////// Objekte hinzufuegen /////////////////////
//

  /**
   * Uebernimmt eine Komponente ins Dialogfenster.
   */
  protected void hinzufuegen(JComponent k, int x, int y, int b, int h) {
    // All components are placed with absolute pixel coordinates and given the common bold font.
    k.setBounds(x, y, b, h);
    k.setFont(HELV);
    if (k instanceof JTextField || k instanceof JComboBox) {
      k.setBackground(Color.white);
      }
    // Check boxes take the dialog background, otherwise they would show as a differently coloured
    // rectangle.
    if (k instanceof JCheckBox) {
      k.setBackground(FARBE_HINTERGRUND);
      }
    getContentPane().add(k);
    // Every button added here reports to this dialog, so actionPerformed must tell buttons apart
    // by event source.
    if (k instanceof JButton) {
      ( (JButton) k).addActionListener(this);
      }
  }

  /**
   * Uebernimmt ein Zeichen als Beschriftung ins Dialogfenster.
   */
  protected void hinzufuegen(char z, int x, int y) {
    // The leading blank shifts the single character slightly right inside its 10 pixel label.
    JLabel lb = new JLabel(" " + z);
    hinzufuegen(lb, x, y, 10, 20);
  }
  /**
   * Uebernimmt eine Zeichenkette als Beschriftung ins Dialogfenster.
   */
  protected void hinzufuegen(String s, int x, int y, int b) {
    JLabel lb = new JLabel(s);
    hinzufuegen(lb, x, y, b, 20);
  }

  /**
   * Erzeugt ein einzeiliges Eingabefeld,
   * belegt es mit der Zeichenkette s und uebernimmt das Objekt
   * ins Dialogfenster.
   * Gibt das Objekt als Ergebnis zurueck.
   */
  protected JTextField neuesEingabefeld(int x, int y, int b, String s) {
    JTextField tf = new JTextField(s);
    hinzufuegen(tf, x, y, b, 20);
    return tf;
  }

  /**
   * Erzeugt ein einzeiliges Eingabefeld,
   * belegt es mit dem Zahlenwert z und uebernimmt das Objekt
   * ins Dialogfenster.
   * Gibt das Objekt als Ergebnis zurueck.
   */
  protected JTextField neuesEingabefeld(int x, int y, int b, double z) {
    JTextField tf = new JTextField();
    setDouble(tf, z);
    hinzufuegen(tf, x, y, b, 20);
    return tf;
  }

  /**
   * Erzeugt ein Auswahlfeld mit den Eintraegen aus t,
   * bestimmt i als aktuelle Auswahl und uebernimmt das Objekt
   * ins Dialogfenster.
   * Gibt das Objekt als Ergebnis zurueck.
   */
  protected JComboBox<String> neuesAuswahlfeld(int x, int y, int b, String[] t, int i) {
    JComboBox<String> co = new JComboBox<>(t);
    // i must be a valid index of t or -1 for no selection; other values make JComboBox throw.
    co.setSelectedIndex(i);
    hinzufuegen(co, x, y, b, 25);
    return co;
  }
  
  /**
   * Erzeugt zwei Buttons im Dialogfenster
   * und bestimmt den zweiten zum Standard-Button.
   */
  protected void hinzufuegenButtons(String s1, String s2, int b, int y) {
    bu1 = new JButton(s1);
    bu1.setBackground(FARBE_ABBRUCH);
    // The cancel button goes to the right of the centre and OK to the left: for width 500 at x 300
    // and x 100.
    hinzufuegen(bu1, b / 2 + 50, y, 100, 30);
    
    bu2 = new JButton(s2);
    bu2.setBackground(FARBE_OK);
    // Enter triggers the second, positive button.
    getRootPane().setDefaultButton(bu2);
    hinzufuegen(bu2, b / 2 - 150, y, 100, 30);
  }
  
  /**
   * Ersetzt im Inhalt eines Eingabefelds das erste Komma durch einen Punkt,
   * damit auch ein Komma als Dezimaltrennzeichen eingegeben werden kann.
   * 
   * @param tf  das Eingabefeld
   * @return    Eingabe mit dem Komma ersetzt durch einen Punkt
   */
   private String inhaltPunktschreibweise(JTextField tf) {
    String s = tf.getText();
    // Only the first comma is replaced: "1,5" becomes "1.5", while "1,234,5" stays unparseable.
    int i = s.indexOf(',');
    if (i >= 0) {
      s = s.substring(0, i) + '.' + s.substring(i+1);
      }
    return s;
  }

//
/////////////// Zahlen-/String-Werte aus Eingabefeldern lesen und schreiben ////
//
  /**
   * Liest und liefert Wert aus Eingabefeld.
   */
  protected double wert(JTextField tf) {
    String s = inhaltPunktschreibweise(tf);
    double wert;
    try {
      // Leading or trailing blanks are accepted by parseDouble; an empty field is not.
      wert = Double.parseDouble(s);
    }
    catch (NumberFormatException nfe) {
      warnung("Fehlerhafte Eingabe abgeändert!");
      // Invalid input is replaced by 0 after a warning, so callers always receive a number.
      wert = 0;
    }
    return wert;
  }

  /**
   * Liest und liefert Wert aus Eingabefeld.
   * Ändert den alten Wert nur, wenn die Monitoranzeige
   * von der Änderung betroffen ist.
   * 
   * Dadurch geht nicht so leicht Rechengenauigkeit verloren.
   */
  protected double wert(JTextField tf, double wert0) {
    String s = inhaltPunktschreibweise(tf);
    double wert;
    try {
      wert = Double.parseDouble(s);
    }
    catch (NumberFormatException nfe) {
      // Invalid input silently keeps the old value, unlike the one-argument wert.
      wert = wert0;
      return wert;
    }
    int n = G2D3.nf.getMinimumFractionDigits();
    // The old value is kept if the difference stays below half a unit of the last shown decimal:
    // with 2 digits a change of at most 0.005 is ignored, so a shown rounded value does not
    // overwrite the more precise stored one.
    if (Math.abs(wert - wert0) > Math.pow(10, -n)/2) {
      return wert;
    }
    else {
      return wert0;
    }
  }

  /**
   * Formatierte Ausgabe einer Zahl.
   */
  protected String format(double z) {
    return G2D2.nf.format(z);
  }
  
  /**
   * Ebenso zum Setzen des Wertes im Eingabefeld.
   */
  protected void setDouble(JTextField tf, double z) {
    tf.setText(G2D2.nf.format(z));
  }

  /**
   * Generiert eine Warnmeldung im Dialogfenster.
   */
  protected void warnung(String s) {
    // Parent null centres the message on the screen rather than over this dialog.
    JOptionPane.showMessageDialog(null, s, "Warnung", JOptionPane.INFORMATION_MESSAGE);
  }
  
  /**
   * Ueberprueft, ob die UPN-Ausdruck hoechstens den als Argument
   * gegebenen Variablennamen var enthaelt
   * 
   * @param   upn     UPN-Ausdruck
   * @param   var     gueltiger Variablenname
   * @return          true, falls die UPN-Ausdruck nur var enthaelt
   */
  protected boolean korrektVar(Vector<String> upn, char var) {
    // A missing expression counts as invalid.
    if (upn == null) return false;
    for (int i = 0; i < upn.size(); i++) {
      String s = upn.elementAt(i);
      // Only one-character tokens are treated as variables; longer tokens such as function symbols
      // are never checked.
      if (s.length() == 1) {
        char ch = s.charAt(0);
        // Upper-case letters and digits are accepted; any lower-case letter other than var makes
        // the expression invalid.
        if (Character.isLowerCase(ch) && (ch != var)) {
          return false;
        }
      }
    }
    return true;
  }
}
