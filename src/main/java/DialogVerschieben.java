/*
 * Dialog that asks for a shift in x and y and moves the frame's whole drawing by it.
 */
import javax.swing.JTextField;

public class DialogVerschieben extends DialogDaten{
	private JTextField tfDX, tfDY;
	
	public DialogVerschieben(G2D fr){
		super (fr);
		setTitle("Verschiebung");
		setSize(550, 260);

		hinzufuegen("Verschiebung in x-Richtung:", 50, 40, 200);
		tfDX = neuesEingabefeld(300, 40, 200, 0.0);
		hinzufuegen("Verschiebung in y-Richtung:", 50, 80, 200);
		tfDY = neuesEingabefeld(300, 80, 200, 0.0);
		hinzufuegenButtons("Abbrechen", "OK", 500, 160);
		setVisible(true);
	}
	
    @Override
    protected boolean uebertragenDaten() {
    	double dx, dy;
        dx = wert(tfDX); 
        dy = wert(tfDY);
        // Only a nonzero shift counts as a change; for 0 and 0 the prepared new version is
        // discarded instead, yet OK still returns true, so the dialog closes either way.
        aenderung = (dx != 0.0 || dy != 0.0);
        if (aenderung) {
        	Objekt.aenderung = true;
        	frame.zeichnung.verschieben(dx, dy);
        }     
        else 
        	frame.loeschenNeueVersion();
        return true;
    }    
}
