import javax.swing.JComboBox;
import javax.swing.JTextField;

/** Dialog fuer die Eingabe der Daten eines neuen Kreises bzw. Kreisbogens
  * (d.i. ein Ausschnitt eines Kreises) oder fuer die Aenderung dieser
  * Daten.
  */
public class DialogKreis extends DialogDaten
{  /** Das Eingabefeld fuer den Namen des Kreises.
     */
  @SuppressWarnings("CanBeFinal")
  private JTextField tfName;
  /** Das Eingabefeld fuer die x-Koordinate des Mittelpunkts.
     */
  @SuppressWarnings("CanBeFinal")
  private JTextField tfX;
  /** Das Eingabefeld fuer die y-Koordinate des Mittelpunkts.
     */
  @SuppressWarnings("CanBeFinal")
  private JTextField tfY;
  /** Das Eingabefeld fuer den Radius des Kreises.
     */
  @SuppressWarnings("CanBeFinal")
  private JTextField tfR;
  /** Das Eingabefeld fuer den Startwinkel des Kreisbogens.
   */
  @SuppressWarnings("CanBeFinal")
  private JTextField tfW0;
  /** Das Eingabefeld fuer die Groesse des Winkels des Kreisbogens.
   */
  @SuppressWarnings("CanBeFinal")
  private JTextField tfWi;
  /** Das Auswahlfeld fuer den Typ des Kreises.
     */
  @SuppressWarnings("CanBeFinal")
  private JComboBox coTyp;
  /** Das Auswahlfeld fuer die Farbe des Kreises.
     */
  @SuppressWarnings("CanBeFinal")
  private JComboBox coFarbe;
  /** Das neue bzw. abzuaendernde Objekt vom Typ Kreis.
     */
  private Kreis k;
  /** Der Konstruktor legt alle nun sichtbaren Komponenten
    * an und besetzt die Eingabefelder mit den Werten des Objekts.
    * @param fr     Der Bezug zum Hauptfenster.
    * @param nummer Die Nummer des Objekts innerhalb der Liste,
    *               oder -1, wenn es noch nicht in der Liste steht.
    * @param text1  Der Text fuer den 1. Knopf in der untersten Zeile.
    * @param text2  Der Text fuer den 2. Knopf in der untersten Zeile.
    * @param neu    true, wenn das Objekt neu angelegt wird,
    *               false sonst.
    */
  public DialogKreis
   (G2D2 fr, int nummer, String text1, String text2, boolean neu)
  {  super(fr,nummer,neu);
     // If the base class supplies no Kreis, no fields are built and the dialog is never shown; k
     // stays null.
     if(!(objekt instanceof Kreis)) return;

     k = (Kreis) objekt;
     // nummer counts from 0, but the title counts from 1, so a new object (-1) gets the number 0.
     setTitle("Eigenschaften von Kreis/Kreisbogen " + (nummer+1));
     setSize(500,460);

     tfName = eingabeName(40,k.name);

     hinzufuegen("Mittelpunkt:",50,80,100);
     hinzufuegen('(',190,80);
     tfX = neuesEingabefeld(200,80,120,k.x);
     hinzufuegen('|',320,80);
     tfY = neuesEingabefeld(330,80,120,k.y);
     hinzufuegen(')',450,80);

     hinzufuegen("Radius:",50,120,100);
     tfR = neuesEingabefeld(200,120,250,k.r);

     hinzufuegen("Startwinkel:",50,160,100);
     tfW0 = neuesEingabefeld(200,160,250,k.w0);
     hinzufuegen('°',450,160);

     hinzufuegen("Winkelgröße:",50,200,100);
     tfWi = neuesEingabefeld(200,200,250,k.wi);
     hinzufuegen('°',450,200);

     coTyp = auswahlTyp(240,k.typ);

     coFarbe = auswahlFarbe(280,k.farbe);

     hinzufuegenButtons(text1,text2,500,360);
     setVisible(true);
  }
  /** Nimmt die vom Benutzer eingegebenen Werte entgegen.
    * @return  true, wenn die Uebertragung der Werte
    *          erfolgreich war,
    *          false sonst.
    */
  @SuppressWarnings("AssignmentToMethodParameter")
  protected boolean uebertragenDaten()
  {  aenderung = false;
     Zeichnung z = frame.zeichnung;
     k.name = neuerWert(tfName,k.name);
     // On a duplicate name the method returns before the other fields are read. k.name already
     // holds the rejected name at that point.
     if(!z.nameErlaubt(k))
     {  warnung("Name schon vergeben!");
        return false;
     }
     k.x = neuerWert(tfX,k.x);
     k.y = neuerWert(tfY,k.y);
     k.r = neuerWert(tfR,k.r);
     k.w0 = neuerWert(tfW0,k.w0);
     k.wi = neuerWert(tfWi,k.wi);
     k.typ = neuerWert(coTyp,k.typ);
     k.farbe = neuerWert(coFarbe,k.farbe);
     // All fields are written to k before the checks below, so on a rejected radius or angle k
     // already holds the new values.
     if(k.r == 0)
     {  warnung("Radius 0 nicht zulässig!");
        return false;
     }
     if(k.r < 0)
     {  k.r = Math.abs(k.r);
        warnung("Negativer Radius durch Betrag ersetzt!");
     }
     // Only start angles outside [0,360) are passed to korrigierenWinkel; values in that range
     // stay as entered.
     if(k.w0 < 0)
     {  k.w0 = Kreis.korrigierenWinkel(k.w0);
        warnung("Negativer Startwinkel durch\n"+
                "gleichwertigen Winkel ersetzt!");
     }
     if(k.w0 >= 360)
     {  k.w0 = Kreis.korrigierenWinkel(k.w0);
        warnung("Zu großer Startwinkel durch\n"+
                "gleichwertigen Winkel ersetzt!");
     }
     if(k.wi == 0)
     {  warnung("Winkelgröße 0° nicht zulässig!");
        return false;
     }
     if(k.wi < 0)
     {  k.wi = Math.abs(k.wi);
        warnung("Negative Winkelgröße durch Betrag ersetzt!");
     }
     // The angle size must end up in (0,360]. A negative size has already been made positive, so
     // -400 is rejected here too.
     if(k.wi > 360)
     {  warnung("Winkelgröße über 360°!");
        return false;
     }
     // A full circle has no distinguishable start, so its start angle is always stored as 0.
     if(k.wi == 360) k.w0 = 0;
     // pos1 is the middle of the arc in radians. For example, w0 = 30 and wi = 60 give 60°, about
     // 1.047.
     k.pos1 = (k.w0+k.wi/2)*Math.PI/180;
     k.pos2 = 10;
     return true;
   }
}
