/*
 * Dialog for editing an angle object: name, vertex, start angle and size. A combo box inserts
 * Greek letters into the name, and two buttons derive the adjacent angle or add or subtract 180°.
 * The constructor gives up early when the numbered object is not a Winkel. actionPerformed only
 * rewrites the fields; uebertragenDaten copies them into the Winkel on OK and checks the name and
 * the ranges.
 */
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

public class DialogWinkel extends DialogDaten {
	private JTextField tfName;
	private String[] griechisch;
	private JComboBox coGriechisch;
	private JTextField tfX, tfY;
	private JTextField tfW0, tfWi;
	private JButton buNW, bu180;
	private Winkel w;
	
	public DialogWinkel(G2D2 fr, int nummer, String textLinks, String textRechts, boolean neu) { 
		super(fr, nummer, neu);  
		aenderung = false;
		if (!(objekt instanceof Winkel))
			return;
		w = (Winkel) objekt;
		setTitle("Eigenschaften von Winkel " + (nummer+1));
		setSize(600, 420);		        		
		tfName = eingabeName(40, w.name);
		hinzufuegen("Einfügen:", 50, 80, 100);
		// The combo box lists 24 entries, indices 0 to 23, each taken from w.griechisch.
		griechisch = new String[24];
		for (int k=0; k<24; k++)  // Griechisches Alphabet
			griechisch[k] = w.griechisch(k);
		coGriechisch = neuesAuswahlfeld(200, 80, 250, griechisch, 0);
		// Registers this dialog, so that choosing a letter ends up in actionPerformed.
		coGriechisch.addActionListener(this);
		hinzufuegen("Scheitel:", 50, 120, 100);
		hinzufuegen('(', 190, 120);
		tfX = neuesEingabefeld(200, 120, 170, w.x);
		hinzufuegen('|', 370, 120);
		tfY = neuesEingabefeld(380, 120, 170, w.y);
		hinzufuegen(')', 550, 120);
		hinzufuegen("Startwinkel:", 50, 160, 100);
		tfW0 = neuesEingabefeld(200, 160, 170, w.w0);
		hinzufuegen('°', 370, 160);
		hinzufuegen("Winkelgröße:", 50, 200, 100);
		tfWi = neuesEingabefeld(200, 200, 170, w.wi);
		hinzufuegen('°', 370, 200);
		buNW = new JButton("Nebenwinkel"); 
		hinzufuegen(buNW, 125, 255, 150, 30);
		// The label tells which way the next press goes: below 180° it adds 180°, from 180° on it
		// subtracts.
		bu180 = new JButton((w.wi < 180) ? "+ 180°" : "- 180°"); 
		hinzufuegen(bu180, 325, 255, 150, 30); 
		hinzufuegenButtons(textLinks, textRechts, 600, 320);
		setVisible(true);
	}
	
	protected boolean uebertragenDaten() {
		aenderung = false;
		Zeichnung z = frame.zeichnung;
		w.name = neuerWert(tfName, w.name);
		// The name is checked first; on a clash false is returned before any coordinate or angle
		// is copied.
		if (!z.nameErlaubt(w)) {
			warnung("Name schon vergeben!");
			return false;
		}
		w.x = neuerWert(tfX, w.x);
		w.y = neuerWert(tfY, w.y);
		w.w0 = neuerWert(tfW0, w.w0);
		w.wi = neuerWert(tfWi, w.wi);	
		// Both checks warn whenever the start angle lies outside [0;360[ and hand it to
		// korrigierenWinkel.
		if (w.w0 < 0) {  // Ersatz durch 0 <= w0 < 360
			w.w0 = w.korrigierenWinkel(w.w0);
			warnung("Negativer Startwinkel durch\ngleichwertigen Winkel ersetzt!");
		}
		if (w.w0 >= 360) {  // Ersatz durch 0 <= w0 < 360
			w.w0 = w.korrigierenWinkel(w.w0);
			warnung("Zu großer Startwinkel durch\ngleichwertigen Winkel ersetzt!");
		}
		// The size is made positive before the upper limit is checked, so -400 becomes 400 and is
		// then rejected below; exactly 360 passes.
		if (w.wi < 0) {
			w.wi = Math.abs(w.wi);
			warnung("Negative Winkelgröße durch Betrag ersetzt!");
		}
		if (w.wi > 360) {
			warnung("Winkelgröße über 360°!");
			return false;
		}
		return true;
	}
	
	@Override
	public void actionPerformed(ActionEvent ae){
		int ind, pos;
		String s, s1, s2;
		Object o = ae.getSource();
		
		// Only the dialog's own two buttons go to the base class, which closes the dialog.
		if (o == bu1 || o == bu2) {
			super.actionPerformed(ae);
			return;
		}
		// The chosen letter goes in at the caret, e.g. caret 2 in "ab" with α gives "abα".
		if (o == coGriechisch) {
			ind = coGriechisch.getSelectedIndex();
			pos = tfName.getCaretPosition();
			s = tfName.getText();  // Buchstabe als Symbol hinter Cursorposition einfügen
			s1 = s.substring(0,pos);
			s2 = s.substring(pos);
			tfName.setText(s1+griechisch[ind]+s2);
			tfName.requestFocus();
			// The name is taken over with OK, like a typed one.
			return;
		}

		// Both buttons change only the fields, so OK sees and keeps the change.
		double w0 = wert(tfW0);
		double wi = wert(tfWi);
		// Adjacent angle: w0=30, wi=50 becomes w0=80, wi=130; with w0=340, wi=50 the sum 390 wraps
		// to 30. Sizes above 180° are left unchanged.
		if (o == buNW) {
			if (wi > 180)
				return;
			w0 = w0 + wi;
			if (w0 >= 360)
				w0 = w0 - 360;
			wi = 180 - wi;
		}
		else if (o == bu180) {
			// For example, wi=100 becomes 280, and 280 goes back to 100.
			if (wi < 180)
				wi = wi + 180;
			else
				wi = wi - 180;
		}
		setDouble(tfW0, w0);
		setDouble(tfWi, wi);
		// Both buttons are refreshed for the new size; the adjacent-angle button is disabled above
		// 180°, matching the early return above.
		bu180.setText((wi < 180) ? "+ 180°" : "- 180°"); 
		buNW.setEnabled(wi <= 180);
    }
}
