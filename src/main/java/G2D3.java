/*
 * Turns menu commands and mouse actions into operations on the current drawing zeichnung.
 * actionPerformed cancels any click sequence still running and passes the chosen menu item to
 * every reaktion* handler, each of which acts only on its own items. Items that need objects
 * picked on screen go to vorbereitenKlicks, which stores one prompt per click in anweisungen and
 * sets zustand to step 1. Each mouse press asks the gesucht* methods which object type the current
 * item expects at step zustand and picks the nearest object of that type. It hands that object's
 * index to the matching eingabe*, ausgabe* or dialog call, and weiter then moves to the next
 * prompt or resets mi, anweisungen and zustand after the last one. While no sequence runs, a press
 * instead picks the nearest object label, which mouseDragged then moves.
 */
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

import javax.swing.JLabel;
import javax.swing.JMenuItem;

/**
 * Adds menu and mouse handling on top of G2D2; zustand, zeichnung, zf, version, versionen and the
 * menu item fields are used here but not declared here.
 */
public class G2D3 extends G2D2 {

  // ----------------------------------------------------------------------------

  // Anweisungen für die nacheinander anzuklickenden Objekte
  protected String[] anweisungen;

  /**
   * Status label that shows the prompt for the current click step; it is emptied when a menu item
   * is chosen and when a sequence ends.
   */
  protected JLabel stz;

  // Index eines Objekts, bei dem die Eigenschaft "Beschriftung" bearbeitet werden soll, keine Bearbeitung: -1
  private int iBeschriftung;

  // Menüeintrag, von dem die Angaben für eine Reaktion benötigt werden
  protected JMenuItem mi;

  // Zahl der angezeigten Nachkommastellen
  protected int dez;

  // true bedeutet: Rahmen um die Zeichnung
  public boolean rahmen; 

  // ----------------------------------------------------------------------------

  private boolean typOK(Objekt o, String t) { // Objekt Typ t
    // Matching uses instanceof, so an object of a subclass of the named type also passes; the name
    // must be spelled exactly as tested here, because equals is case-sensitive and "kurve" would
    // fall through to the warning.
    if (t.equals("Punkt")) {return (o instanceof Punkt);}
    if (t.equals("Linie")) {return (o instanceof Linie);}
    if (t.equals("Kreis")) {return (o instanceof Kreis);}
    if (t.equals("Ellipse")) {return (o instanceof Ellipse);}
    if (t.equals("Parabel")) {return (o instanceof Parabel);}
    if (t.equals("Hyperbel")) {return (o instanceof Hyperbel);}
    if (t.equals("Winkel")) {return (o instanceof Winkel);}
    if (t.equals("Funktion")) {return (o instanceof Funktion);}
    if (t.equals("Kurve")) {return (o instanceof Kurve);}
    if (t.equals("KurvePK")) {return (o instanceof KurvePK);}
    if (t.equals("Text")) {return (o instanceof Text);}
    // Reached only for a type name that none of the tests above knows; the warning is shown and
    // the object is treated as not matching.
    info("Warnung","Fehler beim Aufruf von typOK!");
    return false;
  }

  // ----------------------------------------------------------------------------

  private int indexNaechstesObjekt(String t, Point2D.Double p) { 
    // Liefert den Index des zum Punkt p nächstgelegenen Objekts mit dem Typ t (oder -1)
    double dMin = 1e100;
    // Linear search over all objects of the drawing: dMin starts far above any real distance, and
    // the strict comparison keeps the lower index when two objects are equally close.
    int iMin = -1;
    for (int i = 0; i < zeichnung.zahlObjekte(); i++) {
      Objekt o = zeichnung.objekt(i);
      if (typOK(o,t)) { // Das Objekt muss vom Wunschtyp t sein
        double d = o.abstand(p.x, p.y);
        if (d < dMin) {
          iMin = i;
          dMin = d;
        }
      }
    }
    // A hit counts only if the smallest distance is below 10/zeichnung.pix; e.g. with pix = 40 the
    // limit is 0.25, so an object 0.3 away gives -1. An empty drawing, or one with no object of
    // type t, also gives -1, since dMin stays at 1e100.
    return dMin < 10.0/zeichnung.pix ? iMin : -1;
  }

  // ----------------------------------------------------------------------------

  private int indexBeschriftung(Point2D.Double p) {
    // Liefert den Index des Objekts, dessen Beschriftung dem Punkt p am nächsten liegt (oder -1)
    double dMin = 1e100;
    // Unlike indexNaechstesObjekt, every object is considered regardless of its type, and the
    // distance is measured to the label anchor that positionBeschriftung returns as {x, y}.
    int iMin = -1;
    for (int i = 0; i < zeichnung.zahlObjekte(); i++) {
      Objekt o = zeichnung.objekt(i);
      double[] posB = o.positionBeschriftung();
      double dx = p.x - posB[0];
      double dy = p.y - posB[1];
      // Euclidean distance; e.g. a click at (3, 4) and an anchor at (0, 0) give d = 5.
      double d = Math.sqrt(dx * dx + dy * dy);
      if (d < dMin) {
        iMin = i;
        dMin = d;
      }
    }
    // The same cutoff as for objects, so a label is only picked if the click lies close to its
    // anchor.
    return dMin < 10.0/zeichnung.pix ? iMin : -1;
  }

  // ----------------------------------------------------------------------------
  
  protected void setzenGenauigkeit() {
    // Keeps dez in the range 1 to 10 before it reaches the formatter; e.g. 0 becomes 1 and 15
    // becomes 10.
    if (dez < 1) {dez = 1;}
    if (dez > 10) {dez = 10;}
    // Setting the minimum and the maximum fraction digits to the same dez fixes the number of
    // digits shown; e.g. with dez = 3 the value 2.5 is shown with three fraction digits.
    nf.setMinimumFractionDigits(dez);
    nf.setMaximumFractionDigits(dez);
  }
    
  // ----------------------------------------------------------------------------

  private void einstellungGenauigkeit() {
    // The current number of digits is offered as the default input.
    String s = eingabe("Zahl der Nachkommastellen","" + dez);
    try {
      // A parsable value outside 1 to 10, such as -2 or 42, is accepted here and only clamped
      // afterwards by setzenGenauigkeit.
      dez = Integer.parseInt(s);
    } catch (NumberFormatException nfe) {
      // Input that is not an integer, such as "zwei", is replaced by 10 digits after the warning.
      warnung("Eingabe abgeändert!");
      dez = 10;
    }
    setzenGenauigkeit();
  }

  // ----------------------------------------------------------------------------

