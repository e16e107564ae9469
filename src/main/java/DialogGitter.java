import javax.swing.JCheckBox;
import javax.swing.JComboBox;

public class DialogGitter extends DialogEinstellungen
{
	private JCheckBox cbGitter;  
	private JComboBox coGitterX, coGitterY; 
	
	public DialogGitter(G2D3 fr) 
	 /* erzeugt ein Dialogfeld mit Auswahl von Gitternetz und Schrittweite */
	{ super(fr);

	  setTitle("Gitternetz");
          setSize(500,300);

	  Zeichnung z = frame.zeichnung;

          cbGitter  = new JCheckBox("Gitternetz zeichnen", z.gitter);
          hinzufuegen(cbGitter,50,40,200,20);

          hinzufuegen("Schrittweite in x-Richtung",100,100,200);
          coGitterX = auswahlfeldSchrittweite(z.dxGitter);
          hinzufuegen(coGitterX, 300, 100, 100, 20);

          hinzufuegen("Schrittweite in y-Richtung",100,140,200);
          coGitterY = auswahlfeldSchrittweite(z.dyGitter);
          hinzufuegen(coGitterY, 300, 140, 100, 20);

          hinzufuegenButtons("Abbrechen","OK",500,220);
          setVisible(true);
	} // end of DialogGitter()


	public boolean uebertragenDaten()
	 // überträgt die Eingaben aus dem Dialogfeld im lokalen Modus
	 // Rückgabe: true, wenn Zeichnung neu gezeichnet werden muss;
	 //           false sonst
	{ Zeichnung z0 = frame.zeichnung;
	  // Saves the old version in z0 before the new one is created, so the comparison below sees
	  // the previous settings.
	  frame.neueVersion(); // legt neue Version der Zeichnung an
	  Zeichnung z = frame.zeichnung;

	  z.gitter = cbGitter.isSelected();
	  int i1 = coGitterX.getSelectedIndex();
	  int i2 = coGitterY.getSelectedIndex();
	  z.dxGitter = abst[i1];
	  z.dyGitter = abst[i2];

	  // true only if grid visibility or a step width actually changed, which means a redraw is
	  // needed.
	  if (z.gitter != z0.gitter) return true;
	  if (z.dxGitter != z0.dxGitter) return true;
	  if (z.dyGitter != z0.dyGitter) return true;
	  return false;
	} // end of uebertragenDaten()
	
} // end of class DialogGitter
