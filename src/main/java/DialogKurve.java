import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/** Dialog fuer die Eingabe der Daten einer neuen Kurve oder fuer die Aenderung dieser
  * Daten mittels Termen und eines Parameters.
  */
public class DialogKurve extends DialogDaten
{  /** Das Eingabefeld fuer den Namen der Kurve.
     */
  @SuppressWarnings("CanBeFinal")
  private JTextField tfName;
  /** Das Eingabefeld fuer den Term der x-Koordinaten.
     */
  @SuppressWarnings("CanBeFinal")
  private JTextField tfTermX;
  /** Das Eingabefeld fuer den Term der y-Koordinaten.
     */  @SuppressWarnings("CanBeFinal")
  private JTextField tfTermY;
  /** Das Eingabefeld fuer die untere Intervallgrenze des Parameters.
     */
  @SuppressWarnings("CanBeFinal")
  private JTextField tfTMin;
  /** Das Eingabefeld fuer die obere Intervallgrenze des Parameters.
     */
  @SuppressWarnings("CanBeFinal")
  private JTextField tfTMax;
  /** Das Auswahlfeld fuer die Farbe der Kurve.
     */
  @SuppressWarnings("CanBeFinal")
  private JComboBox coFarbe;
  /** Das neue bzw. abzuaendernde Objekt vom Typ Kurve.
     */
  private Kurve k;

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
  public DialogKurve
   (G2D2 fr, int nummer, String text1, String text2, boolean neu)
  {  super(fr,nummer,neu);
     if(!(objekt instanceof Kurve)) return;

     k = (Kurve) objekt;
     setTitle("Eigenschaften von Kurve " + (nummer+1));
     setSize(500,400);

     tfName = eingabeName(40,k.name);

     hinzufuegen("Gleichungen für x und y (in Abhängigkeit vom Parameter t):", 50,80,400);

     hinzufuegen("x = ",50,120,100);
     tfTermX = neuesEingabefeld(200,120,250,k.termX);
     hinzufuegen("y = ",50,160,100);
     tfTermY = neuesEingabefeld(200,160,250,k.termY);

     hinzufuegen("Intervall:",50,200,100);
     hinzufuegen('[',190,200);
     tfTMin = neuesEingabefeld(200,200,120,k.tMin);
     hinzufuegen(';',320,200);
     tfTMax = neuesEingabefeld(330,200,120,k.tMax);
     hinzufuegen(']',450,200);

     coFarbe = auswahlFarbe(240,k.farbe);

     hinzufuegenButtons(text1,text2,500,300);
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
     if(!z.nameErlaubt(k))
     {  warnung("Name schon vergeben!");
        return false;
     }
     k.farbe = neuerWert(coFarbe,k.farbe);
     k.termX = neuerWert(tfTermX,k.termX);
     k.termY = neuerWert(tfTermY,k.termY);
     // The old UPN lists are replaced first. If termX fails to parse, no stale list remains; if
     // only termY fails, upnX already holds the new x list.
     k.upnX = new Vector<>();
     k.upnY = new Vector<>();
     // The bounds stay in locals and reach k only after both terms are valid, so a rejected term
     // leaves tMin and tMax unchanged.
     double tMin = neuerWert(tfTMin,k.tMin);
     double tMax = neuerWert(tfTMax,k.tMax);
     try
     {  k.upnX = Parser.upn(k.termX);
          // Each term may use t as its only variable. This is checked right after its own parse,
          // so the y term is not parsed when x fails.
          if(!korrektVar(k.upnX,'t'))
        {  warnung("Nur Parameter t erlaubt!");
           return false;
         }
        k.upnY = Parser.upn(k.termY);
           if(!korrektVar(k.upnY,'t'))
        {  warnung("Nur Parameter t erlaubt!");
           return false;
         }
     }
     catch(ParserException exc)
     {  if(k.termX.equals("") || k.termY.equals(""))
        {  warnung("Kein Term eingegeben!");
        }
        else
        {  warnung("Term unverständlich!");
        }
        return false;
     }
     // Reversed bounds are swapped and written back to the fields, so the dialog shows the order
     // that is stored. Equal bounds are accepted.
     if(tMin > tMax)
     {  double temp = tMin; tMin = tMax; tMax = temp;
        warnung("Intervallgrenzen vertauscht!");
        setDouble(tfTMin,tMin);
        setDouble(tfTMax,tMax);
     }
     k.tMin = tMin;
     k.tMax = tMax;
     return true;
   }
}