  private boolean gesuchtPunkt() {
    // zustand is the 1-based number of the click step in progress; this method answers whether the
    // current menu item mi expects a point at that step. z12 and z123 cover items that take two or
    // three points in a row.
    boolean z12 = (zustand == 1 || zustand == 2);
    boolean z123 = (z12 || zustand == 3);
    // Tangency point items pick the curve at step 1 and the point at step 2, in the order of the
    // prompts set in vorbereitenKlicks.
    if (mi == miEgPunktBeruehrungKreis) {return (zustand == 2);}
    if (mi == miEgPunktBeruehrungEllipse) {return (zustand == 2);}
    if (mi == miEgPunktBeruehrungParabel) {return (zustand == 2);}
    if (mi == miEgPunktBeruehrungHyperbel) {return (zustand == 2);}
    if (mi == miEgPunktTp) {return z12;}
    // Point reflected in an axis: the axis line comes first (see gesuchtLinie), so the point is
    // wanted only at step 2.
    if (mi == miEgPunktAsp) {return (zustand == 2);}
    if (mi == miEgPunktPsp) {return z12;}
    // Triangle items: all three clicks are vertices, so a point is wanted at steps 1, 2 and 3.
    if (mi == miEgPunktMpAnkreis) {return z123;}
    if (mi == miEgPunktMpFeuerbach) {return z123;}
    if (mi == miEgPunktOrthozentrum) {return z123;}
    if (mi == miEgPunktMpInkreis) {return z123;}
    if (mi == miEgPunktSchwerpunkt) {return z123;}
    if (mi == miEgPunktMpUmkreis) {return z123;}
    if (mi == miEgLinieVerbindung) {return z12;}
    if (mi == miEgLinieParPkt) {return (zustand == 2);}
    if (mi == miEgLinieLot) {return (zustand == 2);}
    if (mi == miEgLinieWH) {return z123;}
    if (mi == miEgLinieMS) {return z12;}
    if (mi == miEgLinieFS) {return z12;}
    // Reflection of a line in a point takes the centre first and the line second, so a point is
    // wanted only at step 1.
    if (mi == miEgLiniePsp) {return (zustand == 1);}
    if (mi == miEgLinieEuler) {return z123;}
    if (mi == miEgLinieTangK) {return (zustand == 2);}
    if (mi == miEgLinieTangEll) {return (zustand == 2);}
    if (mi == miEgLinieTangPar) {return (zustand == 2);}
    if (mi == miEgLinieTangHyp) {return (zustand == 2);}
    if (mi == miEgKreisMpR) {return (zustand == 1);}
    if (mi == miEgKreisMpRPP) {return z123;}
    if (mi == miEgKreisMpP) {return z12;}
    // Circle from centre and tangent: the centre point at step 1, the tangent line at step 2.
    if (mi == miEgKreisMpTang) {return (zustand == 1);}
    if (mi == miEgKreisPsp) {return (zustand == 1);}
    if (mi == miEgKreisAnkr) {return z123;}
    if (mi == miEgKreisFeuerbach) {return z123;}
    if (mi == miEgKreisInkr) {return z123;}
    if (mi == miEgKreisUmkr) {return z123;}
    if (mi == miEgEllipseMp) {return (zustand == 1);}
    if (mi == miEgParabelSp) {return (zustand == 1);}
    if (mi == miEgParabelSpBp) {return z12;}
    if (mi == miEgParabelBpL) {return (zustand == 1);}
    if (mi == miEgHyperbelMp) {return (zustand == 1);}
    if (mi == miEgWinkelPPP) {return z123;}
    if (mi == miDatenPunkt) {return (zustand == 1);}
    if (mi == miRechnenAbstandPP) {return z12;}
    if (mi == miRechnenAbstandPG) {return (zustand == 1);}
    if (mi == miRechnenWinkel) {return z123;}
    // Any item not listed, including a null mi after a finished sequence, expects no point.
    return false;
  }
  
  // ----------------------------------------------------------------------------

  private boolean gesuchtLinie() {
    // Counterpart of gesuchtPunkt for lines. mousePressed tests gesuchtPunkt first, so a step
    // counts as a line step only if gesuchtPunkt answered false for it.
    boolean z12 = (zustand == 1 || zustand == 2);
    if (mi == miEgPunktLL) {return z12;}
    if (mi == miEgPunktLK) {return (zustand == 1);}
    if (mi == miEgPunktLEll) {return (zustand == 1);}
    if (mi == miEgPunktLPar) {return (zustand == 1);}
    if (mi == miEgPunktLHyp) {return (zustand == 1);}
    // Same item as in gesuchtPunkt, other step: the axis is the line picked at step 1.
    if (mi == miEgPunktAsp) {return (zustand == 1);}
    if (mi == miEgLinieParPkt) {return (zustand == 1);}
    if (mi == miEgLinieParAbst) {return (zustand == 1);}
    if (mi == miEgLinieLot) {return (zustand == 1);}
    // Line reflected in an axis: both clicks are lines, the axis first and then the line to
    // reflect.
    if (mi == miEgLinieAsp) {return z12;}
    if (mi == miEgLiniePsp) {return (zustand == 2);}
    // Second step of the circle-from-centre-and-tangent item, whose first step is a point.
    if (mi == miEgKreisMpTang) {return (zustand == 2);}
    if (mi == miEgKreisAsp) {return (zustand == 1);}
    if (mi == miEgParabelBpL) {return (zustand == 2);}
    if (mi == miEgWinkelLL) {return z12;}
    if (mi == miDatenLinie) {return (zustand == 1);}
    if (mi == miRechnenAbstandPG) {return (zustand == 2);}
    // Distance between two lines needs a line at each of the steps 1 and 2.
    if (mi == miRechnenAbstandGG) {return z12;}
    return false;
  }

  // ----------------------------------------------------------------------------

  private boolean gesuchtKreis() {
    // Line-circle intersection picks the line at step 1 (see gesuchtLinie) and the circle at step
    // 2.
    if (mi == miEgPunktLK) {return (zustand == 2);}
    if (mi == miEgPunktKK) {return (zustand == 1 || zustand == 2);}
    if (mi == miEgPunktMpKreis) {return (zustand == 1);}
    if (mi == miEgPunktBeruehrungKreis) {return (zustand == 1);}
    if (mi == miEgLinieTangK) {return (zustand == 1);}
    // Common tangents of two circles need a circle at each of the steps 1 and 2.
    if (mi == miEgLinieTangKK) {return (zustand == 1 || zustand == 2);}
    if (mi == miEgKreisAsp) {return (zustand == 2);}
    // Reflection of a circle in a point: the centre is the point of step 1, the circle comes at
    // step 2.
    if (mi == miEgKreisPsp) {return (zustand == 2);}
    if (mi == miDatenKreis) {return (zustand == 1);}
    return false;
  }

  // ----------------------------------------------------------------------------

