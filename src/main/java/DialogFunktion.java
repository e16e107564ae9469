/*
 * Edits one function: its name, term, colour and an optional domain interval, with a combo box
 * that inserts a function call at the caret of the term field. An unrestricted domain is held as
 * the bounds -UNENDLICH and UNENDLICH, and the check box and both bound fields are kept in step
 * with that. uebertragenDaten checks the name, reads colour and term, orders the bounds, parses
 * the term into UPN and stores the bounds only when everything passes.
 */
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

public class DialogFunktion extends DialogDaten
{
   /**
    * 10E9 equals 1e10, the same value as the text "10000000000" written into the bound fields.
    */
   private static final double UNENDLICH = 10E9; 

   // Betrag der Grenzen bei uneingeschränktem Definitionsbereich

   
	private JTextField tfName;  
        private JTextField tfTerm;  
        private JTextField tfXMin;  
        private JTextField tfXMax;  
        private JComboBox  coFarbe;  
        
	private Funktion f;
	
	public DialogFunktion(G2D2 fr, int i, 
                              String s1, String s2, boolean n)
	/* Erzeugt ein Dialogfeld mit Eigenschaften von Funktion i 
           sowie Buttons mit den Beschriftungen s1 und s2. 
           Lokale Änderungen werden permanent gespeichert, 
           wenn n=true. */
	{ super(fr,i,n);
	  if (!(objekt instanceof Funktion)) return;
	  f = (Funktion) objekt;

          setTitle("Eigenschaften von Funktion " + (i+1));
          setSize(500,420);

          tfName = eingabeName(40, f.name);
 
	  hinzufuegen("Gleichung:" + "     y = ",50,80,100);
          tfTerm = neuesEingabefeld(200, 80, 250, f.term);

          hinzufuegen("Einfügen:" , 50,120,150);
          coFunktionen = neuesAuswahlfeld(200,120,250,listeFunktionen,0);
          coFunktionen.addActionListener(this);

          // The box starts unchecked only when both bounds are at the limit; with just one
          // infinite bound it starts checked and that field shows 10000000000.
          boolean u1 = (f.xMin == -UNENDLICH) ;
          boolean u2 = (f.xMax ==  UNENDLICH) ;
          boolean u  = u1&&u2;

          cbD = new JCheckBox("Eingeschränkter Definitionsbereich (Intervall):");
          cbD.setSelected(!u);
          hinzufuegen(cbD,50,160,400,20);
          cbD.addActionListener(this);

          hinzufuegen('[',190,200);
          tfXMin = neuesEingabefeld(200, 200, 120, f.xMin);
          if (u1) tfXMin.setText("-10000000000");
          tfXMin.setEnabled(!u);
          hinzufuegen(';',320,200);
          tfXMax = neuesEingabefeld(330, 200, 120, f.xMax);          
          if (u2) tfXMax.setText("10000000000");
          tfXMax.setEnabled(!u);
          hinzufuegen(']',450,200);
          
          coFarbe = auswahlFarbe(240, f.farbe);

          hinzufuegenButtons(s1, s2, 500,320);
          setVisible(true);
        } // end of DialogFunktion()

	protected boolean uebertragenDaten()
	/* überträgt die Eingaben aus dem Dialogfeld im lokalen Modus
           Rückgabe: true, wenn die Eingaben gültig sind; 
                     false sonst */
        { aenderung = false;  // ev. keine Rückgängigkeit
          Zeichnung z = frame.zeichnung;

          f.name = neuerWert(tfName, f.name);
          if (!z.nameErlaubt(f))
             { warnung("Name schon vergeben!"); return false; }

          f.farbe = neuerWert(coFarbe, f.farbe);
          f.term = neuerWert(tfTerm, f.term);

          boolean b = cbD.isSelected();
          // With the box unchecked the field contents are ignored and both bounds become the
          // unrestricted limits.
          double xMin = b? wert(tfXMin):-UNENDLICH;
          double xMax = b? wert(tfXMax): UNENDLICH;
          // Reversed input is swapped and written back, e.g. 5 and 2 become 2 and 5.
          if (xMin > xMax)
             {double h = xMin; xMin = xMax; xMax = h;
              warnung("Intervallgrenzen vertauscht!");
              setDouble(tfXMin, xMin); setDouble(tfXMax, xMax);
             }
          // Changed bounds set aenderung, but f.xMin and f.xMax are assigned only at the end,
          // after the term has parsed.
          if (xMin != f.xMin) aenderung = true;
          if (xMax != f.xMax) aenderung = true;

          // If parsing throws, f.upn keeps this empty vector.
          f.upn = new Vector<String>();
          try
             { f.upn = Parser.upn(f.term);
               if (!korrektVar(f.upn,'x'))
                  {warnung("Nur Variable x erlaubt!"); 
                   return false;}
             } 
          catch (ParserException exc)
             { if (f.term.equals(""))
                  warnung("Kein Term eingegeben!");
               else
                  warnung("Term unverständlich!");
               return false; 
             }

          f.xMin = xMin;
          f.xMax = xMax;
          return true;
        } // end of uebertragenDaten()


	public void actionPerformed(ActionEvent ae)
	// für alle Buttons
	{ super.actionPerformed(ae); // für OK, Apply, Cancel

          // This runs for every event, including check box clicks, so the bound fields are enabled
          // exactly when the box is checked.
          boolean b = cbD.isSelected();
          tfXMin.setEnabled(b);
          tfXMax.setEnabled(b);

	  if (ae.getSource()==coFunktionen)
	     { int f = coFunktionen.getSelectedIndex();
	       // Index 0 inserts nothing.
	       if (f==0) return;
	       coFunktionen.setSelectedIndex(0); //ändern notwendig, damit erneutes 
	                                         //ausfüllen mit der selben Operation funktioniert
	       int i = tfTerm.getCaretPosition();
	       String s = tfTerm.getText();
	       String s1 = s.substring(0,i);
	       String s2 = s.substring(i);
	       String fkt = listeSymbole[f] + "()";
	       tfTerm.setText(s1+fkt+s2);
	       tfTerm.requestFocus();
	       // The caret ends one character before the end of the inserted text, between the
	       // parentheses; e.g. a three-letter symbol at caret 4 gives text of length 5 and caret 4
	       // + 5 - 1 = 8.
	       tfTerm.setCaretPosition(s1.length()+fkt.length()-1);
	     }	  	
        } // end of actionPerformed()
        		
} // end of class DialogFunktion
