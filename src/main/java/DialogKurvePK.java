import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/** Dialog fuer die Eingabe der Daten einer neuen Kurve oder fuer die Aenderung dieser
  * Daten mit Eingabe der Koordinaten in Polarkoordinaten.
  */
public class DialogKurvePK extends DialogDaten
{  /** Das Eingabefeld fuer den Namen der Kurve.
     */
  @SuppressWarnings("CanBeFinal")
  private JTextField tfName;
  /** Das Eingabefeld fuer den Term von r.
     */
  @SuppressWarnings("CanBeFinal")
  private JTextField tfTerm;
  /** Das Eingabefeld fuer die untere Intervallgrenze des Winkels w.
     */
  @SuppressWarnings("CanBeFinal")
  private JTextField tfWMin;
  /** Das Eingabefeld fuer die obere Intervallgrenze des Winkels w.
     */
  @SuppressWarnings("CanBeFinal")
  private JTextField tfWMax;
  /** Das Auswahlfeld fuer die Farbe der Kurve.
     */
  @SuppressWarnings("CanBeFinal")
  private JComboBox coFarbe;
  /** Das neue bzw. abzuaendernde Objekt vom Typ Kurve.
     */
  private KurvePK k;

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
  public DialogKurvePK
   (G2D2 fr, int nummer, String text1, String text2, boolean neu)
  {  super(fr,nummer,neu);
     if(!(objekt instanceof KurvePK)) return;

     k = (KurvePK) objekt;
     setTitle("Eigenschaften von Kurve " + (nummer+1));
     setSize(500,400);

     tfName = eingabeName(40,k.name);

     hinzufuegen("Gleichung für r (in Abhängigkeit vom Winkel w)",50,80,400);

     hinzufuegen("r = ",50,120,100);
     tfTerm = neuesEingabefeld(200,120,250,k.term);

     hinzufuegen("Intervall:",50,160,100);
     hinzufuegen('[',190,160);
     tfWMin = neuesEingabefeld(200,160,120,k.wMin);
     hinzufuegen(';',320,160);
     tfWMax = neuesEingabefeld(330,160,120,k.wMax);
     hinzufuegen(']',450,160);

     coFarbe = auswahlFarbe(200,k.farbe);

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
     k.term = neuerWert(tfTerm,k.term);
     // The previous UPN list is discarded before parsing, so a parse error leaves an empty list
     // rather than the list of the old term.
     k.upn = new Vector<>();
     // The interval stays in locals and is stored only after the term is valid, so a rejected term
     // leaves wMin and wMax unchanged.
     double wMin = neuerWert(tfWMin,k.wMin);
     double wMax = neuerWert(tfWMax,k.wMax);
     try
     {  k.upn = Parser.upn(k.term);
          // The term for r may use w as its only variable.
          if(!korrektVar(k.upn,'w'))
        {  warnung("Nur Variable w erlaubt!");
           return false;
         }
     }
     catch(ParserException exc)
     {  if(k.term.equals(""))
        {  warnung("Kein Term eingegeben!");
        }
        else
        {  warnung("Term unverständlich!");
        }
        return false;
     }
     // Reversed bounds are swapped and also written back to the fields. For example, [6.28; 0]
     // becomes [0; 6.28]. Equal bounds pass.
     if(wMin > wMax)
     {  double temp = wMin; wMin = wMax; wMax = temp;
        warnung("Intervallgrenzen vertauscht!");
        setDouble(tfWMin,wMin);
        setDouble(tfWMax,wMax);
     }
     k.wMin = wMin;
     k.wMax = wMax;
     return true;
   }
}
