/*
 * Continues the abstract base of the drawing program. It offers standard message and input dialogs
 * and keeps an undo history of drawings. It turns mouse selections into new geometric objects or
 * measurements, and it rebuilds the scrollable drawing panel. The construction methods receive the
 * index i of the clicked object and read zustand as the current selection step: earlier steps park
 * the chosen objects in static slots of Objekt (p1, l1, k1 and so on), and the last step computes
 * the result from those slots. Each new object passes through a dialog method, which first grows
 * the history by one copied drawing, then appends the object and opens its edit dialog.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

/**
 * Fortsetzung der Verwaltung von Objekten
 * - Erzeugung von Vorgaengerversionen
 * - Reaktion auf Veraenderung eines Objekts
 * - Erneuerung der Zeichenflaeche
 */

public abstract class G2D2 extends G2D1 implements MouseListener, MouseMotionListener
{
   // Oberflaeche
   
   private static final Font COURIER = new Font("Courier", Font.PLAIN, 12);
   /**
    * Upper bound in pixels for both the width and the height of the drawing panel. maxPix derives
    * the largest allowed scale from it, and erneuernZeichenflaeche rejects any area whose rounded
    * pixel size exceeds it.
    */
   protected static final int MAXPIX = 2500;
   /**
    * Shared number format for measurement results and for the default text of input prompts. It is
    * dereferenced without a null check, so it must hold a format before any of those methods run.
    */
   protected static NumberFormat nf;
   
   protected G2D frame;
   /**
    * Selection step of the current construction. The eingabe and ausgabe methods store the clicked
    * object in slot number zustand and act only when the last step of that construction is
    * reached, which is 1, 2 or 3.
    */
   protected int   zustand;   // Zustand des Programms
   /**
    * Current drawing panel. erneuernZeichenflaeche replaces it with a new instance and neueVersion
    * repaints it, so it must exist before the first object is created.
    */
   protected Zeichenflaeche    zf;
   /**
    * Scroll pane whose viewport is pointed at each newly built zf.
    */
   protected JScrollPane scrp;
 
   // --- Standardmeldungen ---
    
   protected void info (String titel, String text)
   {  JOptionPane.showMessageDialog (this, text, titel, 
                                     JOptionPane.INFORMATION_MESSAGE);
   } 
   
   /**
    * Information dialog with the fixed warning title, used for every rejected construction or
    * input.
    */
   protected void warnung (String text)
   {  info ("Warnung", text);
   } 

   /**
    * Asks a modal yes/no question with the given title.
    */
   protected boolean janein (String titel, String text)
   {  int y = JOptionPane.showConfirmDialog(this, text, titel, 
                                            JOptionPane.YES_NO_OPTION);
      // Only an explicit Yes counts; No and closing the dialog both give false.
      return y == JOptionPane.YES_OPTION;
   } 
   
   /**
    * Returns the edited text, or null when the user cancels, which every caller checks before
    * parsing with wert.
    */
   protected String eingabe (String text, String def)
   {  return JOptionPane.showInputDialog (this, text,  def);
   } 

   // --- Vorgaenge bei der Erzeugung von Objekten ---
   //          Zeichnung, Objekte, versionen, version
   
   protected void neueVersion ()
   // Pre: Die Liste versionen enthaelt bis zur Version version alle Vorgaengerversionen.
   // Post: Die Zeichnung enthaelt Kopien aller in der Zeichnung enthaltenen Objekte,
   //    die Liste versionen enthaelt zusaetzlich am Ende (mit Index version+1)
   //    diese Zeichnung, version ist jetzt um 1 erhoeht.
   {  zeichnung = new Zeichnung (this, zeichnung);
      // Truncates the history to the entries up to the current version, which drops versions left
      // over from earlier undo steps. Example: with versions 0 to 4 and version = 2, setSize(3)
      // removes entries 3 and 4, the new drawing becomes entry 3 and version becomes 3.
      versionen.setSize (version+1);               // letzte Ergebnisversion entfernen
      versionen.add (zeichnung);    // neue Ergebnisversion hinzufuegen
      version++;  
      zf.repaint ();
   } // neueVersion

   /**
    * Records a new version first, then appends the point. The point is therefore the last object,
    * and its index zahlObjekte() - 1 is handed to the dialog together with the two button labels.
    */
   protected void dialogPunkt (Punkt p)
   {  neueVersion ();
      // Must follow neueVersion. Adding to the old zeichnung would change the drawing that is kept
      // in versionen as the previous state.
      zeichnung.hinzufuegen (p);
      new DialogPunkt (this, zeichnung.zahlObjekte () - 1, 
                               "Abbrechen", "Hinzufügen", true);
   } // dialogPunkt

   /**
    * Same sequence as dialogPunkt for a line: new version, append, then open the line dialog on
    * the last index.
    */
   protected void dialogLinie (Linie l)
   {  neueVersion ();
      zeichnung.hinzufuegen (l);
      new DialogLinie (this, zeichnung.zahlObjekte () - 1, 
                               "Abbrechen", "Hinzufügen", true);
   } // dialogLinie

   /**
    * Same sequence for a circle.
    */
   protected void dialogKreis (Kreis k)
   {  neueVersion ();
      zeichnung.hinzufuegen (k);
      new DialogKreis (this, zeichnung.zahlObjekte () - 1, 
                               "Abbrechen", "Hinzufügen", true);
   } // dialogKreis

   protected void dialogEllipse (Ellipse e)
   {  neueVersion ();
      zeichnung.hinzufuegen (e);
      new DialogEllipse (this, zeichnung.zahlObjekte () - 1, 
                               "Abbrechen", "Hinzufügen", true);
   } // dialogEllipse

   protected void dialogParabel (Parabel p)
   {  neueVersion ();
      zeichnung.hinzufuegen (p);
      new DialogParabel (this, zeichnung.zahlObjekte () - 1, 
                               "Abbrechen", "Hinzufügen", true);
   } // dialogParabel

   protected void dialogHyperbel (Hyperbel h)
   {  neueVersion ();
      zeichnung.hinzufuegen (h);
      new DialogHyperbel (this, zeichnung.zahlObjekte () - 1, 
                               "Abbrechen", "Hinzufügen", true);
   } // dialogHyperbel

   protected void dialogWinkel (Winkel w)
   {  neueVersion ();
      zeichnung.hinzufuegen (w);
      new DialogWinkel (this, zeichnung.zahlObjekte () - 1, 
                              "Abbrechen", "Hinzufügen", true);
   } // dialogWinkel

   /**
    * Same sequence for a function graph; dialogKurve and dialogKurvePK below follow it for their
    * curve types.
    */
   protected void dialogFunktion (Funktion f)
   {  neueVersion ();
      zeichnung.hinzufuegen (f);
      new DialogFunktion (this, zeichnung.zahlObjekte () - 1, 
                         "Abbrechen", "Hinzufügen", true);
   } // dialogFunktion

   protected void dialogKurve (Kurve k)
   {  neueVersion ();
      zeichnung.hinzufuegen (k);
      new DialogKurve (this, zeichnung.zahlObjekte () - 1, 
                         "Abbrechen", "Hinzufügen", true);
   } // dialogKurve

   protected void dialogKurvePK (KurvePK k)
   {  neueVersion ();
      zeichnung.hinzufuegen (k);
      new DialogKurvePK (this, zeichnung.zahlObjekte () - 1, 
                         "Abbrechen", "Hinzufügen", true);
   } // dialogKurvePK