  private boolean gesuchtEllipse() {
    // Only the intersection with a line wants the ellipse at step 2; every other ellipse item
    // picks it at step 1.
    if (mi == miEgPunktLEll) {return (zustand == 2);}
    if (mi == miEgPunktMpEllipse) {return (zustand == 1);}
    if (mi == miEgPunktBeruehrungEllipse) {return (zustand == 1);}
    if (mi == miEgPunktBpEllipse) {return (zustand == 1);}
    if (mi == miEgLeitlinieEllipse) {return (zustand == 1);}
    if (mi == miEgLinieTangEll) {return (zustand == 1);}
    if (mi == miDatenEllipse) {return (zustand == 1);}
    return false;
  }

  // ----------------------------------------------------------------------------

  private boolean gesuchtParabel() {
    // As for ellipses: only the intersection with a line takes the parabola at step 2.
    if (mi == miEgPunktLPar) {return (zustand == 2);}
    if (mi == miEgPunktBeruehrungParabel) {return (zustand == 1);}
    if (mi == miEgPunktBpParabel) {return (zustand == 1);}
    if (mi == miEgLeitlinieParabel) {return (zustand == 1);}
    if (mi == miEgLinieTangPar) {return (zustand == 1);}
    if (mi == miDatenParabel) {return (zustand == 1);}
    return false;
  }

  // ----------------------------------------------------------------------------

  private boolean gesuchtHyperbel() {
    // As for ellipses: only the intersection with a line takes the hyperbola at step 2.
    if (mi == miEgPunktLHyp) {return (zustand == 2);}
    if (mi == miEgPunktMpHyperbel) {return (zustand == 1);}
    if (mi == miEgPunktBeruehrungHyperbel) {return (zustand == 1);}
    if (mi == miEgPunktBpHyperbel) {return (zustand == 1);}
    if (mi == miEgLeitlinieHyperbel) {return (zustand == 1);}
    if (mi == miEgLinieTangHyp) {return (zustand == 1);}
    if (mi == miEgLinieAsymptHyp) {return (zustand == 1);}
    if (mi == miDatenHyperbel) {return (zustand == 1);}
    return false;
  }
  
  // ----------------------------------------------------------------------------

  private boolean gesuchtWinkel() {
    // Only the data item picks an existing angle, always at step 1.
    if (mi == miDatenWinkel) {return (zustand == 1);}
    return false;
  }

  // ----------------------------------------------------------------------------

  private boolean gesuchtFunktion() {
    // All function items pick the graph at step 1; only the intersection of two graphs (below)
    // also wants a graph at step 2.
    if (mi == miEgPunktFktX) {return (zustand == 1);}
    if (mi == miEgPunktFktAchseX) {return (zustand == 1);}
    if (mi == miEgPunktFktExtrem) {return (zustand == 1);}
    if (mi == miEgPunktFktWende) {return (zustand == 1);}
    if (mi == miEgLinieTangKuF) {return (zustand == 1);}
    if (mi == miEgKreisKruemmKuF) {return (zustand == 1);}
    if (mi == miDatenFunktion) {return (zustand == 1);}
    if (mi == miRechnenFunktionswert) {return (zustand == 1);}
    if (mi == miRechnenIntegral) {return (zustand == 1);}
    if (mi == miRechnenNullstelle) {return (zustand == 1);}
    if (mi == miRechnenExtrempunkt) {return (zustand == 1);}
    if (mi == miRechnenWendepunkt) {return (zustand == 1);}
    if (mi == miEgPunktFktSchnitt) {return (zustand == 1 || zustand == 2);}
    return false;
  }

  // ----------------------------------------------------------------------------

  private boolean gesuchtKurve() {
    // Items for curves of type Kurve; the items for KurvePK are answered by gesuchtKurvePK.
    if (mi == miEgPunktKurve) {return (zustand == 1);}
    if (mi == miEgLinieTangKuPar) {return (zustand == 1);}
    if (mi == miEgKreisKruemmKuPar) {return (zustand == 1);}
    if (mi == miDatenKurve) {return (zustand == 1);}
    return false;
  }

  // ----------------------------------------------------------------------------

  private boolean gesuchtKurvePK() {
    if (mi == miEgPunktKurvePK) {return (zustand == 1);}
    if (mi == miEgLinieTangKuPk) {return (zustand == 1);}
    if (mi == miDatenKurvePK) {return (zustand == 1);}
    return false;
  }

  // ----------------------------------------------------------------------------

  private boolean gesuchtText() {
    // Only the data item picks a text, at step 1.
    if (mi == miDatenText) {return (zustand == 1);}
    return false;
  }

  // ----------------------------------------------------------------------------

  protected String[] array() { // Zur Vereinfachung der Programmierung der nachfolgenden Methode
    // The empty array is the idle value of anweisungen: weiter resets to it after the last step,
    // so anweisungen.length is 0 while no sequence runs.
    return new String[0];
  }

  /**
   * Each overload returns a new array with its arguments in order; its length is the number of
   * clicks the item needs.
   */
  private String[] array(String s) { // Dto.
    String[] a = new String[1];
    a[0] = s;
    return a;
  }

  private String[] array(String s1, String s2) { // Dto.
    String[] a = new String[2];
    a[0] = s1;
    a[1] = s2;
    return a;
  }

  private String[] array(String s1, String s2, String s3) { // Dto.
    String[] a = new String[3];
    a[0] = s1;
    a[1] = s2;
    a[2] = s3;
    return a;
  }
  
  // ----------------------------------------------------------------------------

