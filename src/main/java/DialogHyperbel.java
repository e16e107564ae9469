/*
 * Shows and edits one hyperbola: the constructor fills fields with its name, centre, real and
 * imaginary semi-axes, rotation angle, type and colour, and uebertragenDaten writes each field
 * into that object before checking it. The checks reject a name already in use or a zero
 * semi-axis, replace negative semi-axes by their absolute values and pass an angle outside [0,
 * 360) to korrigierenWinkel. Because values are stored before the checks, a false return leaves
 * the values already read in h.
 */
import javax.swing.JComboBox;
import javax.swing.JTextField;

public class DialogHyperbel extends DialogDaten
{

	private JTextField tfName;  
        private JTextField tfX;  
        private JTextField tfY;  
        private JTextField tfA;  
        private JTextField tfB;  
        private JTextField tfW;  
        private JComboBox  coTyp;   
        private JComboBox  coFarbe;  
        
	private Hyperbel h;
	
	public DialogHyperbel(G2D2 fr, int i, 
                             String s1, String s2, boolean n)
	/* Erzeugt ein Dialogfeld mit Eigenschaften von Hyperbel i 
           sowie Buttons mit den Beschriftungen s1 und s2. 
           Lokale Änderungen werden permanent gespeichert, 
           wenn n=true. */
	{ super(fr,i,n);
	  // If object i is not a Hyperbel, the constructor stops here, leaving h null and the dialog
	  // hidden.
	  if (!(objekt instanceof Hyperbel)) return;
	  h = (Hyperbel) objekt;

          setTitle("Eigenschaften von Hyperbel " + (i+1));
          setSize(550,460);

          tfName = eingabeName(40, h.name);

          hinzufuegen("Mittelpunkt:",50,80,100);
          hinzufuegen('(',190,80);
          tfX = neuesEingabefeld(200, 80, 120, h.x);
          hinzufuegen('|',320,80);
          tfY = neuesEingabefeld(330, 80, 120, h.y);
          hinzufuegen(')',450,80);

          hinzufuegen("Reelle Halbachse:",50,120,150);
          tfA = neuesEingabefeld(200,120,250,h.a);
          hinzufuegen("Imaginäre Halbachse:",50,160,150);
          tfB = neuesEingabefeld(200,160,250,h.b);
          hinzufuegen("Drehwinkel:",50,200,100);
          tfW = neuesEingabefeld(200,200,250,h.w);
          hinzufuegen('\u00b0',450,200);
          coTyp = auswahlTyp(240, h.typ);
          coFarbe = auswahlFarbe(280, h.farbe);

          hinzufuegenButtons(s1, s2, 550, 360);
          setVisible(true);
        } // end of DialogHyperbel()

	protected boolean uebertragenDaten()
	/* überträgt die Eingaben aus dem Dialogfeld im lokalen Modus
           Rückgabe: true, wenn die Eingaben gültig sind; 
                     false sonst */
        { aenderung = false;  // ev. keine Rückgängigkeit
          Zeichnung z = frame.zeichnung;

          h.name = neuerWert(tfName, h.name);
          // The name is stored first so that nameErlaubt can test the object itself.
          if (!z.nameErlaubt(h))
             {warnung("Name schon vergeben!");
              return false;
             }
          h.x = neuerWert(tfX,h.x);
          h.y = neuerWert(tfY,h.y);
          h.a = neuerWert(tfA,h.a);
          h.b = neuerWert(tfB,h.b);
          h.w = neuerWert(tfW,h.w);
          h.typ = neuerWert(coTyp,h.typ);
          h.farbe = neuerWert(coFarbe,h.farbe);

          // Zero is rejected before the absolute value is taken, since the absolute value cannot
          // fix it.
          if (h.a == 0) {warnung("Halbachsen dürfen nicht gleich 0 sein!"); return false;}
	  if (h.a < 0) {h.a = Math.abs(h.a); warnung("Negative Halbachse durch Betrag ersetzt!");}
	  if (h.b == 0) {warnung("Halbachsen dürfen nicht gleich 0 sein!"); return false;}
          // The two semi-axes are never swapped here, so the imaginary semi-axis may be longer
          // than the real one.
          if (h.b < 0) {h.b = Math.abs(h.b); warnung("Negative Halbachse durch Betrag ersetzt!");}
          // Angles are normalised only when below 0 or at least 360, e.g. 45 is kept as it is.
          if (h.w < 0)   {h.w = Hyperbel.korrigierenWinkel(h.w); 
                            warnung("Negativer Drehwinkel durch\n" + "gleichwertigen Winkel ersetzt!");}
          if (h.w >=360) {h.w = Hyperbel.korrigierenWinkel(h.w); 
                            warnung("Zu großer Drehwinkel durch\n" + "gleichwertigen Winkel ersetzt!");}
          return true;
        } // end of uebertragenDaten()

} // end of class DialogHyperbel