   /**
    * Same sequence for a text object, with the text dialog.
    */
   protected void dialogText (Text t)
   {  neueVersion ();
      zeichnung.hinzufuegen (t);
      new DialogText (this, zeichnung.zahlObjekte () - 1, 
                            "Abbrechen", "Hinzufügen", true);
   } // dialogText

   // --- Vorgaenge bei der Aenderung von Objekten ---
   //                  Zeichnung, versionen, version

   protected void neueVersionsliste ()
   {  if (zeichnung == null) zeichnung = new Zeichnung (this);
      else zeichnung.leeren ();
      // Resets the history to a single entry, so version 0 is the current, emptied drawing.
      versionen = new Vector<Zeichnung> ();
      versionen.add (zeichnung);
      version = 0;
   } // neueVersionsliste
   
   /**
    * Deletes and re-inserts at the same index, so the replacement keeps the position of the old
    * object in the drawing order. The index must be looked up before the deletion.
    */
   protected void ersetzen (Objekt alt, Objekt neu)
   // Pre: alt muss in der Zeichnung enthalten sein
   // Post: In der Zeichnung ist alt ersetzt durch neu
   {  int i = zeichnung.index (alt);
      zeichnung.loeschen (i);
      zeichnung.einfuegen (neu, i);
   } // ersetzen
   
   /**
    * Drops the newest version and makes the previous one current. Example: with version = 3,
    * setSize(3) removes entry 3, version becomes 2 and zeichnung becomes entry 2. With version 0,
    * the lookup would use index -1 and throw.
    */
   protected void loeschenNeueVersion ()
   // Vorgaengerversionen bleiben erhalten
   {  versionen.setSize (version);         
      version--;                    
      zeichnung = versionen.elementAt (version);                    
   } // loeschenNeueVersion
   
   // --- Hilfsmethoden zur Transformation der Daten ---
   
   private double wert (String s)
   {  s = s.replace (",", ".");
      // The comma has already been replaced by a point, so both decimal separators work. A colon
      // is looked for before a slash and splits the text into a ratio: "3:4" gives 0.75, "1,5/3"
      // gives 0.5, and "1/2:4" splits at the colon to give 0.125.
      int i = s.indexOf (':');
      if (i >= 0) return wert (s, i);
      i = s.indexOf ('/');
      if (i >= 0) return wert (s, i);
      // Plain number. Text that cannot be parsed is reported and replaced by 0.0, so callers
      // always receive a value.
      try { return Double.parseDouble (s); }
      catch (NumberFormatException nfe) 
      {  warnung ("Fehlerhafte Eingabe abgeändert!");
         return 0.0;
      }
   } // wert
   
   /**
    * Splits at position i and divides the two sides, each parsed again by wert(String), so chained
    * ratios nest from the first separator: "1:2:4" gives 1 / (2/4) = 2. A separator at the very
    * start or end leaves one side empty and yields 0.
    */
   private double wert (String s, int i)
   {  if (i > 0 && i < s.length () - 1)
      {  String s1 = s.substring (0, i).trim ();
         String s2 = s.substring (i+1).trim ();
         return wert (s1) / wert (s2);
      }
      return 0;
   } // wert
   
   /**
    * Stores the point at index i in Objekt slot nr (1 to 3), where the anpassen methods read their
    * inputs; any other nr stores nothing. A clicked object of another type makes the cast throw
    * ClassCastException.
    */
   private void speichernPunkt (int i, int nr)
   {  Punkt p = (Punkt) zeichnung.objekt (i);
      if (nr == 1) Objekt.p1 = p;
      else if (nr == 2) Objekt.p2 = p;
      else if (nr == 3) Objekt.p3 = p;
   } // speichernPunkt
   
   /**
    * Same for lines, with slots 1 and 2.
    */
   private void speichernLinie (int i, int nr)
   {  Linie l = (Linie) zeichnung.objekt (i);
      if (nr == 1) Objekt.l1 = l;
      else if (nr == 2) Objekt.l2 = l;
   } // speichernLinie
   
   /**
    * Same for circles, with slots 1 and 2.
    */
   private void speichernKreis (int i, int nr)
   {  Kreis k = (Kreis) zeichnung.objekt (i);
      if (nr == 1) Objekt.k1 = k;
      else if (nr == 2) Objekt.k2 = k;
   } // speichernKreis
   
   /**
    * Ellipses, parabolas and hyperbolas each have only slot 1.
    */
   private void speichernEllipse (int i, int nr)
   {  Ellipse e = (Ellipse) zeichnung.objekt (i);
      if (nr == 1) Objekt.e1 = e;
   } // speichernEllipse
   
   private void speichernParabel (int i, int nr)
   {  Parabel pb = (Parabel) zeichnung.objekt (i);
      if (nr == 1) Objekt.par1 = pb;
   } // speichernParabel
   
   private void speichernHyperbel (int i, int nr)
   {  Hyperbel h = (Hyperbel) zeichnung.objekt (i);
      if (nr == 1) Objekt.h1 = h;
   } // speichernHyperbel
   
   /**
    * Same for function graphs, with slots f1 and f2.
    */
   private void speichernFunktion (int i, int nr)
   {  Funktion f = (Funktion) zeichnung.objekt (i);
      if (nr == 1) Objekt.f1 = f;
      else if (nr == 2) Objekt.f2 = f;
   } // speichernFunktion

   // --- Ziele ---
      
   protected void eingabeSchnittpunktGG (int i)
   {  if (zustand == 1 || zustand == 2) speichernLinie (i, zustand);
      // Steps 1 and 2 fill l1 and l2, and only the second click computes the intersection.
      if (zustand != 2) return;
      Punkt p = new Punkt (zeichnung);
      // False means the lines are parallel; in that case no version is created.
      boolean ok = p.anpassenSchnittpunktGG ();
      if (ok) dialogPunkt (p);
      else warnung ("Geraden parallel!");
   } // eingabeSchnittpunktGG
   
   /**
    * The line is chosen first (step 1, into l1), then the circle (step 2, into k1).
    */
   protected void eingabeSchnittpunktGK (int i)
   {  if (zustand == 1) speichernLinie (i, 1);
      else if (zustand == 2) speichernKreis (i, 1);
      if (zustand != 2) return;
      Punkt p = new Punkt (zeichnung);
      // Returns the number of intersection points. The argument 1 picks the first solution and -1
      // the second, so two solutions yield two separate versions, each adding one point.
      int loes = p.anpassenSchnittpunktGK (1);
      if (loes == 0) warnung ("Kein Schnittpunkt vorhanden!");
      else
      {  dialogPunkt (p);
         if (loes == 2)
         {  p = new Punkt (zeichnung);
            p.anpassenSchnittpunktGK (-1);
            dialogPunkt (p);
         } // if
      } // else
   } // eingabeSchnittpunktGK
   
   protected void eingabeSchnittpunktKK (int i)
   {  if (zustand == 1 || zustand == 2) speichernKreis (i, zustand);
      if (zustand != 2) return;
      Punkt p = new Punkt (zeichnung);
      // A result of 3 is reported as identical circles and creates nothing; only 1 or 2 add
      // points.
      int loes = p.anpassenSchnittpunktKK (1);
      if (loes == 0) warnung ("Kein Schnittpunkt vorhanden!");
      else if (loes == 3) warnung ("Kreise identisch!");
      else
      {  dialogPunkt (p);
         if (loes == 2)
         {  p = new Punkt (zeichnung);
            p.anpassenSchnittpunktKK (-1);
            dialogPunkt (p);
         } // if
      } // else
   } // eingabeSchnittpunktKK
   