  private void vorbereitenKlicks(JMenuItem mi) { 
    // Abhängig vom Menüeintrag mi erfolgt die Vorbereitung der Eingabe von Daten durch Mausklick.
    
    String sP = "Punkt anklicken!";
    // Prompt texts; each array built from them below lists the clicks in the order in which
    // mousePressed expects the objects.
    String sP1 = "Ersten Punkt anklicken!";
    String sP2 = "Zweiten Punkt anklicken!";
    String sMp = "Mittelpunkt anklicken!";
    String sPR1 = "Ersten Punkt für Radius anklicken!";
    String sPR2 = "Zweiten Punkt für Radius anklicken!";
    String sPS1 = "Punkt auf dem ersten Schenkel anklicken!";
    String sPS2 = "Punkt auf dem zweiten Schenkel anklicken!";
    String sPS0 = "Scheitel des Winkels anklicken!";
    String sZP = "Zentrum der Punktspiegelung anklicken!";
    String sA = "Spiegelachse anklicken!";
    String sL = "Linie anklicken!";
    String sL1 = "Erste Linie anklicken!";
    String sL2 = "Zweite Linie anklicken!";
    String sK = "Kreis anklicken!";
    String sK1 = "Ersten Kreis anklicken!";
    String sK2 = "Zweiten Kreis anklicken!";
    String sE = "Ellipse anklicken!";
    String sPar = "Parabel anklicken!";
    String sH = "Hyperbel anklicken!";
    String sW = "Scheitel des Winkels anklicken!";
    String sF = "Funktionsgraphen anklicken!";
    String sF1 = "Ersten Funktionsgraphen anklicken!";
    String sF2 = "Zweiten Funktionsgraphen anklicken!";
    String sKu = "Kurve anklicken!";
    String sDE1 = "Erste Ecke des Dreiecks anklicken!";
    String sDE2 = "Zweite Ecke des Dreiecks anklicken!";
    String sDE3 = "Dritte Ecke des Dreiecks anklicken!";
    String sDGE = "Gegenüberliegende Ecke des Dreiecks anklicken!";
    String sSP = "Scheitel der Parabel anklicken!";
    String sBP = "Brennpunkt anklicken!";
    String sLL = "Leitlinie (Direktrix) anklicken!";
    String sT = "Text anklicken!";

    // Each branch fixes the number and order of clicks for one item. The order must agree with the
    // gesucht* methods: e.g. miEgPunktLK prompts for a line and then a circle, and gesuchtLinie
    // and gesuchtKreis expect a line at step 1 and a circle at step 2.
    if (mi == miEgPunktLL) {
      anweisungen = array(sL1,sL2);
    } else if (mi == miEgPunktLK) {
      anweisungen = array(sL,sK);
    } else if (mi == miEgPunktKK) {
      anweisungen = array(sK1,sK2);
    } else if (mi == miEgPunktLEll) {
      anweisungen = array(sL,sE);
    } else if (mi == miEgPunktLPar) {
      anweisungen = array(sL,sPar);
    } else if (mi == miEgPunktLHyp) {
      anweisungen = array(sL,sH);
    } else if (mi == miEgPunktMpKreis) {
      anweisungen = array(sK);
    } else if (mi == miEgPunktMpEllipse) {
      anweisungen = array(sE);
    } else if (mi == miEgPunktMpHyperbel) {
      anweisungen = array(sH);
    } else if (mi == miEgPunktBeruehrungKreis) {
      // Curve first, then the point, matching gesuchtKreis at step 1 and gesuchtPunkt at step 2.
      anweisungen = array(sK,sP);
    } else if (mi == miEgPunktBeruehrungEllipse) {
      anweisungen = array(sE,sP);
    } else if (mi == miEgPunktBeruehrungParabel) {
      anweisungen = array(sPar,sP);
    } else if (mi == miEgPunktBeruehrungHyperbel) {
      anweisungen = array(sH,sP);
    } else if (mi == miEgPunktTp) {
      anweisungen = array(sP1,sP2);
    } else if (mi == miEgPunktAsp) {
      anweisungen = array(sA,sP);
    } else if (mi == miEgPunktPsp) {
      anweisungen = array(sZP,sP);
    } else if (mi == miEgPunktMpAnkreis) {
      // The first prompt asks for the vertex opposite the excircle, followed by the other two
      // vertices.
      anweisungen = array(sDGE,sDE2,sDE3);
    } else if (mi == miEgPunktMpFeuerbach) {
      anweisungen = array(sDE1,sDE2,sDE3);
    } else if (mi == miEgPunktOrthozentrum) {
      anweisungen = array(sDE1,sDE2,sDE3);
    } else if (mi == miEgPunktMpInkreis) {
      anweisungen = array(sDE1,sDE2,sDE3);
    } else if (mi == miEgPunktSchwerpunkt) {
      anweisungen = array(sDE1,sDE2,sDE3);
    } else if (mi == miEgPunktMpUmkreis) {
      anweisungen = array(sDE1,sDE2,sDE3);
    } else if (mi == miEgPunktBpEllipse) {
      anweisungen = array(sE);
    } else if (mi == miEgPunktBpParabel) {
      anweisungen = array(sPar);
    } else if (mi == miEgPunktBpHyperbel) {
      anweisungen = array(sH);
    } else if (mi == miEgPunktFktX) {
      anweisungen = array(sF);
    } else if (mi == miEgPunktFktAchseX) {
      anweisungen = array(sF);
    } else if (mi == miEgPunktFktExtrem) {
      anweisungen = array(sF);
    } else if (mi == miEgPunktFktWende) {
      anweisungen = array(sF);
    } else if (mi == miEgPunktFktSchnitt) {
      anweisungen = array(sF1,sF2);
    } else if (mi == miEgPunktKurve) {
      anweisungen = array(sKu);
    } else if (mi == miEgPunktKurvePK) {
      anweisungen = array(sKu);
    } else if (mi == miEgLinieVerbindung) {
      anweisungen = array(sP1,sP2);
    } else if (mi == miEgLinieParPkt) {
      anweisungen = array(sL,sP);
    } else if (mi == miEgLinieParAbst) {
      anweisungen = array(sL);
    } else if (mi == miEgLinieLot) {
      anweisungen = array(sL,sP);
    } else if (mi == miEgLinieWH) {
      // Three clicks: a point on the first leg, the vertex, then a point on the second leg.
      anweisungen = array(sPS1,sPS0,sPS2);
    } else if (mi == miEgLinieMS) {
      anweisungen = array(sP1,sP2);
    } else if (mi == miEgLinieFS) {
      // Only two clicks: a point on the first leg and the vertex.
      anweisungen = array(sPS1,sPS0);
    } else if (mi == miEgLinieAsp) {
      anweisungen = array(sA,sL);
    } else if (mi == miEgLiniePsp) {
      anweisungen = array(sZP,sL);
    } else if (mi == miEgLinieEuler) {
      anweisungen = array(sDE1,sDE2,sDE3);
    } else if (mi == miEgLeitlinieEllipse) {
      anweisungen = array(sE);
    } else if (mi == miEgLeitlinieParabel) {
      anweisungen = array(sPar);
    } else if (mi == miEgLeitlinieHyperbel) {
      anweisungen = array(sH);
    } else if (mi == miEgLinieTangK) {
      anweisungen = array(sK,sP);
    } else if (mi == miEgLinieTangKK) {
      anweisungen = array(sK1,sK2);
    } else if (mi == miEgLinieTangEll) {
      anweisungen = array(sE,sP);
    } else if (mi == miEgLinieTangPar) {
      anweisungen = array(sPar,sP);
    } else if (mi == miEgLinieTangHyp) {
      anweisungen = array(sH,sP);
    } else if (mi == miEgLinieTangKuF) {
      anweisungen = array(sF);
    } else if (mi == miEgLinieTangKuPar) {
      anweisungen = array(sKu);
    } else if (mi == miEgLinieTangKuPk) {
      anweisungen = array(sKu);
    } else if (mi == miEgLinieAsymptHyp) {
      anweisungen = array(sH);
    } else if (mi == miEgKreisMpR) {
      anweisungen = array(sMp);
    } else if (mi == miEgKreisMpRPP) {
      anweisungen = array(sMp,sPR1,sPR2);
    } else if (mi == miEgKreisMpP) {
      anweisungen = array(sMp,sP);
    } else if (mi == miEgKreisMpTang) {
      // Point first and line second, as gesuchtPunkt and gesuchtLinie expect for this item.
      anweisungen = array(sP,sL);
    } else if (mi == miEgKreisAsp) {
      anweisungen = array(sA,sK);
    } else if (mi == miEgKreisPsp) {
      anweisungen = array(sZP,sK);
    } else if (mi == miEgKreisAnkr) {
      anweisungen = array(sDGE,sDE2,sDE3);
    } else if (mi == miEgKreisFeuerbach) {
      anweisungen = array(sDE1,sDE2,sDE3);
    } else if (mi == miEgKreisInkr) {
      anweisungen = array(sDE1,sDE2,sDE3);
    } else if (mi == miEgKreisUmkr) {
      anweisungen = array(sDE1,sDE2,sDE3);
    } else if (mi == miEgKreisKruemmKuF) {
      anweisungen = array(sF);
    } else if (mi == miEgKreisKruemmKuPar) {
      anweisungen = array(sKu);
    } else if (mi == miEgEllipseMp) {
      anweisungen = array(sMp);
    } else if (mi == miEgParabelSp) {
      anweisungen = array(sSP);
    } else if (mi == miEgParabelSpBp) {
      anweisungen = array(sSP,sBP);
    } else if (mi == miEgParabelBpL) {
      // Focus point at step 1 and directrix line at step 2, matching gesuchtPunkt and
      // gesuchtLinie.
      anweisungen = array(sBP,sLL);
    } else if (mi == miEgHyperbelMp) {
      anweisungen = array(sMp);
    } else if (mi == miEgWinkelPPP) {
      anweisungen = array(sPS1,sPS0,sPS2);
    } else if (mi == miEgWinkelLL) {
      anweisungen = array(sL1,sL2);
    } else if (mi == miDatenPunkt) {
      anweisungen = array(sP);
    } else if (mi == miDatenLinie) {
      anweisungen = array(sL);
    } else if (mi == miDatenKreis) {
      anweisungen = array(sK);
    } else if (mi == miDatenEllipse) {
      anweisungen = array(sE);
    } else if (mi == miDatenParabel) {
      anweisungen = array(sPar);
    } else if (mi == miDatenHyperbel) {
      anweisungen = array(sH);
    } else if (mi == miDatenWinkel) {
      anweisungen = array(sW);
    } else if (mi == miDatenFunktion) {
      anweisungen = array(sF);
    } else if (mi == miDatenKurve) {
      anweisungen = array(sKu);
    } else if (mi == miDatenKurvePK) {
      anweisungen = array(sKu);
    } else if (mi == miDatenText) {
      anweisungen = array(sT);
    } else if (mi == miRechnenAbstandPP) {
      anweisungen = array(sP1,sP2);
    } else if (mi == miRechnenAbstandPG) {
      anweisungen = array(sP,sL);
    } else if (mi == miRechnenAbstandGG) {
      anweisungen = array(sL1,sL2);
    } else if (mi == miRechnenWinkel) {
      anweisungen = array(sPS1,sPS0,sPS2);
    } else if (mi == miRechnenFunktionswert) {
      anweisungen = array(sF);
    } else if (mi == miRechnenIntegral) {
      anweisungen = array(sF);
    } else if (mi == miRechnenNullstelle) {
      anweisungen = array(sF);
    } else if (mi == miRechnenExtrempunkt) {
      anweisungen = array(sF);
    } else if (mi == miRechnenWendepunkt) {
      anweisungen = array(sF);
    }

    // Each sequence starts at step 1; with an empty prompt list the label stays empty, as
    // actionPerformed left it.
    zustand = 1;
    if (anweisungen.length > 0) {stz.setText(anweisungen[0]);}
  }
  
