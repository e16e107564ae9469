import java.awt.event.ActionEvent;

import javax.swing.JTextField;

/** Dialogfenster fuer die Eingabe eines Punkts in Polarkoordinaten.
  */
public class DialogPunktPK extends DialogEingabe
{  /** Das Eingabefeld fuer den Radius.
     */
  @SuppressWarnings("CanBeFinal")
  private JTextField tfR;
  /** Das Eingabefeld fuer den Winkel.
     */
  @SuppressWarnings("CanBeFinal")
  private JTextField tfPhi;
  /** Der einzugebende Punkt.
     */
  private Punkt p;
  /** Der Konstruktor legt alle nun sichtbaren Komponenten an.
    * @param fr       Der Bezug zum Hauptfenster.
    * @param p        Der einzugebende Punkt.
    * @param text1    Der Text des 1. Knopfs.
    * @param text2    Der Text des 2. Knopfs.
    */
  public DialogPunktPK(G2D3 fr, Punkt p, String text1, String text2)
  {  super(fr,p);
     this.p = p;
     setTitle("Eingabe eines Punktes in Polarkoordinaten");
     setSize(500,260);

     hinzufuegen("Radius (r):",50,40,100);
     tfR = neuesEingabefeld(200,40,200,0.0);

     hinzufuegen("Winkel (\u03c6):",50,80,100);
     tfPhi = neuesEingabefeld(200,80,200,0.0);
     hinzufuegen('º',400,80);

     hinzufuegenButtons(text1,text2,500,160);
     setVisible(true);
  }
  /** Der einzugebende Punkt erhaelt die eingegebenen Koordinaten.
   * @return    true, falls es keinen Fehler gab, sonst false.
   */
  @SuppressWarnings("AssignmentToMethodParameter")
  protected boolean uebertragenDaten()
  {  boolean ok = true;
     double r = wert(tfR);
     // All checks run even after one fails. hinweis keeps only the last message, so with r < 0 and
     // phi >= 360 only the angle message is shown.
     if(r < 0)
     {  hinweis = "(negativer Radius)";
        ok = false;
     }
     double phi = wert(tfPhi);
     if(phi < 0)
     {  hinweis = "(negativer Winkel)";
        ok = false;
     }
     if(phi >= 360)
     {  hinweis = "(Winkel zu groß)";
        ok = false;
     }
     // cos and sin expect radians. For example, r = 2 and phi = 90° give x ≈ 0 and y = 2.
     phi *= Objekt.DEG;
     // The coordinates are written to p even when ok is false.
     p.x = r*Math.cos(phi);
     p.y = r*Math.sin(phi);
     Objekt.aenderung = ok;
     return ok;
  }
  /** Reaktion auf die beiden Knoepfe in der untersten Zeile.
    * @param ae   Event-Parameter
    */
  @Override
  public void actionPerformed(ActionEvent ae)
  {  Object quelle = ae.getSource();
     boolean ok = true;
     // Only the second button transfers the data. The first button closes the dialog without
     // changing p.
     if(quelle==bu2)
     {  ok = uebertragenDaten();
        if(ok)
        {  /* Kein Fehler beim Einlesen aufgetreten (ok == true). */
           Objekt.aenderung = true;
        }
        else
        {  String s = "Fehlerhafte Eingabe";
           if(hinweis!=null && !hinweis.equals("")) s = s + "\n" + hinweis;
           warnung(s+"!");
        }
     }
     if(ok && (quelle==bu1 || quelle==bu2))
     {  setVisible(false);
        dispose();
     }
     // dialogPunkt is called only for the second button after valid input, and only once this
     // dialog has been closed.
     if(ok && quelle==bu2) frame.dialogPunkt(p);
   }
}
