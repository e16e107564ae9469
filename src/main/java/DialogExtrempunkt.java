import javax.swing.JLabel;

public class DialogExtrempunkt extends DialogBerechnungFunktion
{ 
	public DialogExtrempunkt(G2D2 fr, int i)
	/* Erzeugt ein Dialogfeld mit Eigenschaften zur Berechnung eines
           Extrempunkts von Funktion i. */
	{ super(fr,i,600,340);
	  // f is null when i is not a function; the dialog then stays empty.
	  if (f==null) return;

          setTitle("Berechnung von Extrempunkten");
          
          hinzufuegen("Untere Intervallgrenze:",50,80,150);
          hinzufuegen("a = ",250,80,100);
          tfA = neuesEingabefeld(400,80,150,a);

          hinzufuegen("Obere Intervallgrenze:",50,120,150);
          hinzufuegen("b = ",250,120,100);
          tfB = neuesEingabefeld(400,120,150,b);

          hinzufuegen("Extrempunkt:",50,160,150);
          hinzufuegen("x = ",250,160,100);
          lbX = new JLabel();
          hinzufuegen(lbX,400,160,150,20);

          hinzufuegen("y = ",250,200,100);
          lbY = new JLabel();
          hinzufuegen(lbY,400,200,150,20);

          setVisible(true);
        } // end of DialogExtrempunkt()


        protected void berechnen()
        /* berechnet ein Extremum der Funktion f im Intervall [a,b] 
           und zeigt es auf lbX und lbY an */
        { a = wert(tfA)  ; tfA.setText(format(a)); // auf lokale Fensterdaten
          b = wert(tfB)  ; tfB.setText(format(b));
          // Ensures a is at most b before searching.
          vertauschenIntervallgrenzen();
          // The extremum is found as the x in [a,b] where the first derivative (order 1) is zero;
          // NaN means none found and is shown as "?".
          double xE = Parser1.nullstelle(f.upn,1,a,b);
          String s = Double.isNaN(xE) ? "?" : format(xE); 
          lbX.setText(s);
          // Evaluated even when xE is NaN; the NaN then shows up as "?" for y too.
          double yE = Parser.wert(f.upn,'x',xE);
          s = Double.isNaN(yE) ? "?" : format(yE);
          lbY.setText(s);
        } // end of berechnen()
} // end of class DialogExtrempunkt