  // ------------------------------------------------------------------------------

  private void weiter() {
    // Called after each accepted click. With three prompts, zustand goes from 1 to 2 showing
    // prompt 2, from 2 to 3 showing prompt 3, and at 3 the sequence ends.
    if (zustand < anweisungen.length) { // Es sind weitere Objekte anzuklicken
      zustand++;
      // zustand is 1-based, so the prompt for step zustand sits at index zustand-1.
      stz.setText(anweisungen[zustand-1]);
    } else {
      // End of the sequence: step 0, no prompt, and with mi null none of the gesucht* tests match
      // a menu item, so the next press looks for a label instead.
      zustand = 0;
      stz.setText("");
      mi = null;
      anweisungen = array();
      // The same call as at the start of actionPerformed, so the next sequence begins in the same
      // state as after a menu choice.
      Objekt.loeschenReferenzen();
    }
    // Menu enabling is refreshed both after an intermediate step and after the reset.
    aktivierenMenue();
  }
  
  // ------------------------------------------------------------------------------

  private void reaktionDatei(JMenuItem mi) {
    if (mi == miDateiNeu) {
      // The user may be asked to save before a new version list is started.
      frame.frageSpeichern(0);
      neueVersionsliste();
    } else if (mi == miDateiOeffnen) {
      frame.laden();
    } else if (mi == miDateiSpeichern) {
      frame.speichern(false);
    } else if (mi == miDateiSpeichernUnter) {
      frame.speichern(true);
    } else if (mi == miDateiPNG) {
      frame.exportPNG();
    } else if (mi == miDateiLATEX) {
      frame.exportLATEX();
    } else if (mi == miDateiSVG) {
      frame.exportSVG();
    } else if (mi == miDateiDruckEinst) {
      new DialogDruckeinstellungen(this);
    } else if (mi == miDateiDrucken) {
      frame.drucken();
    } else if (mi == miDateiEnde) {
      frame.frageSpeichern(0); // Ggf. wird der Benutzer explizit gefragt, ob seine Zeichnung gesichert werden soll
      // Settings are written and the window disposed before System.exit ends the whole program.
      frame.saveINI();
      frame.dispose();
      System.exit(0);
    }
  }

  // ------------------------------------------------------------------------------

  private void reaktionBearbeiten(JMenuItem mi) {
    if (mi == miBearbeitenZurueck) {
      // version is the index of the shown drawing in versionen; Zurueck moves back one entry while
      // version is above 0, e.g. from 2 to 1, and shows the drawing stored there.
      if (version > 0) {
        version--;
        zeichnung = versionen.elementAt(version);
        erneuernZeichenflaeche(zeichnung);
      }
    } else if (mi == miBearbeitenVorwaerts) {
      // Forward only works while a later entry exists: with 4 entries version can rise at most to
      // 3.
      if (version < versionen.size() - 1) {
        version++;
        zeichnung = versionen.elementAt(version);
        erneuernZeichenflaeche(zeichnung);
      }
    } else if (mi == miBearbeitenVerschieben) {
      // neueVersion is called before the dialog object is created, for both shifting and scaling.
      neueVersion();
      new DialogVerschieben(frame);
    } else if (mi == miBearbeitenSkalieren) {
      neueVersion();
      new DialogSkalieren(frame);
    }
  }

