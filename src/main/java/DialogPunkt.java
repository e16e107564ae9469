import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

/** Dialog fuer die Eingabe der Daten eines neuen Punkts oder fuer die Aenderung dieser
  * Daten.
  */
public class DialogPunkt extends DialogDaten
{  /** Das Eingabefeld fuer den Namen des Punkts.
     */
  @SuppressWarnings("CanBeFinal")
  private JTextField tfName;
  /** Das Eingabefeld fuer die x-Koordinate des Punkts.
     */
  @SuppressWarnings("CanBeFinal")
  private JTextField tfX;
  /** Das Eingabefeld fuer die y-Koordinate des Punkts.
     */
  @SuppressWarnings("CanBeFinal")
  private JTextField tfY;
  /** Eine Checkbox, die festlegt, ob ein markierter Punkt
    * mit einem Namen beschriftet wird.
    */
  @SuppressWarnings("CanBeFinal")
  private JCheckBox cbB;
  /** Das Auswahlfeld fuer den Typ des Punkts.
     */
  @SuppressWarnings("CanBeFinal")
  private JComboBox coTyp;
  /** Das Auswahlfeld fuer die Farbe des Punkts.
     */
  @SuppressWarnings("CanBeFinal")
  private JComboBox coFarbe;
  /** Das neu anzulegende bzw. abzuaendernde Objekt vom Typ Punkt.
     */
  private Punkt p;
  /** Der Konstruktor legt alle nun sichtbaren Komponenten
    * an und besetzt die Eingabefelder mit den gewuenschten
    * Anfangswerten.
    * @param fr     Der Bezug zum Hauptfenster.
    * @param nummer Die Nummer des Objekts innerhalb der Liste,
    *               oder -1, wenn es noch nicht in der Liste steht.
    * @param text1  Die Beschriftung fuer den 1. Knopf in der untersten Zeile.
    * @param text2  Die Beschriftung fuer den 2. Knopf in der untersten Zeile.
    * @param neu    true, wenn das Objekt neu angelegt wird,
    *               false sonst.
    */
  public DialogPunkt
   (G2D2 fr, int nummer, String text1, String text2, boolean neu)
  {  super(fr,nummer,neu);
     if(!(objekt instanceof Punkt)) return;

     p = (Punkt) objekt;
     setTitle("Eigenschaften von Punkt " + (nummer+1));
     setSize(500,370);

     tfName = eingabeName(40,p.name);

     // Bit 7 (value 128) of typ marks whether the name is drawn, and the lower seven bits select
     // the shape. For example, typ 130 is shape 2 with the name shown.
     cbB = new JCheckBox("Namen eintragen",p.typ >= 128);
     hinzufuegen(cbB,200,70,250,20);

     hinzufuegen("Koordinaten:",50,110,100);
     hinzufuegen('(',190,110);
     tfX = neuesEingabefeld(200,110,120,p.x);
     hinzufuegen('|',320,110);
     tfY = neuesEingabefeld(330,110,120,p.y);
     hinzufuegen(')',450,110);

     hinzufuegen("Typ:",50,150,100);
     // The mask removes the name flag, so Punkt.typen must have at most 128 entries, or the index
     // would collide with the flag.
     coTyp = neuesAuswahlfeld(200,150,250,Punkt.typen,p.typ & 0x7f);

     coFarbe = auswahlFarbe(190,p.farbe);

     hinzufuegenButtons(text1,text2,500,270);
     setVisible(true);
  }
  /** Nimmt die vom Benutzer eingegebenen Werte entgegen.
    * @return    true, falls es keinen Fehler bei der Uebertragung gab,
    *            false sonst.
    */
  protected boolean uebertragenDaten()
  {  aenderung = false;
     Zeichnung z = frame.zeichnung;
     p.name = neuerWert(tfName,p.name);
     if(!z.nameErlaubt(p))
     {  warnung("Name schon vergeben!");
        return false;
     }
     p.x = neuerWert(tfX,p.x);
     p.y = neuerWert(tfY,p.y);
     // The shape index and the flag are recombined here. aenderung is set only when the combined
     // value differs from the stored one.
     int auswahl = coTyp.getSelectedIndex();
     if(cbB.isSelected()) auswahl += 128;
     if(auswahl != p.typ)
        aenderung = true;
     p.typ = auswahl;
     p.farbe = neuerWert(coFarbe,p.farbe);
     return true;
   }
}
