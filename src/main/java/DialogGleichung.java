/*
 * Solves an equation entered as text numerically within an interval: berechnen reads the equation
 * and both bounds, puts the bounds in order, writes them back and shows the result of
 * Parser1.loesung, or "?" when it returns NaN.
 */
import javax.swing.JLabel;
import javax.swing.JTextField;

public class DialogGleichung extends DialogBerechnung 
{ private JTextField tfGl;
  private JTextField tfA;
  private JTextField tfB;
  private JLabel lbErg;

  DialogGleichung(G2D3 fr)
  { super(fr,600,260);
    setTitle("Näherungsweise Lösung von Gleichungen");

    hinzufuegen("Gleichung:",50,40,100);
    tfGl = neuesEingabefeld(200, 40, 350, "");

    hinzufuegen("Intervall:",50,80,100);
    hinzufuegen('(',190,80);
    tfA = neuesEingabefeld(200, 80, 160, 0.0);
    hinzufuegen(';',370,80);
    tfB = neuesEingabefeld(390, 80, 160, 0.0);
    hinzufuegen(')',550,80);

    hinzufuegen("Lösung:",50,120,50);
    hinzufuegen("x = ",150,120,50);
    lbErg = new JLabel();
    hinzufuegen(lbErg,200,120,350,20);

    setVisible(true);
  } // end of DialogGleichung()


  protected void berechnen()
  /* berechnet eine Gleichungslösung und zeigt sie auf lbErg an */
  { String gl = tfGl.getText();
    // A decimal comma is turned into a point before parsing.
    gl = gl.replace(',','.');
    double a = wert(tfA);
    double b = wert(tfB);
    // Reversed bounds are swapped, e.g. 3 and 1 become 1 and 3.
    if (a > b) {double h = a; a=b; b=h;}
    tfA.setText(G2D3.nf.format(a));
    tfB.setText(G2D3.nf.format(b));
    double x = Parser1.loesung(gl,a,b);
    String s = Double.isNaN(x) ? "?" : G2D3.nf.format(x);
    lbErg.setText(s);
  } // end of berechnen()
} // end of class DialogGleichung
