import javax.swing.JComboBox;
import javax.swing.JTextField;

/** Dialog fuer die Eingabe der Daten einer neuen Linie (d.i. eine Strecke bzw. ein Strahl)
  * oder fuer die Aenderung dieser Daten.
  */
public class DialogLinie extends DialogDaten
{  /** Das Eingabefeld fuer den Namen der Linie.
     */
  @SuppressWarnings("CanBeFinal")
  private JTextField tfName;
  /** Das Eingabefeld fuer die x-Koordinate des 1. Punkts.
     */
  @SuppressWarnings("CanBeFinal")
  private JTextField tfX1;
  /** Das Eingabefeld fuer die y-Koordinate des 1. Punkts.
     */
  @SuppressWarnings("CanBeFinal")
  private JTextField tfY1;
  /** Das Eingabefeld fuer die x-Koordinate des 2. Punkts.
     */
  @SuppressWarnings("CanBeFinal")
  private JTextField tfX2;
  /** Das Eingabefeld fuer die y-Koordinate des 2. Punkts.
     */
  @SuppressWarnings("CanBeFinal")
  private JTextField tfY2;
  /** Das Auswahlfeld fuer die Art der Linie.
   */
  @SuppressWarnings("CanBeFinal")
  private JComboBox coArt;
  /** Das Auswahlfeld fuer den Typ der Linie.
     */
  @SuppressWarnings("CanBeFinal")
  private JComboBox coTyp;
  /** Das Auswahlfeld fuer die Farbe der Linie.
     */
  @SuppressWarnings("CanBeFinal")
  private JComboBox coFarbe;
  /** Das neue bzw. abzuaendernde Objekt vom Typ Linie.
     */
  private Linie linie;
  /** Der Konstruktor legt alle nun sichtbaren Komponenten
    * an und besetzt die Eingabefelder mit den gewuenschten
    * Anfangswerten.
    * @param fr     Der Bezug zum Hauptfenster.
    * @param nummer Die Nummer des Objekts innerhalb der Liste,
    *               oder -1, wenn es noch nicht in der Liste steht.
    * @param text1  Der Text fuer den 1. Knopf in der untersten Zeile.
    * @param text2  Der Text fuer den 2. Knopf in der untersten Zeile.
    * @param neu    true, wenn das Objekt neu angelegt wird,
    *               false sonst.
    */
  public DialogLinie
   (G2D2 fr, int nummer, String text1, String text2, boolean neu)
  {  super(fr,nummer,neu);
     if(!(objekt instanceof Linie)) return;

     linie = (Linie) objekt;
     setTitle("Eigenschaften von Linie " + (nummer+1));
     setSize(500,420);

     tfName = eingabeName(40,linie.name);

     hinzufuegen("1. Punkt:",50,80,100);
     hinzufuegen('(',190,80);
     tfX1 = neuesEingabefeld(200,80,120,linie.x1);
     hinzufuegen('|',320,80);
     tfY1 = neuesEingabefeld(330,80,120,linie.y1);
     hinzufuegen(')',450,80);

     hinzufuegen("2. Punkt:",50,120,100);
     hinzufuegen('(',190,120);
     tfX2 = neuesEingabefeld(200,120,120,linie.x2);
     hinzufuegen('|',320,120);
     tfY2 = neuesEingabefeld(330,120,120,linie.y2);
     hinzufuegen(')',450,120);

     hinzufuegen("Art der Linie:",50,160,100);
     coArt = neuesAuswahlfeld(200,160,250,Linie.arten,linie.art);
     coTyp = auswahlTyp(200,linie.typ);

     coFarbe = auswahlFarbe(240,linie.farbe);

     hinzufuegenButtons(text1,text2,500,320);
     setVisible(true);
  }
  /** Nimmt die vom Benutzer eingegebenen Werte entgegen.
    * @return  true, wenn die Uebertragung der Werte
    *          erfolgreich war,
    *          false sonst.
    */
  protected boolean uebertragenDaten()
  {  aenderung = false;
     Zeichnung z = frame.zeichnung;
     // art is taken over before the name check, so it keeps the new value even when the name is
     // rejected.
     linie.art = neuerWert(coArt,linie.art);
     linie.name = neuerWert(tfName,linie.name);
     if(!z.nameErlaubt(linie))
     {  warnung("Name schon vergeben!");
        return false;
     }
     // Coordinates, type and colour are written to linie before the point check, so on rejection
     // the object already holds them.
     linie.x1 = neuerWert(tfX1,linie.x1);
     linie.y1 = neuerWert(tfY1,linie.y1);
     linie.x2 = neuerWert(tfX2,linie.x2);
     linie.y2 = neuerWert(tfY2,linie.y2);
     linie.typ = neuerWert(coTyp,linie.typ);
     linie.farbe = neuerWert(coFarbe,linie.farbe);
     // Two identical points define no direction. The test compares doubles exactly, so points
     // differing only slightly are accepted.
     if(linie.x1 == linie.x2 && linie.y1 == linie.y2)
     {  warnung("Linie undefiniert,\n"+
                " da Punkte identisch!");
        return false;
     }
     return true;
   }
}
