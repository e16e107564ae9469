import javax.swing.JLabel;

public class DialogIntegral extends DialogBerechnungFunktion
{ private JLabel lbInt;  // zur Anzeige des Integrals

  public DialogIntegral(G2D2 fr, int i)
  /* Erzeugt ein Dialogfeld mit Eigenschaften zur Berechnung eines
     bestimmten Integrals der Funktion i. */
  { super(fr,i,600,300);
    // f is null when slot i is not a function.
    if (f==null) return;
    setTitle("Berechnung von bestimmten Integralen");

    hinzufuegen("Untere Grenze:",50,80,100);
    hinzufuegen("a = ",200,80,150);
    tfA = neuesEingabefeld(400,80,150,a);

    hinzufuegen("Obere Grenze:",50,120,100);
    hinzufuegen("b = ",200,120,150);
    tfB = neuesEingabefeld(400,120,150,b);

    hinzufuegen("Bestimmtes Integral:",50,160,150);
    lbInt = new JLabel(format(0.0));
    hinzufuegen(lbInt,400,160,150,20);

    berechnen();
    setVisible(true);

  } // end of DialogIntegral()


  protected void berechnen()
  // berechnet das bestimmte Integral von a bis b
  { a = wert(tfA); tfA.setText(format(a));
    b = wert(tfB); tfB.setText(format(b));
    // The last argument 5 is passed on unchanged to Parser.integral; no swapping is done here, so
    // b less than a goes straight through.
    lbInt.setText(format
       (Parser.integral(f.upn,a,b,5)));
  } // end of berechnen()

} // end of class DialogIntegral
