import javax.swing.JComboBox;

public class DialogFarbe extends DialogEinstellungen
{
	private JComboBox coFarbe;
	
	public DialogFarbe(G2D3 fr) 
	/* erzeugt ein Dialogfeld mit Auswahl der voreingestellten Farbe */
	{ super(fr);
	  setTitle("Voreingestellte Farbe");
          setSize(500,240);

          hinzufuegen("In welcher Farbe soll gezeichnet werden?", 100, 40, 400);
          coFarbe = neuesAuswahlfeld(150,80,200, Objekt.FARBEN, Objekt.farbe0);

          hinzufuegenButtons("Abbrechen","OK",500,160);
          setVisible(true);
	} // end of DialogFarbe()


	public boolean uebertragenDaten()
	// überträgt die Eingaben aus dem Dialogfeld im lokalen Modus
	// Rückgabe: true, wenn Zeichnung neu gezeichnet werden muss;
	//           false sonst
	{ Objekt.farbe0 = coFarbe.getSelectedIndex();
          return false;
        } // end of uebertragenDaten()
	
} // end of class DialogFarbe