  // ------------------------------------------------------------------------------

  private void reaktionEinstellungen(JMenuItem mi) { 
    // Each item opens its dialog or applies its setting directly; only the frame item changes a
    // field here.
    if (mi == miEinstellungBereich) {
      new DialogBereich(this);
    } else if (mi == miEinstellungNachkomma) {
      // Asks for the number of digits and applies it to the number format at once.
      einstellungGenauigkeit();
    } else if (mi == miEinstellungFarbe) {
      new DialogFarbe(this);
    } else if (mi == miEinstellungPunkt) {
      new DialogDarstellungP(this);
    } else if (mi == miEinstellungLinie) {
      new DialogDarstellungL(this);
    } else if (mi == miEinstellungKosy) {
      new DialogKoordinatensystem(this);
    } else if (mi == miEinstellungGitter) {
      new DialogGitter(this);
    } else if (mi == miEinstellungRahmen) {
      // rahmen follows the check state of the menu item at the time of the click.
      rahmen = miEinstellungRahmen.isSelected();
    }
  }

  // ------------------------------------------------------------------------------

  private void reaktionEingabe(JMenuItem mi) { 
    // actionPerformed hands every item to every handler; without this guard the else branch below
    // would start a click sequence for items of other menus. isMenuComponent also finds items
    // inside submenus.
    if (!menueEingabe.isMenuComponent(mi)) {return;} // Menüeintrag gehört nicht zum Menü Eingabe
    // Items for entering an object by its values create a new object of that type for zeichnung
    // and open its input dialog; every other Eingabe item is a construction that needs clicks.
    if (mi == miEgPunktKartesisch) {
      Punkt p = new Punkt(zeichnung);
      dialogPunkt(p);
    } else if (mi == miEgPunktPolar) {
      Punkt p = new Punkt(zeichnung);
      new DialogPunktPK(this,p,"Abbrechen","OK");
    } else if (mi == miEgLinieKartesisch) {
      Linie l = new Linie(2,zeichnung);
      dialogLinie(l);
    } else if (mi == miEgKreisKartesisch) {
      Kreis k = new Kreis(zeichnung);
      dialogKreis(k);
    } else if (mi == miEgEllipseKartesisch) {
      Ellipse e = new Ellipse(zeichnung);
      dialogEllipse(e);
    } else if (mi == miEgParabelKartesisch) {
      Parabel p = new Parabel(zeichnung);
      dialogParabel(p);
    } else if (mi == miEgHyperbelKartesisch) {
      Hyperbel h = new Hyperbel(zeichnung);
      dialogHyperbel(h);
    } else if (mi == miEgWinkelKartesisch) {
      Winkel w = new Winkel(zeichnung);
      dialogWinkel(w);
    } else if (mi == miEgKurveFkt) {
      Funktion fkt = new Funktion(zeichnung);
      dialogFunktion(fkt);
    } else if (mi == miEgKurvePar) {
      Kurve k = new Kurve(zeichnung);
      dialogKurve(k);
    } else if (mi == miEgKurvePk) {
      KurvePK kpk = new KurvePK(zeichnung);
      dialogKurvePK(kpk);
    } else if (mi == miEgText) {
      Text t = new Text(zeichnung);
      dialogText(t);
    } else {
      // Constructions from existing objects: the prompts are set and step 1 begins, and the work
      // is done in mousePressed.
      vorbereitenKlicks(mi);
    }
  }

  // ------------------------------------------------------------------------------

  private void reaktionDaten(JMenuItem mi) { 
    // Same guard as in reaktionEingabe, so only Daten items can reach vorbereitenKlicks from here.
    if (!menueDaten.isMenuComponent(mi)) {return;} // Menüeintrag gehört nicht zum Menü Daten
    if (mi == miDatenZeichnung) {
      new DialogZeichnung(this);
    } else {
      // Every Daten item except the whole drawing needs one object to be clicked.
      vorbereitenKlicks(mi);
    }
  }

  // ----------------------------------------------------------------------------

  private void reaktionRechnen(JMenuItem mi) { 
    // Same guard as in reaktionEingabe, for the Rechnen menu.
    if (!menueRechnen.isMenuComponent(mi)) {return;} // Menüeintrag gehört nicht zum Menü Rechnen
    if (mi == miRechnen) {
      new DialogRechnen(this);
    } else if (mi == miRechnenGleichung) {
      new DialogGleichung(this);
    } else {
      // Distances, angles and function calculations need objects to be clicked first.
      vorbereitenKlicks(mi);
    }
  }

  // ------------------------------------------------------------------------------

  private void reaktionInformation(JMenuItem mi) { 
    // Only the version item reacts, with a fixed information text shown by info.
    if (mi == miInfoVersion) {
      String s1 = "Information zum Programm";
      String s2 = 
        "Geometrische Zeichnungen und Berechnungen\n" +
        "© " + " Erika Beispiel 1997 - 2023\n" +
        "Version 0.92\n" + 
        "Letzte Änderung: 2023-02-26";
      info(s1,s2);
    }
  }

  // ------------------------------------------------------------------------------

  @Override
  public void actionPerformed(ActionEvent ae) {
    // Any new menu choice cancels a click sequence still in progress: step 0, no prompt.
    zustand = 0;
    Objekt.loeschenReferenzen();
    stz.setText("");

    Object o = ae.getSource();
    // Only a menu item becomes the new mi; for any other source mi keeps its value.
    if (o instanceof JMenuItem) {mi = (JMenuItem)o;}

    // Every handler receives the same item and ignores items it does not know, so a single choice
    // only has an effect in the handler of its own menu.
    reaktionDatei(mi);
    reaktionBearbeiten(mi);
    reaktionEinstellungen(mi);

    reaktionEingabe(mi);
    reaktionDaten(mi);
    reaktionRechnen(mi);
    reaktionInformation(mi);
    
    // After the handlers, the menu enabling, the graphics of the drawing and zf are refreshed.
    aktivierenMenue();
    zeichnung.vorbereitenGrafik(true);
    zf.repaint();
  }

  // ------------------------------------------------------------------------------