   protected void eingabeSchnittpunktGEll (int i)
   {  if (zustand == 1) speichernLinie (i, 1);
      else if (zustand == 2) speichernEllipse (i, 1);
      if (zustand != 2) return;
      Punkt p = new Punkt (zeichnung);
      // Same two-solution pattern for a line and an ellipse.
      int loes = p.anpassenSchnittpunktGEll (1);
      if (loes == 0) warnung ("Kein Schnittpunkt vorhanden!");
      else
      {  dialogPunkt (p);
         if (loes == 2)
         {  p = new Punkt (zeichnung);
            p.anpassenSchnittpunktGEll (-1);
            dialogPunkt (p);
         } // if
      } // else
   } // eingabeSchnittpunktGEll
   
   protected void eingabeSchnittpunktGPar (int i)
   {  if (zustand == 1) speichernLinie (i, 1);
      else if (zustand == 2) speichernParabel (i, 1);
      if (zustand != 2) return;
      Punkt p = new Punkt (zeichnung);
      // Same pattern for a line and a parabola.
      int loes = p.anpassenSchnittpunktGPar (1);
      if (loes == 0) warnung ("Kein Schnittpunkt vorhanden!");
      else 
      {  dialogPunkt (p);
         if (loes == 2)
         {  p = new Punkt (zeichnung);
            p.anpassenSchnittpunktGPar (-1);
            dialogPunkt (p);
         } // if
      } // else
   } // eingabeSchnittpunktGPar
   
   protected void eingabeSchnittpunktGHyp (int i)
   {  if (zustand == 1) speichernLinie (i, 1);
      else if (zustand == 2) speichernHyperbel (i, 1);
      if (zustand != 2) return;
      Punkt p = new Punkt (zeichnung);
      // Same pattern for a line and a hyperbola.
      int loes = p.anpassenSchnittpunktGHyp (1);
      if (loes == 0) warnung ("Kein Schnittpunkt vorhanden!");
      else
      {  dialogPunkt (p);
         if (loes == 2)
         {  p = new Punkt (zeichnung);
            p.anpassenSchnittpunktGHyp (-1);
            dialogPunkt (p);
         } // if
      } // else
   } // eingabeSchnittpunktGHyp
   
   /**
    * Needs a single click: the circle at index i is used directly, without a slot.
    */
   protected void eingabeMittelpunktKreis (int i)
   {  if (zustand != 1) return;
      Kreis k = (Kreis) zeichnung.objekt (i);
      Punkt p = new Punkt (zeichnung);
      p.anpassenMittelpunktKreis (k);
      dialogPunkt (p);
   } // eingabeMittelpunktKreis
   
   protected void eingabeMittelpunktEllipse (int i)
   {  if (zustand != 1) return;
      Ellipse e = (Ellipse) zeichnung.objekt (i);
      Punkt p = new Punkt (zeichnung);
      p.anpassenMittelpunktEllipse (e);
      dialogPunkt (p);
   } // eingabeMittelpunktEllipse
   
   protected void eingabeMittelpunktHyperbel (int i)
   {  if (zustand != 1) return;
      Hyperbel h = (Hyperbel) zeichnung.objekt (i);
      Punkt p = new Punkt (zeichnung);
      p.anpassenMittelpunktHyperbel (h);
      dialogPunkt (p);
   } // eingabeMittelpunktHyperbel
   
   protected void eingabeBeruehrpunktKreis (int i)
   {  if (zustand == 1) speichernKreis (i, 1);
      else if (zustand == 2) speichernPunkt (i, 1);
      if (zustand != 2) return;
      Punkt p = new Punkt (zeichnung);
      // The curve is chosen first, then the outside point. A count of 0 means no tangent exists, 1
      // ends after one touching point, and any other count adds the second touching point with -1.
      int loes = p.anpassenBeruehrpunktTangenteKreis (1);
      if (loes == 0) warnung ("Tangente existiert nicht!");
      else
      {  dialogPunkt (p);
         if (loes == 1) return;
         p = new Punkt (zeichnung);
         p.anpassenBeruehrpunktTangenteKreis (-1);
         dialogPunkt (p);
      } // else
   } // eingabeBeruehrpunktKreis
   
   protected void eingabeBeruehrpunktEllipse (int i)
   {  if (zustand == 1) speichernEllipse (i, 1);
      else if (zustand == 2) speichernPunkt (i, 1);
      if (zustand != 2) return;
      Punkt p = new Punkt (zeichnung);
      // Same pattern for an ellipse and a point.
      int loes = p.anpassenBeruehrpunktTangenteEllipse (1);
      if (loes == 0) warnung ("Tangente existiert nicht!");
      else
      {  dialogPunkt (p);
         if (loes == 1) return;
         p = new Punkt (zeichnung);
         p.anpassenBeruehrpunktTangenteEllipse (-1);
         dialogPunkt (p);
      } // else
   } // eingabeBeruehrpunktEllipse
   
   protected void eingabeBeruehrpunktParabel (int i)
   {  if (zustand == 1) speichernParabel (i, 1);
      else if (zustand == 2) speichernPunkt (i, 1);
      if (zustand != 2) return;
      Punkt p = new Punkt (zeichnung);
      // Same pattern for a parabola and a point.
      int loes = p.anpassenBeruehrpunktTangenteParabel (1);
      if (loes == 0) warnung ("Tangente existiert nicht!");
      else
      {  dialogPunkt (p);
         if (loes == 1) return;
         p = new Punkt (zeichnung);
         p.anpassenBeruehrpunktTangenteParabel (-1);
         dialogPunkt (p);
      } // else
   } // eingabeBeruehrpunktParabel
   
   protected void eingabeBeruehrpunktHyperbel (int i)
   {  if (zustand == 1) speichernHyperbel (i, 1);
      else if (zustand == 2) speichernPunkt (i, 1);
      if (zustand != 2) return;
      Punkt p = new Punkt (zeichnung);
      // Same pattern for a hyperbola and a point.
      int loes = p.anpassenBeruehrpunktTangenteHyperbel (1);
      if (loes == 0) warnung ("Tangente existiert nicht!");
      else
      {  dialogPunkt (p);
         if (loes == 1) return;
         p = new Punkt (zeichnung);
         p.anpassenBeruehrpunktTangenteHyperbel (-1);
         dialogPunkt (p);
      } // else
   } // eingabeBeruehrpunktHyperbel
   
   protected void eingabeTeilungspunkt (int i)
   {  if (zustand == 1 || zustand == 2) speichernPunkt (i, zustand);
      if (zustand != 2) return;
      Punkt p = new Punkt (zeichnung);
      // The ratio is typed as text; the default "1:1" parses to lambda = 1.0, and any ratio form
      // accepted by wert works.
      String s = eingabe ("Teilverhältnis", "1:1");
      if (s == null) return;
      double lambda = wert (s);
      // False is reported as an undefined division point, and no version is created.
      boolean ok = p.anpassenTeilungspunkt (lambda);
      if (ok) dialogPunkt (p);
      else warnung ("Teilungspunkt nicht definiert!");
   } // eingabeTeilungspunkt
   
