import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class DialogFWA extends DialogBerechnungFunktion
{ 
  private double x;
  private JTextField tfX;
  private JLabel lb0; // Funktionswert
  private JLabel lb1; // 1. Ableitung
  private JLabel lb2; // 2. Ableitung
  private JLabel lbS0, lbS1, lbS2; // Beschriftungen y = f(x) = usw.

  public DialogFWA(G2D2 fr, int i)
  /* Erzeugt ein Dialogfeld mit Eigenschaften zur Berechnung des Funktionswertes
     der Funktion i an einer Stelle x. */
  { super(fr,i,600,340);
    if (f==null) return;
    setTitle("Berechnung von Funktionswerten und Ableitungen");

    hinzufuegen("Argument:",50,80,100);
    hinzufuegen("x = ",200,80,150);
    tfX = neuesEingabefeld(400,80,150,x);

    hinzufuegen("Funktionswert:",50,120,100);
    // The labels get the form f(x) with the current argument in berechnen.
    lbS0 = new JLabel();
    hinzufuegen(lbS0,200,120,150,20);
    lb0 = new JLabel();
    hinzufuegen(lb0,400,120,150,20);

    hinzufuegen("1. Ableitung:",50,160,100);
    lbS1 = new JLabel();
    hinzufuegen(lbS1,200,160,150,20);
    lb1 = new JLabel();
    hinzufuegen(lb1,400,160,150,20);

    hinzufuegen("2. Ableitung:",50,200,100);
    lbS2 = new JLabel();
    hinzufuegen(lbS2,200,200,150,20);
    lb2 = new JLabel();
    hinzufuegen(lb2,400,200,150,20);

    berechnen();
    setVisible(true);
  } // end of DialogFWA()


   protected void berechnen() 
   /* Berechnet Funktionswert und Ableitungen */
   { x = wert(tfX); tfX.setText(format(x)); // auf lokale Fensterdaten
     // The label only shows the form f(x) when the function has a non-empty name.
     boolean name = (f.name.length()>0);
     String s = "(" + format(x) + ") = ";
     lbS0.setText(name ? "y = " + f.name + s : "y = ");
     lbS1.setText(name ? "y' = " + f.name + "'" + s : "y' = ");
     lbS2.setText(name ? "y'' = " + f.name + "''" + s : "y'' = ");
     lb0.setText(format(Parser.wertX(f.upn,x))); // Funktionswert
     Vector<String> upn1; // UPN der 1. Ableitung von f
     // If differentiating fails, later labels keep their old text and nothing further is computed.
     try { upn1 = Parser1.upn1(f.upn,'x'); }
     catch (ParserException exc) {return;}
     lb1.setText(format(Parser.wertX(upn1,x))); // 1. Abl.-wert
     Vector<String> upn2; // UPN der 2. Ableitung
     try
        { upn2 = Parser1.upn1(upn1,'x'); }
     catch (ParserException exc) {return;}
     lb2.setText(format(Parser.wertX(upn2,x))); // 2. Abl.-wert

   } // end of berechnen()
} // end of class DialogFWA
