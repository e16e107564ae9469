/*
 * Dialog that asks for a centre and a factor and scales the frame's whole drawing about that
 * centre. The fields start at (0|0) and factor 1; uebertragenDaten either scales, discards the
 * prepared new version when the factor is 1, or refuses a factor of 0.
 */
import javax.swing.JTextField;

public class DialogSkalieren extends DialogDaten{
	private JTextField tfX, tfY, tfF;
	
	public DialogSkalieren(G2D fr){
		super (fr);
		setTitle("Skalierung");
		setSize(550, 260);

		hinzufuegen("Streckungszentrum:", 50, 40, 120);
		hinzufuegen('(', 190, 40);
		tfX = neuesEingabefeld(200, 40, 120, 0.0);
		hinzufuegen('|', 320, 40);
		tfY = neuesEingabefeld(330, 40, 120, 0.0);
		hinzufuegen(')', 450, 40);
		hinzufuegen("Streckungsfaktor:", 50, 80, 120);
		tfF = neuesEingabefeld(200, 80, 120, 1.0);
		hinzufuegenButtons("Abbrechen", "OK", 500, 160);
		setVisible(true);
	}
	
    protected boolean uebertragenDaten() {
        boolean ok;
    	double x, y, f;
        
        x = wert(tfX);
        y = wert(tfY);
        f = wert(tfF);
        // The change flag is true for every factor except 1, including 0, so the 0 case is tested
        // before it in the chain below.
        aenderung = f != 1;
        // A factor of 0 gives a warning and returns false without scaling; the prepared new
        // version is then discarded in actionPerformed.
        ok = f != 0;
        if (!ok)
            warnung("Streckungsfaktor 0 nicht sinnvoll!");
        else if (aenderung) {
            // Sets the global change flag first; for an ellipse, f=2 about (1|1) moves a centre at
            // (3|1) to (5|1).
            Objekt.aenderung = true;
            frame.zeichnung.skalieren(x, y, f);
        } 
        else frame.loeschenNeueVersion();
        return ok;
    }    
}