   protected void eingabePunktAchsenspiegelung (int i)
   {  if (zustand == 1) speichernLinie (i, 1);
      else if (zustand == 2) speichernPunkt (i, 1);
      if (zustand != 2) return;
      Punkt p = new Punkt (zeichnung);
      // The line comes from step 1 (l1) and the point from step 2 (p1).
      p.anpassenAchsenspiegelung ();
      dialogPunkt (p);
   } // eingabePunktAchsenspiegelung
   
   protected void eingabePunktPunktspiegelung (int i)
   {  if (zustand == 1 || zustand == 2) speichernPunkt (i, zustand);
      if (zustand != 2) return;
      Punkt p = new Punkt (zeichnung);
      p.anpassenPunktspiegelung ();
      dialogPunkt (p);
   } // eingabePunktPunktspiegelung

   /**
    * Three clicks fill p1 to p3. The letter s chooses which triangle point is built, and an
    * unknown letter returns before any version is made.
    */
   protected void eingabeBesondererPunkt (String s, int i)
   {  if (zustand >= 1 && zustand <= 3) speichernPunkt (i, zustand);
      if (zustand != 3) return;
      Punkt p = new Punkt (zeichnung);
      boolean ok;
      if (s.equals ("A")) ok = p.anpassenAnkreisMittelpunkt ();
      else if (s.equals ("F")) ok = p.anpassenFeuerbachMittelpunkt ();
      else if (s.equals ("H")) ok = p.anpassenHoehenSchnittpunkt ();
      else if (s.equals ("I")) ok = p.anpassenInkreisMittelpunkt ();
      else if (s.equals ("S")) ok = p.anpassenSchwerpunkt ();
      else if (s.equals ("U")) ok = p.anpassenUmkreisMittelpunkt ();
      else return;
      // False means the three points do not form a triangle.
      if (ok) dialogPunkt (p);
      else warnung ("Punkte bestimmen kein Dreieck!");
   } // eingabeBesondererPunkt
   
   protected void eingabeBrennpunktEllipse (int i)
   {  if (zustand != 1) return;
      Ellipse e = (Ellipse) zeichnung.objekt (i);
      Punkt p = new Punkt (zeichnung);
      // Both foci are added as two successive versions, with the signs 1 and -1.
      p.anpassenBrennpunktEllipse (e, 1);
      dialogPunkt (p);
      p = new Punkt (zeichnung);
      p.anpassenBrennpunktEllipse (e, -1);
      dialogPunkt (p);
   } // eingabeBrennpunktEllipse
   
   protected void eingabeBrennpunktParabel (int i)
   {  if (zustand != 1) return;
      Parabel par = (Parabel) zeichnung.objekt (i);
      Punkt p = new Punkt (zeichnung);
      // A parabola yields a single focus.
      p.anpassenBrennpunktParabel (par);
      dialogPunkt (p);
   } // eingabeBrennpunktParabel
   
   protected void eingabeBrennpunktHyperbel (int i)
   {  if (zustand != 1) return;
      Hyperbel h = (Hyperbel) zeichnung.objekt (i);
      Punkt p = new Punkt (zeichnung);
      // Both foci are added as two versions, as for the ellipse.
      p.anpassenBrennpunktHyperbel (h, 1);
      dialogPunkt (p);
      p = new Punkt (zeichnung);
      p.anpassenBrennpunktHyperbel (h, -1);
      dialogPunkt (p);
   } // eingabeBrennpunktHyperbel
      
   protected void eingabePunktFunktionsgraph (int i)
   {  if (zustand != 1) return;
      Funktion f = (Funktion) zeichnung.objekt (i);
      Punkt p = new Punkt (zeichnung);
      String s = eingabe ("x-Koordinate", nf.format (0));
      if (s == null) return;
      // The typed x is kept in p.x and also passed to anpassenFunktionsgraph; false is reported as
      // an undefined function value.
      p.x = wert (s);
      boolean ok = p.anpassenFunktionsgraph (f, p.x);
      if (ok) dialogPunkt (p);
      else warnung ("Fehlerhafte Eingabe!\nFunktionswert nicht definiert!");
   } // eingabePunktFunktionsgraph
   
   protected void eingabeSchnittpunktFunktionsgraphXAchse (int i)
   {  if (zustand != 1) return;
      Funktion f = (Funktion) zeichnung.objekt (i);
      Punkt p = new Punkt (zeichnung);
      // Creates no version here; the function and an unplaced point are handed to the zero dialog.
      new DialogEingabeNullstelle (this, f, p);
   } // eingabeSchnittpunktFunktionsgraphXAchse
   
   protected void eingabeExtrempunkt (int i)
   {  if (zustand != 1) return;
      Funktion f = (Funktion) zeichnung.objekt (i);
      Punkt p = new Punkt (zeichnung);
      // Creates no version here; the extremum dialog gets the function and the point.
      new DialogEingabeExtrempunkt (this, f, p);
   } // eingabeExtrempunkt
   
   protected void eingabeWendepunkt (int i)
   {  if (zustand != 1) return;
      Funktion f = (Funktion) zeichnung.objekt (i);
      Punkt p = new Punkt (zeichnung);
      // Same for the inflection point dialog.
      new DialogEingabeWendepunkt (this, f, p);
   } // eingabeWendepunkt
   
   protected void eingabeSchnittpunktFunktionsgraphen (int i)
   {  if (zustand == 1 || zustand == 2) speichernFunktion (i, zustand);
      if (zustand != 2) return;
      Punkt p = new Punkt (zeichnung);
      // The dialog receives only the point, so the two chosen functions are passed solely through
      // Objekt.f1 and Objekt.f2.
      new DialogEingabeSchnittpunktFktGraphen (this, p);
   } // eingabeSchnittpunktFunktionsgraphen
   
   protected void eingabePunktKurve (int i)
   {  if (zustand != 1) return;
      Kurve k = (Kurve) zeichnung.objekt (i);
      Punkt p = new Punkt (zeichnung);
      // The parameter value is typed as text; the default is 0 written with nf.
      String s = eingabe ("Parameterwert", nf.format (0));
      if (s == null) return;
      double t = wert (s);
      boolean ok = p.anpassenKurve (k, t);
      if (ok) dialogPunkt (p);
      else warnung ("Fehlerhafte Eingabe!");
   } // eingabePunktKurve
   
   protected void eingabePunktKurvePK (int i)
   {  if (zustand != 1) return;
      KurvePK k = (KurvePK) zeichnung.objekt (i);
      Punkt p = new Punkt (zeichnung);
      // The angle is taken in radians as typed, with no degree conversion, unlike
      // eingabeFreierSchenkel.
      String s = eingabe ("Winkel (Bogenmaß)", nf.format (0));
      if (s == null) return;
      double w = wert (s);
      boolean ok = p.anpassenKurvePK (k, w);
      if (ok) dialogPunkt (p);
      else warnung ("Fehlerhafte Eingabe!");
   } // eingabePunktKurvePK

   protected void eingabeVerbindungslinie (int i)
   {  if (zustand == 1 || zustand == 2) speichernPunkt (i, zustand);
      if (zustand != 2) return;
      Linie l = new Linie (2, zeichnung);
      // False when the two points coincide.
      boolean ok = l.anpassenVerbindungslinie ();
      if (ok) dialogLinie (l);
      else warnung ("Gerade nicht definiert,\nda Punkte identisch!");
   } // eingabeVerbindungslinie
      
