import javax.swing.JLabel;

/** Dialog fuer die Berechnung einer Nullstelle einer Funktion in einem Bereich.
  */
public class DialogNullstelle extends DialogBerechnungFunktion
{  /** Der Konstruktor legt alle nun sichtbaren Komponenten an und
    *  besetzt die Eingabefelder mit den Intervallgrenzen.
    * @param fr     Der Bezug zum Hauptfenster.
    * @param nummer Die Nummer der Funktion in der FunktionenListe.
    *               Dieser Wert haelt fest, fuer welche Funktion
    *               der Dialog gestartet wird.
    */
  public DialogNullstelle(G2D2 fr, int nummer)
  {  super(fr,nummer,600,300);
     // Without a valid function no fields are built and the dialog is not shown.
     if(f == null) return;

     setTitle("Berechnung von Nullstellen");

     hinzufuegen("Untere Intervallgrenze:",50,80,150);
     hinzufuegen("a = ",250,80,100);
     tfA = neuesEingabefeld(400,80,150,a);

     hinzufuegen("Obere Intervallgrenze:",50,120,150);
     hinzufuegen("b = ",250,120,100);
     tfB = neuesEingabefeld(400,120,150,b);

     /* Ein Labelfeld zum Eintragen des Rechenergebnisses: */
     hinzufuegen("Nullstelle:",50,160,150);
     hinzufuegen("x = ",250,160,100);
     lbX = new JLabel();
     hinzufuegen(lbX,400,160,150,20);

     setVisible(true);
  }
    /** Bestimmt die Nullstelle der Funktion.
      */
  protected void berechnen()
  {  /* Einlesen des Intervalls */
     // The field text is replaced by the formatted value, so the user sees the exact bounds used
     // in the calculation.
     a = wert(tfA); tfA.setText(format(a));
     b = wert(tfB); tfB.setText(format(b));
     // The bounds are put in order before the calculation.
     vertauschenIntervallgrenzen();

     /* Berechnung der Nullstelle */
     double x = Parser1.nullstelle(f.upn,a,b);

     /* Anzeigen der Nullstelle */
     String s = Double.isNaN(x)? "?": format(x);
     // A NaN result is shown as "?" instead of a number.
     lbX.setText(s);
  }
}
