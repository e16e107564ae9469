/*
 * Dialog that searches an interval [a;b] of the chosen function for an inflection point and shows
 * its x and y values. The constructor returns before building the layout when no function f is
 * set. berechnen reads both bounds, writes them back formatted and calls
 * vertauschenIntervallgrenzen. It then passes the function's postfix form with the argument 2 to
 * Parser1.nullstelle and evaluates the function at the x found.
 */
import javax.swing.JLabel;

public class DialogWendepunkt extends DialogBerechnungFunktion {
	
	public DialogWendepunkt(G2D2 fr, int nummer){
		super (fr, nummer, 600, 340);	
		if (f == null)
			return;

		setTitle("Berechnung von Wendepunkten");
		hinzufuegen("Untere Intervallgrenze:", 50, 80, 150);
		hinzufuegen("a = ", 250, 80, 100);
		tfA = neuesEingabefeld(400, 80, 150, a);
		hinzufuegen("Obere Intervallgrenze:", 50, 120, 150);
		hinzufuegen("b = ", 250, 120, 100);
		tfB = neuesEingabefeld(400, 120, 150, b);
		hinzufuegen("Wendepunkt:", 50, 160, 150);
		hinzufuegen("x = ", 250, 160, 100);
		lbX = new JLabel();
		hinzufuegen(lbX, 400, 160, 150, 20);
		hinzufuegen("y = ", 250, 200, 100);
		lbY = new JLabel();
		hinzufuegen(lbY, 400, 200, 150, 20);
		
		setVisible(true);
	}
	
	protected void berechnen() {
		double xW, yW;
		String s;
		
		a = wert(tfA);
		// Writing the parsed value back shows the user the number actually used.
		tfA.setText(format(a));
		b = wert(tfB);
		tfB.setText(format(b));
		vertauschenIntervallgrenzen();
		xW = Parser1.nullstelle(f.upn, 2, a, b);
		// A NaN from the search is shown as "?".
		s = (Double.isNaN(xW) ? "?" : format(xW));
		lbX.setText(s);
		yW = Parser.wertX(f.upn, xW);
		s = (Double.isNaN(yW) ? "?" : format(yW));
		lbY.setText(s);
    }
}
