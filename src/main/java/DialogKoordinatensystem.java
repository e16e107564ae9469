import javax.swing.JCheckBox;
import javax.swing.JComboBox;

/** Dialog fuer die Einstellung des Kartesischen Koordinatensystems.
  */
public class DialogKoordinatensystem extends DialogEinstellungen
{  /** Die Checkbox, die festlegt, ob ein Koordinatensystem gezeichnet wird.
     */
  @SuppressWarnings("CanBeFinal")
  private JCheckBox cbKosy;
  /** Die Checkbox, die festlegt, ob die Achsen mit Zahlen beschriftet werden sollen.
    */
  @SuppressWarnings("CanBeFinal")
  private JCheckBox cbTicks;
  /** Auswahlfeld fuer die Schrittweite der Beschriftung in x-Richtung.
   */
  @SuppressWarnings("CanBeFinal")
  private JComboBox coTicksX;
  /** Auswahlfeld fuer die Schrittweite der Beschriftung in y-Richtung.
   */
  @SuppressWarnings("CanBeFinal")
  private JComboBox coTicksY;
  /** Der Konstruktor besetzt die Eingabefelder mit den aktuellen
    * Werten der Zeichnung.
    * @param fr    Der Bezug zum Hauptfenster.
    */
  public DialogKoordinatensystem(G2D3 fr)
  {  super(fr);
     setTitle("Kartesisches Koordinatensystem");
     setSize(700,300);
     Zeichnung z = frame.zeichnung;
     cbKosy = new JCheckBox("Kartesisches Koordinatensystem zeichnen",z.kosy);
     hinzufuegen(cbKosy,50,40,300,20);
     cbTicks = new JCheckBox("Beschriftung der Achsen",z.ticks);
     hinzufuegen(cbTicks,50,100,200,20);
     hinzufuegen("Schrittweite in x-Richtung",300,100,200);
     coTicksX = auswahlfeldSchrittweite(z.dxTicks);
     hinzufuegen(coTicksX,550,100,100,20);
     hinzufuegen("Schrittweite in y-Richtung",300,140,200);
     coTicksY = auswahlfeldSchrittweite(z.dyTicks);
     hinzufuegen(coTicksY,550,140,100,20);
     hinzufuegenButtons("Abbrechen","OK",700,220);
     setVisible(true);
  }
  /** Nimmt die geaenderten Einstellungen des Koordinatensystems entgegen.
    * @return    true, wenn mindestens ein Wert geaendert wurde,
    *            false sonst.
    */
  public boolean uebertragenDaten()
  {  Zeichnung zAlt = frame.zeichnung;
     // zAlt must be read before neueVersion. The comparisons below can only detect a change if
     // frame.zeichnung then refers to a separate object.
     frame.neueVersion();
     Zeichnung z = frame.zeichnung;
     z.kosy = cbKosy.isSelected();
     z.ticks = cbTicks.isSelected();
     /* Ermittlung der gewaehlten Schrittweiten: */
     int indexX = coTicksX.getSelectedIndex();
     int indexY = coTicksY.getSelectedIndex();
     // The selected index is used directly as an index into abst, so the entries of both fields
     // must stay in the same order as abst. An index of -1 (nothing selected) would be out of
     // range.
     z.dxTicks = abst[indexX];
     z.dyTicks = abst[indexY];
     // The first differing value decides the result, so the order of these checks does not change
     // the outcome.
     if(z.kosy != zAlt.kosy) return true;
     if(z.ticks != zAlt.ticks) return true;
     if(z.dxTicks != zAlt.dxTicks) return true;
     if(z.dyTicks != zAlt.dyTicks) return true;
     /* Es wurde keine Aenderung vorgenommen. */
     return false;
  }
}
