/*
 * Shows and edits one ellipse: the constructor lays out fields filled from the ellipse's name,
 * centre, semi-axes, rotation angle, type and colour, and uebertragenDaten reads them back into
 * that same object and then checks and corrects them. Each value is written into e before the
 * checks run, so on a false return the values already read stay in e. Validation runs in a fixed
 * order: unique name, then non-zero axes, then sign, then axis order, then angle range.
 */
import javax.swing.JComboBox;
import javax.swing.JTextField;

public class DialogEllipse extends DialogDaten
{

	private JTextField tfName;  
        private JTextField tfX;  
        private JTextField tfY;  
        private JTextField tfA;  
        private JTextField tfB;  
        private JTextField tfW;  
        private JComboBox  coTyp;   
        private JComboBox  coFarbe;  
        
	private Ellipse e;
	
	public DialogEllipse(G2D2 fr, int i, 
                             String s1, String s2, boolean n)
	/* Erzeugt ein Dialogfeld mit Eigenschaften von Ellipse i 
           sowie Buttons mit den Beschriftungen s1 und s2. 
           Lokale Änderungen werden permanent gespeichert, 
           wenn n=true. */
	{ super(fr,i,n);
	  // When the object with index i is not an Ellipse, the constructor returns here, so no fields
	  // are built, e stays null and the dialog is never made visible.
	  if (!(objekt instanceof Ellipse)) return;
	  e = (Ellipse) objekt;

          setTitle("Eigenschaften von Ellipse " + (i+1));
          setSize(500,460);

          tfName = eingabeName(40, e.name);

          hinzufuegen("Mittelpunkt:",50,80,100);
          hinzufuegen('(',190,80);
          tfX = neuesEingabefeld(200, 80, 120, e.x);
          hinzufuegen('|',320,80);
          tfY = neuesEingabefeld(330, 80, 120, e.y);
          hinzufuegen(')',450,80);

          hinzufuegen("Große Halbachse:",50,120,120);
          tfA = neuesEingabefeld(200,120,250,e.a);
          hinzufuegen("Kleine Halbachse:",50,160,120);
          tfB = neuesEingabefeld(200,160,250,e.b);
          hinzufuegen("Drehwinkel:",50,200,100);
          tfW = neuesEingabefeld(200,200,250,e.w);
          hinzufuegen('\u00ba',450,200);
          coTyp = auswahlTyp(240, e.typ);
          coFarbe = auswahlFarbe(280, e.farbe);

          hinzufuegenButtons(s1, s2, 500, 360);
          setVisible(true);
        } // end of DialogEllipse()

	protected boolean uebertragenDaten()
	/* überträgt die Eingaben aus dem Dialogfeld im lokalen Modus
           Rückgabe: true, wenn die Eingaben gültig sind; 
                     false sonst */
        { aenderung = false;  // ev. keine Rückgängigkeit
          Zeichnung z = frame.zeichnung;

          // The name is stored in e first because nameErlaubt checks the object itself against the
          // drawing.
          e.name = neuerWert(tfName, e.name);
          if (!z.nameErlaubt(e))
             {warnung("Name schon vergeben!");
              return false;
             }
          e.x = neuerWert(tfX,e.x);
          e.y = neuerWert(tfY,e.y);
          e.a = neuerWert(tfA,e.a);
          e.b = neuerWert(tfB,e.b);
          e.w = neuerWert(tfW,e.w);
          e.typ = neuerWert(coTyp,e.typ);
          e.farbe = neuerWert(coFarbe,e.farbe);

          // Zero is tested before taking the absolute value, because the absolute value of 0 is
          // still 0 and a degenerate ellipse is rejected rather than corrected.
          if (e.a == 0) {warnung("Halbachsen dürfen nicht gleich 0 sein!"); return false;}
	  if (e.a < 0) {e.a = Math.abs(e.a); warnung("Negative Halbachse durch Betrag ersetzt!");}
	  if (e.b == 0) {warnung("Halbachsen dürfen nicht gleich 0 sein!"); return false;}
          if (e.b < 0) {e.b = Math.abs(e.b); warnung("Negative Halbachse durch Betrag ersetzt!");}
	  // This runs after the absolute values, so it compares magnitudes, e.g. a = -2, b = 3 becomes
	  // a = 2, then the swap gives a = 3, b = 2, keeping a as the major semi-axis.
	  if (e.a < e.b) { double h = e.a; e.a = e.b; e.b = h; warnung("Halbachsen vertauscht!"); }
          // Any angle outside [0, 360) goes through korrigierenWinkel, with a different warning
          // for each side of the range.
          if (e.w < 0)   {e.w = Ellipse.korrigierenWinkel(e.w); 
                            warnung("Negativer Drehwinkel durch\n" + "gleichwertigen Winkel ersetzt!");}
          if (e.w >=360) {e.w = Ellipse.korrigierenWinkel(e.w); 
                            warnung("Zu großer Drehwinkel durch\n" + "gleichwertigen Winkel ersetzt!");}
          return true;
        } // end of uebertragenDaten()

} // end of class DialogEllipse
