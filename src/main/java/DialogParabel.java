import javax.swing.JComboBox;
import javax.swing.JTextField;

/** Dialog fuer die Eingabe der Daten einer neuen Parabel oder fuer die Aenderung dieser
  * Daten mittels des Parameters.
  */
public class DialogParabel extends DialogDaten
{  /** Das Eingabefeld fuer den Namen der Parabel.
     */
  @SuppressWarnings("CanBeFinal")
  private JTextField tfName;
  /** Das Eingabefeld fuer die x-Koordinate des Scheitels.
     */
  @SuppressWarnings("CanBeFinal")
  private JTextField tfX;
  /** Das Eingabefeld fuer die y-Koordinate des Scheitels.
     */
  @SuppressWarnings("CanBeFinal")
  private JTextField tfY;
  /** Das Eingabefeld fuer den Parameter der Parabel.
     */
  @SuppressWarnings("CanBeFinal")
  private JTextField tfPar;
  /** Das Eingabefeld fuer den Drehwinkel der Parabel.
     */
  @SuppressWarnings("CanBeFinal")
  private JTextField tfW;
  /** Das Auswahlfeld fuer den Typ der Parabel.
     */
  @SuppressWarnings("CanBeFinal")
  private JComboBox coTyp;
  /** Das Auswahlfeld fuer die Farbe der Parabel.
     */
  @SuppressWarnings("CanBeFinal")
  private JComboBox coFarbe;
  /** Das neue bzw. abzuaendernde Objekt vom Typ Parabel.
     */
  private Parabel p;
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
  public DialogParabel
   (G2D2 fr, int nummer, String text1, String text2, boolean neu)
  {  super(fr,nummer,neu);
     if(!(objekt instanceof Parabel)) return;

     p = (Parabel) objekt;
     setTitle("Eigenschaften von Parabel " + (nummer+1));
     setSize(500,420);

     tfName = eingabeName(40,p.name);

     hinzufuegen("Scheitel:",50,80,100);
     hinzufuegen('(',190,80);
     tfX = neuesEingabefeld(200,80,120,p.x);
     hinzufuegen('|',320,80);
     tfY = neuesEingabefeld(330,80,120,p.y);
     hinzufuegen(')',450,80);

     hinzufuegen("Parameter:",50,120,150);
     tfPar = neuesEingabefeld(200,120,250,p.par);

     hinzufuegen("Drehwinkel:",50,160,100);
     tfW = neuesEingabefeld(200,160,250,p.w);
     hinzufuegen('º',450,160);

     coTyp = auswahlTyp(200,p.typ);

     coFarbe = auswahlFarbe(240,p.farbe);

     hinzufuegenButtons(text1,text2,500,320);
     setVisible(true);
  }
  /** Nimmt die vom Benutzer eingegebenen Werte entgegen.
    * @return    true, wenn die Uebertragung der Werte
    *            erfolgreich war,
    *            false sonst.
    */
  protected boolean uebertragenDaten()
  {  aenderung = false;
     Zeichnung z = frame.zeichnung;
     p.name = neuerWert(tfName,p.name);
     // On a duplicate name the method returns before the other fields are read. p.name already
     // holds the rejected name.
     if(!z.nameErlaubt(p))
     {  warnung("Name schon vergeben!");
        return false;
     }
     p.x = neuerWert(tfX,p.x);
     p.y = neuerWert(tfY,p.y);
     p.par = neuerWert(tfPar,p.par);
     p.w = neuerWert(tfW,p.w);
     p.typ = neuerWert(coTyp,p.typ);
     p.farbe = neuerWert(coFarbe,p.farbe);
     // The parameter must not be 0; a negative value is replaced by its absolute value, so -2
     // becomes 2.
     if(p.par == 0)
     {  warnung("Parameter 0 nicht zulässig!");
        return false;
     }
     if(p.par < 0)
     {  p.par = Math.abs(p.par);
        warnung("Negativer Parameter durch Betrag ersetzt!");
     }
     // Only rotation angles outside [0,360) are passed to korrigierenWinkel; values in that range
     // stay as entered.
     if(p.w < 0)
     {  p.w = Parabel.korrigierenWinkel(p.w);
        warnung("Negativer Drehwinkel durch\n"+
                "gleichwertigen Winkel ersetzt!");
     }
     if(p.w >= 360)
     {  p.w = Parabel.korrigierenWinkel(p.w);
        warnung("Zu großer Drehwinkel durch\n"+
                "gleichwertigen Winkel ersetzt!");
     }
     return true;
   }
}