   protected void eingabeParallelePunkt (int i)
   {  if (zustand == 1) speichernLinie (i, 1);
      else if (zustand == 2) speichernPunkt (i, 1);
      if (zustand != 2) return;
      Linie l = new Linie (0, zeichnung);
      // The line comes from step 1 and the point through which the parallel runs from step 2.
      l.anpassenParallelePunkt ();
      dialogLinie (l);
   } // eingabeParallelePunkt
   
   protected void eingabeParalleleAbstand (int i)
   {  if (zustand != 1) return;
      // Needs a single click: the line is stored in l1 at step 1, and the distance is asked for at
      // once.
      speichernLinie (i, 1);
      Linie l = new Linie (0, zeichnung);
      String s = eingabe ("Abstand", "0");
      if (s == null) return;
      double d = wert (s);
      // A negative distance is replaced by its absolute value with a warning, e.g. -2 becomes 2,
      // so the results below lie at +d and -d.
      if (d < 0) { d = Math.abs (d); warnung ("Negativer Abstand durch Betrag ersetzt!"); }
      l.anpassenParalleleAbstand (d);
      dialogLinie (l);
      // A distance of 0 gives a single line, which coincides with the given one; any other
      // distance adds a second parallel on the other side with -d.
      if (d == 0) return;
      l = new Linie (0, zeichnung);
      l.anpassenParalleleAbstand (-d);
      dialogLinie (l);
   } // eingabeParalleleAbstand
   
   protected void eingabeLot (int i)
   {  if (zustand == 1) speichernLinie (i, 1);
      else if (zustand == 2) speichernPunkt (i, 1);
      if (zustand != 2) return;
      Linie l = new Linie (2, zeichnung);
      // The line comes from step 1 and the point from step 2.
      l.anpassenLot ();
      dialogLinie (l);
   } // eingabeLot
   
   protected void eingabeWinkelhalbierende (int i)
   {  if (zustand >= 1 && zustand <= 3) speichernPunkt (i, zustand);
      if (zustand != 3) return;
      Linie l = new Linie (1, zeichnung);
      boolean ok = l.anpassenWinkelhalbierende ();
      if (ok) dialogLinie (l);
      else warnung ("Winkel nicht definiert\nwegen identischer Punkte!");
   } // eingabeWinkelhalbierende
   
   protected void eingabeMittelsenkrechte (int i)
   {  if (zustand == 1 || zustand == 2) speichernPunkt (i, zustand);
      if (zustand != 2) return;
      Linie l = new Linie (0, zeichnung);
      // False when the two points coincide.
      boolean ok = l.anpassenMittelsenkrechte ();
      if (ok) dialogLinie (l);
      else warnung ("Mittelsenkrechte nicht definiert,\nda Punkte identisch!");
   } // eingabeMittelsenkrechte
   
   protected void eingabeFreierSchenkel (int i)
   {  if (zustand == 1 || zustand == 2) speichernPunkt (i, zustand);
      if (zustand != 2) return;
      Linie l = new Linie (1, zeichnung);
      String s = eingabe ("Winkel", "0");
      if (s == null) return;
      // Converts degrees to radians: 90 becomes π/2 ≈ 1.5708.
      double w = wert (s) * Math.PI / 180;
      boolean ok = l.anpassenFreierSchenkel (w);
      if (ok) dialogLinie (l);
      else warnung ("Freier Schenkel nicht definiert,\nda Punkte identisch!");
   } // eingabeFreierSchenkel
   
   protected void eingabeLinieAchsenspiegelung (int i)
   {  if (zustand == 1 || zustand == 2) speichernLinie (i, zustand);
      if (zustand != 2) return;
      // The second chosen line is copied into the current drawing and the copy is mirrored, so the
      // original stays unchanged. The copy's name is cleared so it does not repeat the original's
      // label.
      Linie l = (Linie) Objekt.l2.kopie (zeichnung);     
      l.name = "";
      l.anpassenAchsenspiegelung ();
      dialogLinie (l);
   } // eingabeLinieAchsenspiegelung
   
   protected void eingabeLiniePunktspiegelung (int i)
   {  if (zustand == 1) speichernPunkt (i, 1);
      else if (zustand == 2) speichernLinie (i, 1);
      if (zustand != 2) return;
      // The point comes first (into p1), then the line (into l1), and that line is copied and
      // mirrored.
      Linie l = (Linie) Objekt.l1.kopie (zeichnung);
      l.name = "";
      l.anpassenPunktspiegelung ();
      dialogLinie (l);
   } // eingabeLiniePunktspiegelung
   
   protected void eingabeEulerGerade (int i)
   {  if (zustand >= 1 && zustand <= 3) speichernPunkt (i, zustand);
      if (zustand != 3) return;
      Linie l = new Linie (0, zeichnung);
      // False means the three points do not form a triangle.
      boolean ok = l.anpassenEulerGerade ();
      if (ok) dialogLinie (l);
      else warnung ("Punkte bestimmen kein Dreieck!");
   } // eingabeEulerGerade
   
   protected void eingabeLeitlinieEllipse (int i)
   {  if (zustand != 1) return;
      Ellipse e = (Ellipse) zeichnung.objekt (i);
      Linie l = new Linie (0, zeichnung);
      // Two directrices, with the signs 1 and -1, each added as its own version.
      l.anpassenLeitlinieEllipse (e, 1);
      dialogLinie (l);
      l = new Linie (0, zeichnung);
      l.anpassenLeitlinieEllipse (e, -1);
      dialogLinie (l);
   } // eingabeLeitlinieEllipse
   
   protected void eingabeLeitlinieParabel (int i)
   {  if (zustand != 1) return;
      Parabel p = (Parabel) zeichnung.objekt (i);
      Linie l = new Linie (0, zeichnung);
      // A parabola yields one directrix.
      l.anpassenLeitlinieParabel (p);
      dialogLinie (l);
   } // eingabeLeitlinieParabel
   
   protected void eingabeLeitlinieHyperbel (int i)
   {  if (zustand != 1) return;
      Hyperbel h = (Hyperbel) zeichnung.objekt (i);
      Linie l = new Linie (0, zeichnung);
      // Two directrices, as for the ellipse.
      l.anpassenLeitlinieHyperbel (h, 1);
      dialogLinie (l);
      
      l = new Linie (0, zeichnung);
      l.anpassenLeitlinieHyperbel (h, -1);
      dialogLinie (l);
   } // eingabeLeitlinieHyperbel
   
   protected void eingabeTangenteKreis (int i)
   {  if (zustand == 1) speichernKreis (i, 1);
      else if (zustand == 2) speichernPunkt (i, 1);
      if (zustand != 2) return;
      Linie l = new Linie (0, zeichnung);
      // The circle is chosen first, then the point. A count of 0 means no tangent, 1 adds one
      // line, and 2 adds a second line with -1.
      int loes = l.anpassenTangenteKreis (1);
      if (loes == 0) warnung ("Tangente existiert nicht!");
      else
      {  dialogLinie (l);
         if (loes == 2)
         {  l = new Linie (0, zeichnung);
            l.anpassenTangenteKreis (-1);
            dialogLinie (l);
         } // if 
      } // else
   } // eingabeTangenteKreis
   