  @Override
  public void mousePressed(MouseEvent me) {

    int x = me.getX();
    int y = me.getY();

    // posMath is a fresh object that setzenPosition fills, so its initial (0, 0) does not matter.
    Point2D.Double posBS = new Point2D.Double(x,y);
    Point2D.Double posMath = new Point2D.Double(0,0);
    zeichnung.setzenPosition(posBS,posMath); // Aus der Position im Bildschirmsystem wird die Position im mathematischen Koordinatensystem berechnet

    // Zunächst keine Beschriftung zum Verschieben ausgewählt
    iBeschriftung = -1;

    // The gesucht tests run in a fixed order and the first that answers true fixes the object
    // type, so at most one type is searched per press.
    int i = -1; // Index des angeklickten Objekts
    if (gesuchtPunkt()) {
      i = indexNaechstesObjekt("Punkt",posMath);
    } else if (gesuchtLinie()) {
      i = indexNaechstesObjekt("Linie",posMath);
    } else if (gesuchtKreis()) {
      i = indexNaechstesObjekt("Kreis",posMath);
    } else if (gesuchtEllipse()) {
      i = indexNaechstesObjekt("Ellipse",posMath);
    } else if (gesuchtParabel()) {
      i = indexNaechstesObjekt("Parabel",posMath);
    } else if (gesuchtHyperbel()) {
      i = indexNaechstesObjekt("Hyperbel",posMath);
    } else if (gesuchtWinkel()) {
      i = indexNaechstesObjekt("Winkel",posMath);
    } else if (gesuchtFunktion()) {
      i = indexNaechstesObjekt("Funktion",posMath);
    } else if (gesuchtKurve()) {
      i = indexNaechstesObjekt("Kurve",posMath);
    } else if (gesuchtKurvePK()) {
      i = indexNaechstesObjekt("KurvePK",posMath);
    } else if (gesuchtText()) {
      i = indexNaechstesObjekt("Text",posMath);
    } else {
      // Kein Objekt gesucht: Beschriftung zum Verschieben suchen
      iBeschriftung = indexBeschriftung(posMath);
      // A press outside a click sequence only selects a label for mouseDragged; iBeschriftung
      // stays -1 if no label lies within the cutoff, and nothing is redrawn.
      return;
    }
    // A miss leaves zustand unchanged, so the same prompt stays and the user can click again.
    if (i < 0) {return;} // Hier konnte kein passendes Objekt (mehr) gefunden werden!

    // Texts passed to the Daten dialogs below.
    String s1 = "Löschen";
    String s2 = "OK";

    // Tested before weiter advances: on the last step, where zustand equals the prompt count, the
    // prompt is cleared; on earlier steps zf is repainted.
    if (zustand < anweisungen.length) {
      zf.repaint();
    } else {
      stz.setText("");
    }

    // Each branch passes the index of the picked object to the action of the current item; this
    // runs once per accepted click, so a three-click item calls its method three times.
    if (mi == miEgPunktLL) {
      eingabeSchnittpunktGG(i);
    } else if (mi == miEgPunktLK) {
      eingabeSchnittpunktGK(i);
    } else if (mi == miEgPunktKK) {
      eingabeSchnittpunktKK(i);
    } else if (mi == miEgPunktLEll) {
      eingabeSchnittpunktGEll(i);
    } else if (mi == miEgPunktLPar) {
      eingabeSchnittpunktGPar(i);
    } else if (mi == miEgPunktLHyp) {
      eingabeSchnittpunktGHyp(i);
    } else if (mi == miEgPunktMpKreis) {
      eingabeMittelpunktKreis(i);
    } else if (mi == miEgPunktMpEllipse) {
      eingabeMittelpunktEllipse(i);
    } else if (mi == miEgPunktMpHyperbel) {
      eingabeMittelpunktHyperbel(i);
    } else if (mi == miEgPunktBeruehrungKreis) {
      eingabeBeruehrpunktKreis(i);
    } else if (mi == miEgPunktBeruehrungEllipse) {
      eingabeBeruehrpunktEllipse(i);
    } else if (mi == miEgPunktBeruehrungParabel) {
      eingabeBeruehrpunktParabel(i);
    } else if (mi == miEgPunktBeruehrungHyperbel) {
      eingabeBeruehrpunktHyperbel(i);
    } else if (mi == miEgPunktTp) {
      eingabeTeilungspunkt(i);
    } else if (mi == miEgPunktAsp) {
      eingabePunktAchsenspiegelung(i);
    } else if (mi == miEgPunktPsp) {
      eingabePunktPunktspiegelung(i);
    } else if (mi == miEgPunktMpAnkreis) {
      // The letter passed tells eingabeBesondererPunkt which triangle point is meant; each item
      // here passes its own letter.
      eingabeBesondererPunkt("A",i);
    } else if (mi == miEgPunktMpFeuerbach) {
      eingabeBesondererPunkt("F",i);
    } else if (mi == miEgPunktOrthozentrum) {
      eingabeBesondererPunkt("H",i);
    } else if (mi == miEgPunktMpInkreis) {
      eingabeBesondererPunkt("I",i);
    } else if (mi == miEgPunktSchwerpunkt) {
      eingabeBesondererPunkt("S",i);
    } else if (mi == miEgPunktMpUmkreis) {
      eingabeBesondererPunkt("U",i);
    } else if (mi == miEgPunktBpEllipse) {
      eingabeBrennpunktEllipse(i);
    } else if (mi == miEgPunktBpParabel) {
      eingabeBrennpunktParabel(i);
    } else if (mi == miEgPunktBpHyperbel) {
      eingabeBrennpunktHyperbel(i);
    } else if (mi == miEgPunktFktX) {
      eingabePunktFunktionsgraph(i);
    } else if (mi == miEgPunktFktAchseX) {
      eingabeSchnittpunktFunktionsgraphXAchse(i);
    } else if (mi == miEgPunktFktExtrem) {
      eingabeExtrempunkt(i);
    } else if (mi == miEgPunktFktWende) {
      eingabeWendepunkt(i);
    } else if (mi == miEgPunktFktSchnitt) {
      eingabeSchnittpunktFunktionsgraphen(i);
    } else if (mi == miEgPunktKurve) {
      eingabePunktKurve(i);
    } else if (mi == miEgPunktKurvePK) {
      eingabePunktKurvePK(i);
    } else if (mi == miEgLinieVerbindung) {
      eingabeVerbindungslinie(i);
    } else if (mi == miEgLinieParPkt) {
      eingabeParallelePunkt(i);
    } else if (mi == miEgLinieParAbst) {
      eingabeParalleleAbstand(i);
    } else if (mi == miEgLinieLot) {
      eingabeLot(i);
    } else if (mi == miEgLinieWH) {
      eingabeWinkelhalbierende(i);
    } else if (mi == miEgLinieMS) {
      eingabeMittelsenkrechte(i);
    } else if (mi == miEgLinieFS) {
      eingabeFreierSchenkel(i);
    } else if (mi == miEgLinieAsp) {
      eingabeLinieAchsenspiegelung(i);
    } else if (mi == miEgLiniePsp) {
      eingabeLiniePunktspiegelung(i);
    } else if (mi == miEgLinieEuler) {
      eingabeEulerGerade(i);
    } else if (mi == miEgLeitlinieEllipse) {
      eingabeLeitlinieEllipse(i);
    } else if (mi == miEgLeitlinieParabel) {
      eingabeLeitlinieParabel(i);
    } else if (mi == miEgLeitlinieHyperbel) {
      eingabeLeitlinieHyperbel(i);
    } else if (mi == miEgLinieTangK) {
      eingabeTangenteKreis(i);
    } else if (mi == miEgLinieTangKK) {
      eingabeTangenteKK(i);
    } else if (mi == miEgLinieTangEll) {
      eingabeTangenteEllipse(i);
    } else if (mi == miEgLinieTangPar) {
      eingabeTangenteParabel(i);
    } else if (mi == miEgLinieTangHyp) {
      eingabeTangenteHyperbel(i);
    } else if (mi == miEgLinieTangKuF) {
      eingabeTangenteFunktionsgraph(i);
    } else if (mi == miEgLinieTangKuPar) {
      eingabeTangenteKurve(i);
    } else if (mi == miEgLinieTangKuPk) {
      eingabeTangenteKurvePK(i);
    } else if (mi == miEgLinieAsymptHyp) {
      eingabeAsymptoteHyperbel(i);
    } else if (mi == miEgKreisMpR) {
      eingabeKreisMittelpunkt(i);
    } else if (mi == miEgKreisMpRPP) {
      eingabeKreisMittelpunktRadiusPP(i);
    } else if (mi == miEgKreisMpP) {
      eingabeKreisMittelpunktPunkt(i);
    } else if (mi == miEgKreisMpTang) {
      eingabeKreisMittelpunktTangente(i);
    } else if (mi == miEgKreisAsp) {
      eingabeKreisAchsenspiegelung(i);
    } else if (mi == miEgKreisPsp) {
      eingabeKreisPunktspiegelung(i);
    } else if (mi == miEgKreisAnkr) {
      // Same pattern as for the points above, with one letter per triangle circle.
      eingabeBesondererKreis("A",i);
    } else if (mi == miEgKreisFeuerbach) {
      eingabeBesondererKreis("F",i);
    } else if (mi == miEgKreisInkr) {
      eingabeBesondererKreis("I",i);
    } else if (mi == miEgKreisUmkr) {
      eingabeBesondererKreis("U",i);
    } else if (mi == miEgKreisKruemmKuF) {
      eingabeKruemmungskreisFunktionsgraph(i);
    } else if (mi == miEgKreisKruemmKuPar) {
      eingabeKruemmungskreisKurve(i);
    } else if (mi == miEgEllipseMp) {
      eingabeEllipseMittelpunkt(i);
    } else if (mi == miEgParabelSp) {
      eingabeParabelScheitel(i);
    } else if (mi == miEgParabelSpBp) {
      eingabeParabelScheitelBrennpunkt(i);
    } else if (mi == miEgParabelBpL) {
      eingabeParabelBrennpunktLeitlinie(i);
    } else if (mi == miEgHyperbelMp) {
      eingabeHyperbelMittelpunkt(i);
    } else if (mi == miEgWinkelPPP) {
      eingabeWinkelPPP(i);
    } else if (mi == miEgWinkelLL) {
      eingabeWinkelGG(i);
    } else if (mi == miDatenPunkt) {
      // Data items open the dialog for the object picked at the single step; the last argument is
      // false for all of them.
      new DialogPunkt(frame,i,s1,s2,false);
    } else if (mi == miDatenLinie) {
      new DialogLinie(frame,i,s1,s2,false);
    } else if (mi == miDatenKreis) {
      new DialogKreis(frame,i,s1,s2,false);
    } else if (mi == miDatenEllipse) {
      new DialogEllipse(frame,i,s1,s2,false);
    } else if (mi == miDatenParabel) {
      new DialogParabel(frame,i,s1,s2,false);
    } else if (mi == miDatenHyperbel) {
      new DialogHyperbel(frame,i,s1,s2,false);
    } else if (mi == miDatenWinkel) {
      new DialogWinkel(frame,i,s1,s2,false);
    } else if (mi == miDatenFunktion) {
      new DialogFunktion(frame,i,s1,s2,false);
    } else if (mi == miDatenKurve) {
      new DialogKurve(frame,i,s1,s2,false);
    } else if (mi == miDatenKurvePK) {
      new DialogKurvePK(frame,i,s1,s2,false);
    } else if (mi == miDatenText) {
      new DialogText(frame,i,s1,s2,false);
    } else if (mi == miRechnenAbstandPP) {
      // Calculation items get the picked index once per step, as the constructions do.
      ausgabeEntfernungPP(i);
    } else if (mi == miRechnenAbstandPG) {
      ausgabeAbstandPG(i);
    } else if (mi == miRechnenAbstandGG) {
      ausgabeAbstandGG(i);
    } else if (mi == miRechnenWinkel) {
      ausgabeWinkelPPP(i);
    } else if (mi == miRechnenFunktionswert) {
      new DialogFWA(this,i);
    } else if (mi == miRechnenIntegral) {
      new DialogIntegral(this,i);
    } else if (mi == miRechnenNullstelle) {
      new DialogNullstelle(this,i);
    } else if (mi == miRechnenExtrempunkt) {
      new DialogExtrempunkt(this,i);
    } else if (mi == miRechnenWendepunkt) {
      new DialogWendepunkt(this,i);
    }
    // weiter runs after every accepted click, whatever the branch did, so each accepted press
    // counts as exactly one step.
    weiter();
    zeichnung.vorbereitenGrafik(true);
    zf.repaint();
  }

