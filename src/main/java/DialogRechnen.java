/*
 * Evaluates an arithmetic expression typed into a text field and shows the result in a label. The
 * text goes to postfix form through Parser.upn, is evaluated by Parser.wert and is formatted with
 * G2D3.nf.
 */
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class DialogRechnen extends DialogBerechnung {
	private String term;
	private JTextField tfTerm;
	private JLabel lbErg;
	
	public DialogRechnen(G2D3 fr){
		super (fr, 600, 220);

		setTitle("Berechnungen");
		hinzufuegen("Rechenausdruck:", 50, 40, 100);
		tfTerm = neuesEingabefeld(200, 40, 350, "");
		hinzufuegen("Ergebnis:", 50, 80, 100);
		lbErg = new JLabel();
		hinzufuegen(lbErg, 200, 80, 350, 20);
		
		setVisible(true);
	}
	
	@Override
	protected void berechnen(){
		Vector<String> upn;
		String s="?";
		double w;
		
		// Commas become dots, so a decimal comma such as 2,5 is read as 2.5.
		term = tfTerm.getText().replace(',', '.');
		try{
			upn = Parser.upn(term);
		}
		// Syntax fehlerhaft
		catch (ParserException exc){ 
			lbErg.setText(s);
			return;
		}
		try{
			w = Parser.wert(upn);
			// An infinite or NaN value, or any exception during evaluation, leaves the label at
			// "?".
			if (!Double.isInfinite(w) && !Double.isNaN(w))
				s = G2D3.nf.format(w);
		}
		// Ausdruck belanglos
		catch(Exception e) {} 
		lbErg.setText(s);
	}
}