   /**
    * Classifies two circles by their centre distance d against r1 + r2 and |r2 - r1| and returns
    * the number of common tangents: 4 when apart, 3 when touching outside, 2 when intersecting, 1
    * when touching inside, 0 when one lies inside the other, and 999 for equal centres and radii.
    * Example: centres (0,0) and (5,0) with radii 1 and 2 give d = 5 > 3, so 4; radii 3 and 2 give
    * d = 5 = 5, so 3. The touching cases use exact double equality.
    */
   private int zahlTangenten (Kreis k1, Kreis k2)
   {  double dx = k2.x - k1.x;
      double dy = k2.y - k1.y;
      double d = Math.sqrt (dx * dx + dy * dy);
      double r1 = k1.r;
      double r2 = k2.r;
      
      // Concentric circles with different radii fall through to 0, because d = 0 < |r2 - r1|.
      if (dx == 0.0 && dy == 0.0 && r1 == r2) return 999;
      else if (d > r1 + r2) return 4;
      else if (d == r1 + r2) return 3;
      else if (d > Math.abs (r2 - r1)) return 2;
      else if (d == Math.abs (r2 - r1)) return 1;
      else return 0;
   } // zahlTangenten
   
   /**
    * Ties go to k1, and kleinererKreis then returns k2, so the two helpers return different
    * arguments even when the radii are equal.
    */
   private Kreis groessererKreis (Kreis k1, Kreis k2)
   {  return (k1.r >= k2.r) ? k1 : k2;   
   } // groessererKreis
   
   private Kreis kleinererKreis (Kreis k1, Kreis k2)
   {  return (k1.r >= k2.r) ? k2 : k1;   
   } // kleinererKreis
   
   protected void eingabeTangenteKK (int i)
   {  if (zustand == 1 || zustand == 2) speichernKreis (i, zustand);
      if (zustand != 2) return;
      int lsg = zahlTangenten (Objekt.k1, Objekt.k2);
      // Only 999 is above 4, so the second check means identical circles.
      if (lsg == 0) { warnung ("Tangente existiert nicht!"); return; }
      if (lsg > 4) { warnung ("Kreise identisch!"); return; }
      Kreis kMax = groessererKreis (Objekt.k1, Objekt.k2);
      Kreis kMin = kleinererKreis (Objekt.k1, Objekt.k2);
      // Outer tangents: one line (parameter 0) when the circles touch inside, otherwise two lines
      // (1 and -1). The larger circle is always passed first.
      if (lsg == 1)
      {  Linie l = new Linie (0, zeichnung);
         l.anpassenTangenteAussenKK (kMax, kMin, 0);
         dialogLinie (l);
      } // if
      else
      {  Linie l = new Linie (0, zeichnung);
         l.anpassenTangenteAussenKK (kMax, kMin, 1);
         dialogLinie (l);
         l = new Linie (0, zeichnung);
         l.anpassenTangenteAussenKK (kMax, kMin, -1);
         dialogLinie (l);
      } // if
      // Inner tangents exist only for counts 3 (one line, parameter 0) and 4 (two lines). The
      // number of lines added always equals lsg, each line as its own version.
      if (lsg == 3)
      {  Linie l = new Linie (0, zeichnung);
         l.anpassenTangenteInnenKK (kMax, kMin, 0);
         dialogLinie (l);
      } // if
      else if (lsg == 4)
      {  Linie l = new Linie (0, zeichnung);
         l.anpassenTangenteInnenKK (kMax, kMin, 1);
         dialogLinie (l);
         l = new Linie (0, zeichnung);
         l.anpassenTangenteInnenKK (kMax, kMin, -1);
         dialogLinie (l);
      } // if
   } // eingabeTangenteKK
   
   protected void eingabeTangenteEllipse (int i)
   {  if (zustand == 1) speichernEllipse (i, 1);
      else if (zustand == 2) speichernPunkt (i, 1);
      if (zustand != 2) return;
      Linie l = new Linie (0, zeichnung);
      // Same tangent pattern for an ellipse and a point.
      int loes = l.anpassenTangenteEllipse (1);
      if (loes == 0) warnung ("Tangente existiert nicht!");
      else
      {  dialogLinie (l);
         if (loes == 2)
         {  l = new Linie (0, zeichnung);
            l.anpassenTangenteEllipse (-1);
            dialogLinie (l);
         } // if 
      } // else
   } // eingabeTangenteEllipse
   
   protected void eingabeTangenteParabel (int i)
   {  if (zustand == 1) speichernParabel (i, 1);
      else if (zustand == 2) speichernPunkt (i, 1);
      if (zustand != 2) return;
      Linie l = new Linie (0, zeichnung);
      // Same tangent pattern for a parabola and a point.
      int loes = l.anpassenTangenteParabel (1);
      if (loes == 0) warnung ("Tangente existiert nicht!");
      else
      {  dialogLinie (l);
         if (loes == 2)
         {  l = new Linie (0, zeichnung);
            l.anpassenTangenteParabel (-1);
            dialogLinie (l);
         } // if 
      } // else
   } // eingabeTangenteParabel
   
   protected void eingabeTangenteHyperbel (int i)
   {  if (zustand == 1) speichernHyperbel (i, 1);
      else if (zustand == 2) speichernPunkt (i, 1);
      if (zustand != 2) return;
      Linie l = new Linie (0, zeichnung);
      // Same tangent pattern for a hyperbola and a point.
      int loes = l.anpassenTangenteHyperbel (1);
      if (loes == 0) warnung ("Tangente existiert nicht!");
      else
      {  dialogLinie (l);
         if (loes == 2)
         {  l = new Linie (0, zeichnung);
            l.anpassenTangenteHyperbel (-1);
            dialogLinie (l);
         } // if 
      } // else
   } // eingabeTangenteHyperbel
   
   protected void eingabeTangenteFunktionsgraph (int i)
   {  if (zustand != 1) return;
      Funktion f = (Funktion) zeichnung.objekt (i);
      Linie l = new Linie (0, zeichnung);
      String s = eingabe ("x-Koordinate", nf.format (0));
      if (s == null) return;
      double x = wert (s);
      // False is reported as bad input, for example an x where the tangent cannot be computed.
      boolean ok = l.anpassenTangenteFunktionsgraph (f, x);
      if (ok) dialogLinie (l);
      else warnung ("Fehlerhafte Eingabe!");
   } // eingabeTangenteFunktionsgraph
   
   protected void eingabeTangenteKurve (int i)
   {  if (zustand != 1) return;
      Kurve k = (Kurve) zeichnung.objekt (i);
      Linie l = new Linie (0, zeichnung);
      String s = eingabe ("Parameterwert", nf.format (0));
      if (s == null) return;
      double t = wert (s);
      // The tangent at the typed parameter value; false is reported as bad input.
      boolean ok = l.anpassenTangenteKurve (k, t);
      if (ok) dialogLinie (l);
      else warnung ("Fehlerhafte Eingabe!");
   } // eingabeTangenteKurve
   
   protected void eingabeTangenteKurvePK (int i)
   {  if (zustand != 1) return;
      KurvePK k = (KurvePK) zeichnung.objekt (i);
      Linie l = new Linie (0, zeichnung);
      String s = eingabe ("Winkel (Bogenmaß)", nf.format (0));
      if (s == null) return;
      double w = wert (s);
      // Same tangent construction with an angle in radians.
      boolean ok = l.anpassenTangenteKurvePK (k, w);
      if (ok) dialogLinie (l);
      else warnung ("Fehlerhafte Eingabe!");
   } // eingabeTangenteKurvePK
   