  // ----------------------------------------------------------------------------

  @Override
  public void mouseDragged(MouseEvent me) {
    if (iBeschriftung < 0) {return;} // Nur wenn die Beschriftung bewegt wird, erfolgt eine Reaktion, sonst kommt man zurück
    int x = me.getX();
    int y = me.getY();
    Point2D.Double posBS = new Point2D.Double(x,y);
    Point2D.Double posMath = new Point2D.Double(0,0);
    // The drag position is converted to drawing coordinates the same way as in mousePressed.
    zeichnung.setzenPosition(posBS,posMath);
    Objekt o = zeichnung.objekt(iBeschriftung); // Objekt, dessen Beschriftung gezogen wird
    // The label anchor of the object picked at the press is set to the pointer position, so the
    // label follows the mouse.
    o.setzenPos12(new double[] {posMath.x,posMath.y});
    zeichnung.vorbereitenGrafik(true);
    zf.repaint();
  }

  // ----------------------------------------------------------------------------

  @Override 
  public void mouseClicked(MouseEvent me) {
  }

  // ----------------------------------------------------------------------------

  @Override 
  public void mouseReleased(MouseEvent me) {
  }

  // ----------------------------------------------------------------------------

  @Override 
  public void mouseEntered(MouseEvent me) {
  }

  // ----------------------------------------------------------------------------

  @Override 
  public void mouseExited(MouseEvent me) {
  }

  // ----------------------------------------------------------------------------

  @Override 
  public void mouseMoved(MouseEvent me) {
  }

  // ----------------------------------------------------------------------------

}
