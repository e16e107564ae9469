/*
 * Dialog for editing a Text object of the drawing: content, position and colour. The constructor
 * stops before sizing or showing when the numbered object is not a Text. Otherwise it fills the
 * fields from the object, and uebertragenDaten writes each field back through neuerWert.
 */
import javax.swing.JComboBox;
import javax.swing.JTextField;

public class DialogText extends DialogDaten {
	private JTextField tfText, tfX, tfY;
	private JComboBox coFarbe;
	private Text t;
	
	public DialogText(G2D2 fr, int nummer, String textLinks, String textRechts, boolean neu) { 
		super(fr, nummer, neu);
		if (!(objekt instanceof Text))
			return;
		t = (Text) objekt;
		setTitle("Eigenschaften von Text " + (nummer+1));
		setSize(500, 330);
		hinzufuegen("Inhalt:", 50, 40, 100);
		tfText = neuesEingabefeld(200, 40, 250, t.text);
		hinzufuegen("Koordinaten:", 50, 110, 100);
		hinzufuegen('(', 190, 110);
		tfX = neuesEingabefeld(200, 110, 120, t.x);
		hinzufuegen('|', 320, 110);
		tfY = neuesEingabefeld(330, 110, 120, t.y);
		hinzufuegen(')', 450, 110);
		coFarbe = auswahlFarbe(150, t.farbe);
		hinzufuegenButtons(textLinks, textRechts, 500, 230);
		setVisible(true);
	}
	
	@Override
    protected boolean uebertragenDaten() {
		// The change flag is reset before the fields are copied back; the input is always
		// accepted, so this returns true.
		aenderung = false;
		t.text  = neuerWert(tfText, t.text);
        t.x  = neuerWert(tfX, t.x);
        t.y = neuerWert(tfY, t.y);
        t.farbe = neuerWert(coFarbe, t.farbe);
        return true; 
    }
}