   protected void eingabeAsymptoteHyperbel (int i)
   {  if (zustand != 1) return;
      Hyperbel h = (Hyperbel) zeichnung.objekt (i);
      Linie l = new Linie (0, zeichnung);
      // Both asymptotes are added, with the signs 1 and -1.
      l.anpassenAsymptoteHyperbel (h, 1);
      dialogLinie (l);
      
      l = new Linie (0, zeichnung);
      l.anpassenAsymptoteHyperbel (h, -1);
      dialogLinie (l);
   } // eingabeAsymptoteHyperbel
   
   protected void eingabeKreisMittelpunkt (int i)
   {  if (zustand != 1) return;
      Punkt m = (Punkt) zeichnung.objekt (i);
      Kreis k = new Kreis (zeichnung);
      // A circle around the clicked point with start radius 1.
      k.anpassenMittelpunktRadius (m, 1);
      dialogKreis (k);
   } // eingabeKreisMittelpunkt
   
   protected void eingabeKreisMittelpunktRadiusPP (int i)
   {  if (zustand >= 1 && zustand <= 3) speichernPunkt (i, zustand);
      if (zustand != 3) return;
      // Three clicked points fill p1 to p3 before the circle is computed.
      Kreis k = new Kreis (zeichnung);
      k.anpassenMittelpunktRadiusPP ();
      dialogKreis (k);
   } // eingabeKreisMittelpunktRadiusPP

   protected void eingabeKreisMittelpunktPunkt (int i)
   {  if (zustand == 1 || zustand == 2) speichernPunkt (i, zustand);
      if (zustand != 2) return;
      Kreis k = new Kreis (zeichnung);
      // The first point is stored in p1 and the second in p2.
      k.anpassenMittelpunktPunkt ();
      dialogKreis (k);
   } // eingabeKreisMittelpunktPunkt
   
   protected void eingabeKreisMittelpunktTangente (int i)
   {  if (zustand == 1) speichernPunkt (i, 1);
      else if (zustand == 2) speichernLinie (i, 1);
      if (zustand != 2) return;
      Kreis k = new Kreis (zeichnung);
      // The point comes from step 1 and the tangent line from step 2.
      k.anpassenMittelpunktTangente ();
      dialogKreis (k);
   } // eingabeKreisMittelpunktTangente
   
   protected void eingabeKreisAchsenspiegelung (int i)
   {  if (zustand == 1) speichernLinie (i, 1);
      else if (zustand == 2) speichernKreis (i, 1);
      if (zustand != 2) return;
      Kreis k = new Kreis (zeichnung);
      // The line comes from step 1 and the circle to mirror from step 2.
      k.anpassenAchsenspiegelung ();
      dialogKreis (k);
   } // eingabeKreisAchsenspiegelung
   
   protected void eingabeKreisPunktspiegelung (int i)
   {  if (zustand == 1) speichernPunkt (i, 1);
      else if (zustand == 2) speichernKreis (i, 1);
      if (zustand != 2) return;
      Kreis k = new Kreis (zeichnung);
      // The point comes from step 1 and the circle from step 2.
      k.anpassenPunktspiegelung ();
      dialogKreis (k);
   } // eingabeKreisPunktspiegelung

   protected void eingabeBesondererKreis (String s, int i)
   {  if (zustand >= 1 && zustand <= 3) speichernPunkt (i, zustand);
      if (zustand != 3) return;
      Kreis k = new Kreis (zeichnung);
      boolean ok = true;
      // The letter chooses the circle. False from the chosen construction is reported as points
      // that form no triangle.
      if (s.equals ("A")) ok = k.anpassenAnkreis ();
      else if (s.equals ("F")) ok = k.anpassenFeuerbachKreis ();
      else if (s.equals ("I")) ok = k.anpassenInkreis ();
      else if (s.equals ("U")) ok = k.anpassenUmkreis ();
      if (ok) dialogKreis (k);
      else warnung ("Punkte bestimmen kein Dreieck!");
   } // eingabeBesondererKreis
   
   protected void eingabeKruemmungskreisFunktionsgraph (int i)
   {  if (zustand != 1) return;
      Funktion f = (Funktion) zeichnung.objekt (i);
      Kreis k = new Kreis (zeichnung);
      String s = eingabe ("x-Koordinate des Berührpunkts", nf.format (0));
      if (s == null) return;
      double x = wert (s);
      // The curvature circle at the typed x; false is reported as bad input.
      boolean ok = k.anpassenKruemmungskreisFunktionsgraph (f, x);
      if (ok) dialogKreis (k);
      else warnung ("Fehlerhafte Eingabe!");
   } // eingabeKruemmungskreisFunktionsgraph
   
   protected void eingabeKruemmungskreisKurve (int i)
   {  if (zustand != 1) return;
      Kurve ku = (Kurve) zeichnung.objekt (i);
      Kreis k = new Kreis (zeichnung);
      String s = eingabe ("Parameterwert", nf.format (0));
      if (s == null) return;
      double t = wert (s);
      // Same construction at a curve parameter value.
      boolean ok = k.anpassenKruemmungskreisKurve (ku, t);
      if (ok) dialogKreis (k);
      else warnung ("Fehlerhafte Eingabe!");
   } // eingabeKruemmungskreisKurve
      
   protected void eingabeEllipseMittelpunkt (int i)
   {  if (zustand != 1) return;
      Punkt m = (Punkt) zeichnung.objekt (i);
      Ellipse e = new Ellipse (zeichnung);
      // Start values: semi-axes 2 and 1 around the clicked point, with rotation 0.
      e.anpassenMittelpunktHalbachsenWinkel (m, 2, 1, 0.0);
      dialogEllipse (e);
   } // eingabeEllipseMittelpunkt
   
   protected void eingabeParabelScheitel (int i)
   {  if (zustand != 1) return;
      Punkt s = (Punkt) zeichnung.objekt (i);
      Parabel par = new Parabel (zeichnung);
      // Start values: parameter 1.0 and angle 0, with the clicked point as the vertex.
      par.anpassenScheitelParameterWinkel (s, 1.0, 0.0);
      dialogParabel (par);
   } // eingabeParabelScheitel
   
   protected void eingabeParabelScheitelBrennpunkt (int i)
   {  if (zustand == 1 || zustand == 2) speichernPunkt (i, zustand);
      if (zustand != 2) return;
      Parabel par = new Parabel (zeichnung);
      // False when the vertex and the focus coincide.
      boolean ok = par.anpassenScheitelBrennpunkt ();
      if (ok) dialogParabel (par);
      else warnung ("Punkte identisch!");
   } // eingabeParabelScheitelBrennpunkt
   
   protected void eingabeParabelBrennpunktLeitlinie (int i)
   {  if (zustand == 1) speichernPunkt (i, 1);
      else if (zustand == 2) speichernLinie (i, 1);
      if (zustand != 2) return;
      Parabel par = new Parabel (zeichnung);
      // False when the focus lies on the directrix.
      boolean ok = par.anpassenBrennpunktLeitlinie ();
      if (ok) dialogParabel (par);
      else warnung ("Punkt auf Gerade!");
   } // eingabeParabelBrennpunktLeitlinie
   
   protected void eingabeHyperbelMittelpunkt (int i)
   {  if (zustand != 1) return;
      Punkt m = (Punkt) zeichnung.objekt (i);
      Hyperbel h = new Hyperbel (zeichnung);
      // Start values: semi-axes 2.0 and 1.0 and angle 0, as for the ellipse.
      h.anpassenMittelpunktHalbachsenWinkel (m, 2.0, 1.0, 0.0);
      dialogHyperbel (h);
   } // eingabeHyperbelMittelpunkt
   
