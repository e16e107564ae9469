import java.awt.event.ActionEvent;

import javax.swing.JComboBox;

public abstract class DialogEinstellungen extends DialogDB
{
   /**
    * Labels in the step-size combo boxes use a decimal comma; the order must match abst index for
    * index, since a selected index is read back as abst[i].
    */
   protected static final String[] abstand =
      {"0,001", "0,002", "0,005",
       "0,01", "0,02", "0,05",
       "0,1", "0,2", "0,5",
       "1", "2", "5",
       "10", "20", "50",
       "100", "200", "500",
       "1000"     };
      // Liste aller Schrittweiten

   protected double[] abst;

   public DialogEinstellungen(G2D2 fr) 
   /* erzeugt ein Dialogfeld mit abstand [] */
   { super(fr);
     // Converts each label to a double once, e.g. "0,005" becomes "0.005" and then 0.005, so
     // abst[i] belongs to abstand[i].
     int n = abstand.length;
     abst = new double[n];
     for (int i=0; i<n; i++)
        {String s = abstand[i].replace(',', '.');
         abst[i] = Double.parseDouble(s);
        }
   } // end of DialogEinstellungen()

   abstract public boolean uebertragenDaten();
   /* Weitergabe der ausgewählten Daten an das Programm und
      Rückgabe von true, wenn Änderungen vorgenommen wurden */

   protected JComboBox<String> auswahlfeldSchrittweite(double d) 
   /* erzeugt ein ComboBox aller Schrittweiten und wählt d aus */
   { JComboBox<String> co = new JComboBox<>(abstand);
     // Exact double comparison; a step that is not exactly in abst leaves the box at its default
     // first entry.
     for (int i=0; i<abst.length; i++)
        if (d==abst[i])
           {co.setSelectedIndex(i);
            break;
           }
     return co;
   } // end of auswahlfeldSchrittweite()

   public void actionPerformed(ActionEvent ae)
   {  Object o = ae.getSource();
      // Only bu2 transfers data; bu1 and bu2 both close the dialog, and the global change flag is
      // only ever raised here, never reset.
      if (o==bu2)
         {boolean ok = uebertragenDaten();
          Objekt.aenderung = Objekt.aenderung || ok;
         }
      if ( o==bu1||o==bu2)
         {setVisible(false); dispose();}
   } // end of actionPerformed()
}