   protected void eingabeWinkelPPP (int i)
   {  if (zustand >= 1 && zustand <= 3) speichernPunkt (i, zustand);
      if (zustand != 3) return;
      Winkel w = new Winkel (zeichnung);
      // Three points give the angle; false means it is undefined.
      boolean ok = w.anpassenPPP ();
      if (ok) dialogWinkel (w);
      else warnung ("Winkel nicht definiert!");
   }  // eingabeWinkelPPP
   
   protected void eingabeWinkelGG (int i)
   {  if (zustand == 1 || zustand == 2) speichernLinie (i, zustand);
      if (zustand != 2) return;
      Winkel w = new Winkel (zeichnung);
      // Two lines give the angle; false means it is undefined.
      boolean ok = w.anpassenGG ();
      if (ok) dialogWinkel (w);
      else warnung ("Winkel nicht definiert!");
   }  // eingabeWinkelGG
   
   protected void ausgabeEntfernungPP (int i)
   {  if (zustand == 1 || zustand == 2) speichernPunkt (i, zustand);
      if (zustand != 2) return;
      // Measurement only: nothing is added to the drawing and no version is created.
      double d = Objekt.entfernungPP ();
      String s = "Die Entfernung der beiden Punkte\n" +
                 "beträgt " + nf.format (d) + ".";
      info ("Messergebnis", s);
   } // ausgabeEntfernungPP
   
   protected void ausgabeAbstandPG (int i)
   {  if (zustand == 1) speichernPunkt (i, 1);
      else if (zustand == 2) speichernLinie (i, 1);
      if (zustand != 2) return;
      // The point comes from step 1 and the line from step 2; the result is only shown.
      double d = Objekt.abstandPG ();
      String s = "Der Abstand zwischen Punkt und Gerade\n" +
                 "beträgt " + nf.format (d) + ".";
      info ("Messergebnis", s);
   } // ausgabeAbstandPG
   
   protected void ausgabeAbstandGG (int i)
   {  if (zustand == 1 || zustand == 2) speichernLinie (i, zustand);
      if (zustand != 2) return;
      double d = Objekt.abstandGG ();
      // A negative value from abstandGG signals lines that are not parallel.
      if (d < 0) { warnung ("Geraden nicht parallel!"); return; }
      String s = "Der Abstand der beiden Geraden\n" +
                 "beträgt " + nf.format (d) + ".";
      info ("Messergebnis", s);
   } // ausgabeAbstandGG
   
   protected void ausgabeWinkelPPP (int i)
   {  if (zustand >= 1 && zustand <= 3) speichernPunkt (i, zustand);
      if (zustand != 3) return;
      double w = Objekt.winkelPPP ();
      // NaN marks an undefined angle, for example when points coincide.
      if (Double.isNaN (w)) 
         { warnung ("Winkel undefiniert!"); return; }
      // Converts radians to degrees for display: π/2 is shown as 90°.
      String s = "Die Größe des gesuchten Winkels\n" +
                 "beträgt " + nf.format (w * 180 / Math.PI) + "°.";
      info ("Messergebnis", s);
   } // ausgabeWinkelPPP
   
   // --- Hilfsm. zur Veraenderung der Zeichenflaeche und Skalierung ---
   
   protected double maxPix (double xMin, double xMax, 
                            double yMin, double yMax)
   // Hoechstzulaessige Pixelzahl
   {  return MAXPIX / Math.max (xMax - xMin, yMax - yMin);
   } // maxPix
   
   /**
    * Builds a new panel for the given area and scale; width and height are the ranges times pix,
    * rounded. Example: x from -10 to 10 and y from -5 to 5 at pix = 125 give 2500 by 1250. This
    * passes because only values above MAXPIX are rejected, and 125 is exactly what maxPix returns
    * for that area (2500 / 20). On rejection the old panel stays and false is returned.
    */
   protected boolean erneuernZeichenflaeche (double xMin, double xMax,
                 double yMin, double yMax, double pix)
   // Zeichenflaeche nach Aenderung des Zeichnungs-
   // bereiches oder der Einheit erzeugen.
   // Panels fuer Schaltflaechen und andere Darstellungen
   // werden nicht veraendert.
   {  int breite = (int) Math.round ((xMax - xMin) * pix);
      int hoehe = (int) Math.round ((yMax - yMin) * pix);
      if (breite > MAXPIX || hoehe > MAXPIX)
      {  warnung ("Längeneinheit oder Bereich\nzu groß!");  
         return false;
      } // if
      // A new panel is created each time. It gets this object as mouse and motion listener, so
      // mouse events reach this class's listener methods.
      zf = new Zeichenflaeche ();  // Datenfeld fuer ScrollPane
      zf.setBackground (Color.white);
      zf.addMouseListener (this);
      zf.addMouseMotionListener (this);
      // The drawing's transformation and image are prepared before the panel enters the viewport,
      // because getPreferredSize and paint read the drawing's pixel size and image.
      zeichnung.vorbereitenTransformation ();
      zeichnung.vorbereitenGrafik (true);
      JViewport vp = scrp.getViewport ();
      // Swaps the visible panel inside the existing scroll pane.
      vp.setView (zf);
      return true;
   } // erneuernZeichenflaeche
   
   /**
    * Uses the area and scale stored in the given drawing.
    */
   protected boolean erneuernZeichenflaeche (Zeichnung z)
   {  return erneuernZeichenflaeche (z.xMin, z.xMax, z.yMin, z.yMax, z.pix);
   } // erneuernZeichenflaeche
   
   /**
    * Counts the decimal places, up to 3, by multiplying by 10 until the value is within 1e-9 of a
    * whole number. Example: 2.25 differs by 0.25, then 22.5 by 0.5, then 225 by 0, so the result
    * is 2. A value needing more than three places yields 20.
    */
   private int anzahlDezimalen (double z)
   {  for (int i = 0; i <= 3; i++)
      {  double abw = Math.abs (z - Math.round (z));
         if (abw < 10e-10) return i;
         z *= 10;
      } // for
      return 20;
   } // anzahlDezimalen
   
   protected String formatieren (double z)
   {  int n = anzahlDezimalen (z);
      // More than three places: the plain Double.toString form, e.g. 0.12345 stays 0.12345.
      if (n > 3) return "" + z;
      // A local format with exactly n fraction digits in the default locale. It shadows the shared
      // field nf, so that field is not changed.
      NumberFormat nf = NumberFormat.getInstance ();
      nf.setMinimumFractionDigits (n);
      nf.setMaximumFractionDigits (n);
      return nf.format (z);
   } // formatieren
   
   // --- Zeichenflaeche ---
    
   protected class Zeichenflaeche extends JPanel
   // erweitert JPanel um eine passende Darstellung (paint())
   {  public Dimension getPreferredSize ()
      {  int breite = zeichnung.breitePix ();
         int hoehe = zeichnung.hoehePix ();
         // One pixel is added in each direction beyond the drawing's pixel size.
         return new Dimension (breite + 1, hoehe + 1);
      } // getPreferredSize
           
      /**
       * super.paint first fills the white background. The image is created on demand if the
       * drawing has none yet, then copied at the panel origin.
       */
      public void paint (Graphics g)
      {  super.paint (g);
         if (zeichnung.getImage () == null) zeichnung.vorbereitenGrafik (true);
         g.drawImage (zeichnung.getImage (), 0, 0, null);
      } // paint
   } // class Zeichenflaeche
   
} // class G2D2
