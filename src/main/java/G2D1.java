/*
 * Builds the Swing menu bar of a drawing window and keeps its items enabled or disabled according
 * to how many objects of each kind the current drawing holds. menueleiste is called once with a
 * frame. It creates the menus and items through small factory helpers that attach the window
 * itself as action listener, so menu clicks reach the actionPerformed that a concrete subclass
 * must supply. aktivierenMenue then reads the item fields it filled, queries the counts of the
 * shared Zeichnung and the position version within versionen, and switches items on or off. It
 * therefore needs menueleiste to have run with a non-null frame, and it needs zeichnung and
 * versionen to be set.
 */
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * Diese Klasse ist eine abstrakte Oberklasse fuer Zeichenprogramme (G2D):
 * Menueleiste und Aktivierung der Menuepunkte.
 * 
 */

public abstract class G2D1 extends JFrame implements ActionListener
{
	/** GUI-Bereich: Menue */
	protected JMenu menueDatei, menueBearbeiten, menueEinstellungen, menueEingabe,
	menueDaten, menueRechnen, menueInfo;
	/**
	 * Each item is assigned once in menueleiste and is null before that. aktivierenMenue switches
	 * only some of them, so items it never touches keep Swing's default enabled state: Neu,
	 * Öffnen, the print entries, Ende, the Einstellungen entries, the Kartesisch and Polar inputs,
	 * the Kurve inputs, Text, Rechnen, Gleichung, Komplette Zeichnung and Version.
	 */
	protected JMenuItem miDateiNeu, miDateiOeffnen, miDateiSpeichern, miDateiSpeichernUnter,
	miDateiPNG, miDateiLATEX, miDateiSVG, miDateiDruckEinst, miDateiDrucken, miDateiEnde, 
	miBearbeitenZurueck, miBearbeitenVorwaerts,	miBearbeitenVerschieben, miBearbeitenSkalieren,
	miEinstellungBereich, miEinstellungNachkomma, miEinstellungFarbe, miEinstellungPunkt,
	miEinstellungLinie, miEinstellungKosy, miEinstellungGitter, miEinstellungRahmen,
	miEgPunktKartesisch, miEgPunktPolar, 
	miEgPunktLL, miEgPunktLK, miEgPunktKK, miEgPunktLEll, miEgPunktLPar, miEgPunktLHyp, 
	miEgPunktMpKreis, miEgPunktMpEllipse, miEgPunktMpHyperbel,
	miEgPunktBeruehrungKreis, miEgPunktBeruehrungEllipse, 
	miEgPunktBeruehrungParabel, miEgPunktBeruehrungHyperbel,
	miEgPunktTp, miEgPunktAsp, miEgPunktPsp,
	miEgPunktMpAnkreis, miEgPunktMpFeuerbach, miEgPunktOrthozentrum,
	miEgPunktMpInkreis, miEgPunktSchwerpunkt, miEgPunktMpUmkreis,
	miEgPunktBpEllipse, miEgPunktBpParabel, miEgPunktBpHyperbel,
	miEgPunktFktX, miEgPunktFktAchseX, miEgPunktFktExtrem, miEgPunktFktWende, miEgPunktFktSchnitt,
	miEgPunktKurve, miEgPunktKurvePK,
	miEgLinieKartesisch, miEgLinieVerbindung, 
	miEgLinieParPkt, miEgLinieParAbst, miEgLinieLot, miEgLinieWH, miEgLinieMS, miEgLinieFS,
	miEgLinieAsp,
	miEgLiniePsp, miEgLinieEuler, 
	miEgLeitlinieEllipse, miEgLeitlinieParabel, miEgLeitlinieHyperbel,
	miEgLinieTangK, miEgLinieTangKK, miEgLinieTangEll, miEgLinieTangPar, miEgLinieTangHyp,
	miEgLinieTangKuF, miEgLinieTangKuPar, miEgLinieTangKuPk,
	miEgLinieAsymptHyp,
	miEgKreisKartesisch, miEgKreisMpR, miEgKreisMpRPP,
	miEgKreisMpP, miEgKreisMpTang, miEgKreisAsp, miEgKreisPsp, 
	miEgKreisAnkr, miEgKreisFeuerbach, miEgKreisInkr, miEgKreisUmkr, 
	miEgKreisKruemmKuF, miEgKreisKruemmKuPar,
	miEgEllipseKartesisch, miEgEllipseMp,
	miEgParabelKartesisch, miEgParabelSp, miEgParabelSpBp, miEgParabelBpL,
	miEgHyperbelKartesisch, miEgHyperbelMp,
	miEgWinkelKartesisch, miEgWinkelPPP, miEgWinkelLL, miEgKurveFkt, miEgKurvePar, miEgKurvePk, 
	miEgText,
	miDatenPunkt, miDatenLinie, miDatenKreis, miDatenEllipse, miDatenParabel, miDatenHyperbel,
	miDatenWinkel, miDatenFunktion, miDatenKurve,
	miDatenKurvePK, miDatenText, miDatenZeichnung, miRechnen, miRechnenGleichung,
	miRechnenAbstandPP, miRechnenAbstandPG, miRechnenAbstandGG, miRechnenWinkel, 
	miRechnenFunktionswert, miRechnenIntegral, miRechnenNullstelle, miRechnenExtrempunkt, miRechnenWendepunkt,
	miInfoVersion;

	/** Daten: Zeichnung */
	protected Zeichnung zeichnung;

	/** Daten: Letzte Versionen (zum Ruecksetzen und Vorwaertssetzen) */
	protected Vector<Zeichnung> versionen;
	/**
	 * aktivierenMenue reads this as a position in versionen: 0 means there is no earlier step, and
	 * versionen.size() - 1 means there is no later step.
	 */
	protected int version;

	/**
	 * Neues Menue einrichten
	 * @param menuBar Menuleiste
	 * @param text  Beschriftung des Menues
	 * @param mnemonic Mnemonic Taste
	 * @return   Neues Menue
	 */
	private JMenu neuesMenue(JMenuBar menuBar, String text, char mnemonic)
	{
		JMenu neuesMenue = new JMenu(text);
		// The menu is appended to the bar, so menus appear left to right in the order menueleiste
		// creates them.
		menuBar.add(neuesMenue);
		neuesMenue.setMnemonic(mnemonic);
		return neuesMenue;
	}

	/**
	 * Neues Menue einrichten
	 * @param menue       Bezugsmenue
	 * @param text        Beschriftung des Menues
	 * @param mnemonic    Mnemonic Taste
	 * @return            Neues Menue
	 */
	private JMenu neuesMenue(JMenu menue, String text, char mnemonic)
	{
		JMenu neuesMenue = new JMenu(text);
		// Works like the bar overload, but the new menu becomes a cascading entry inside an
		// existing menu, which is how cascades such as Punkt > Schnittpunkt are built.
		menue.add(neuesMenue);
		neuesMenue.setMnemonic(mnemonic);
		return neuesMenue;
	}

	/** 
	 * Neuer Eintrag im Menue
	 * @param menue       Bezugsmenue
	 * @param text        Text im Menue
	 * @param mnemonic    Mnemonic Taste
	 * @return            Eintrag im Menue
	 */
	private JMenuItem neuerEintrag(JMenu menue, String text, char mnemonic)
	{
		JMenuItem neuerEintrag = new JMenuItem(text);
		menue.add(neuerEintrag);
		neuerEintrag.setMnemonic(mnemonic);
		// Every item shares this one listener. The returned reference, once stored in its field,
		// is what lets the handler tell which item fired.
		neuerEintrag.addActionListener(this);
		return neuerEintrag;
	}

	/**
	 * Neues Optionsfeld eines Menues: Beschriftung,
	 * Anfangszustand (angekreuzt oder nicht)
	 * @param menue       Bezugsmenue
	 * @param text        Beschriftung
	 * @param mnemonic    Mnemonic Taste
	 * @param wert        Anfangszustand (angekreuzt oder nicht)
	 * @return            Neues Optionsfeld
	 */
	private JCheckBoxMenuItem neuesOptionsfeld(JMenu menue, String text, char mnemonic,
			boolean wert) 
	{        
		JCheckBoxMenuItem neuesOptionsfeld = new JCheckBoxMenuItem(text);
		menue.add(neuesOptionsfeld);
		neuesOptionsfeld.setMnemonic(mnemonic);
		// setSelected fires item and change events but no ActionEvent, so the window is not
		// notified of this starting tick.
		neuesOptionsfeld.setSelected(wert);
		neuesOptionsfeld.addActionListener(this);
		return neuesOptionsfeld;
	}

	//
	// Methoden fuer GUI = GRAPHICAL USER INTERFACE
	//

	/**
	 * Menueleiste einrichten
	 * @param f Fenster, in das die Menueleiste gesetzt wird
	 */
	protected void menueleiste(JFrame f) {
		// Menueleiste
		if (f == null)
			return;

		// Menueleiste und Menues
		JMenuBar menueleiste = new JMenuBar();
		// The bar is installed first and filled afterwards. Swing still shows items added later,
		// so the order only requires a non-null frame, which the early return guarantees.
		f.setJMenuBar(menueleiste);
		JMenu menue;
		// menue is a reused alias. Each chained assignment stores the new menu both in its field
		// and in menue, and the following items go into whatever menu menue names at that point.
		// Moving an item line past a reassignment therefore moves the item into a different menu.
		menue = menueDatei = neuesMenue(menueleiste, "Datei", 'D');
		miDateiNeu = neuerEintrag(menue, "Neu", 'N');
		menue.addSeparator();
		miDateiOeffnen = neuerEintrag(menue, "\u00d6ffnen", 'F');
		miDateiSpeichern = neuerEintrag(menue, "Speichern",'S');
		miDateiSpeichernUnter = neuerEintrag(menue, "Speichern unter ...", 'U');
		miDateiPNG = neuerEintrag(menue, "PNG-Export", 'P');
		miDateiLATEX = neuerEintrag(menue, "LaTeX-Export", 'T');
		miDateiSVG = neuerEintrag(menue, "SVG-Export", 'V');
		menue.addSeparator();
		miDateiDruckEinst = neuerEintrag(menue, "Druck-Einstellungen", 'R');
		miDateiDrucken = neuerEintrag(menue, "Drucken", 'D');
		menue.addSeparator();
		miDateiEnde = neuerEintrag(menue, "Ende", 'E');

		// Zurueck and Vorwaerts step through versionen. Their enabling depends only on version,
		// not on what the drawing contains.
		menue = menueBearbeiten = neuesMenue(menueleiste, "Bearbeiten", 'B');
		miBearbeitenZurueck = neuerEintrag(menue, "Schritt zur\u00fcck", 'Z');
		miBearbeitenVorwaerts = neuerEintrag(menue, "Schritt vorw\u00e4rts", 'V');
		menue.addSeparator();
		miBearbeitenVerschieben = neuerEintrag(menue, "Verschieben", 'S');
		miBearbeitenSkalieren = neuerEintrag(menue, "Skalieren", 'K');

		menue = menueEinstellungen = neuesMenue(menueleiste, "Einstellungen", 'S');
		miEinstellungBereich = neuerEintrag(menue, "Bereich/Zoomfaktor", 'B');
		miEinstellungNachkomma = neuerEintrag(menue, "Nachkommastellen", 'N');
		miEinstellungFarbe = neuerEintrag(menue, "Farbe", 'F');
		miEinstellungPunkt = neuerEintrag(menue, "Darstellung von Punkten", 'P');
		miEinstellungLinie = neuerEintrag(menue, "Darstellung von Linien", 'L');
		miEinstellungKosy = neuerEintrag(menue, "Koordinatensystem", 'K');
		miEinstellungGitter = neuerEintrag(menue, "Gitternetz", 'G');
		// Rahmen is the only checkbox item, and it starts ticked. It is held in a JMenuItem field,
		// but its tick state is still readable through isSelected, which JMenuItem inherits from
		// AbstractButton, with no cast needed.
		miEinstellungRahmen = neuesOptionsfeld(menue, "Rahmen", 'R', true);

		// Eingabe nests up to three levels: menue is the top menu, menue2 each object kind and
		// menue3 a cascade under that kind. Both menue2 and menue3 are reassigned group by group.
		menue = menueEingabe = neuesMenue(menueleiste, "Eingabe", 'E');
		// Punkte
		JMenu menue2 = neuesMenue(menue, "Punkt", 'P');
		miEgPunktKartesisch = neuerEintrag(menue2, "Kartesische Koordinaten", 'K');
		miEgPunktPolar = neuerEintrag(menue2, "Polarkoordinaten", 'P');
		// menue3 is reassigned for each cascade. Items added straight to menue2 between cascades,
		// such as Teilungspunkt, appear among the cascades of the Punkt menu in source order.
		JMenu menue3 = neuesMenue(menue2, "Schnittpunkt", 'S');
		miEgPunktLL = neuerEintrag(menue3, "Gerade-Gerade", 'G');
		miEgPunktLK = neuerEintrag(menue3, "Gerade-Kreis", 'R');
		miEgPunktKK = neuerEintrag(menue3, "Kreis-Kreis", 'K');
		miEgPunktLEll = neuerEintrag(menue3, "Gerade-Ellipse", 'E');
		miEgPunktLPar = neuerEintrag(menue3, "Gerade-Parabel", 'P');
		miEgPunktLHyp = neuerEintrag(menue3, "Gerade-Hyperbel", 'H');
		menue3 = neuesMenue(menue2, "Mittelpunkt", 'M');
		miEgPunktMpKreis = neuerEintrag(menue3, "Kreis", 'K');
		miEgPunktMpEllipse = neuerEintrag(menue3, "Ellipse", 'E');
		miEgPunktMpHyperbel = neuerEintrag(menue3, "Hyperbel", 'H');
		menue3 = neuesMenue(menue2, "Ber\u00fchrpunkt", 'E');
		miEgPunktBeruehrungKreis = neuerEintrag(menue3, "Kreistangente", 'K');
		miEgPunktBeruehrungEllipse = neuerEintrag(menue3, "Ellipsentangente", 'E');
		miEgPunktBeruehrungParabel = neuerEintrag(menue3, "Parabeltangente", 'P');
		miEgPunktBeruehrungHyperbel = neuerEintrag(menue3, "Hyperbeltangente", 'H');
		miEgPunktTp = neuerEintrag(menue2, "Teilungspunkt", 'T');
		miEgPunktAsp = neuerEintrag(menue2, "Achsenspiegelung", 'A');
		miEgPunktPsp = neuerEintrag(menue2, "Punktspiegelung", 'U');
		menue3 = neuesMenue(menue2, "Besonderer Punkt (Dreieck)", 'B');
		miEgPunktMpAnkreis = neuerEintrag(menue3, "Ankreismittelpunkt", 'A');
		miEgPunktMpFeuerbach = neuerEintrag(menue3, "Feuerbach-Mittelpunkt", 'F');
		miEgPunktOrthozentrum = neuerEintrag(menue3, "H\u00f6henschnittpunkt", 'H');
		miEgPunktMpInkreis = neuerEintrag(menue3, "Inkreismittelpunkt", 'I');
		miEgPunktSchwerpunkt = neuerEintrag(menue3, "Schwerpunkt", 'S');
		miEgPunktMpUmkreis = neuerEintrag(menue3, "Umkreismittelpunkt", 'U');
		menue3 = neuesMenue(menue2, "Brennpunkt", 'N');
		miEgPunktBpEllipse = neuerEintrag(menue3, "Ellipse", 'E');
		miEgPunktBpParabel = neuerEintrag(menue3, "Parabel", 'P');
		miEgPunktBpHyperbel = neuerEintrag(menue3, "Hyperbel", 'H');
		menue3 = neuesMenue(menue2, "Punkt auf Funktionsgraph", 'F');
		miEgPunktFktX = neuerEintrag(menue3, "x-Koordinate", 'X');
		miEgPunktFktAchseX = neuerEintrag(menue3, "Schnittpunkt mit x-Achse", 'A');
		miEgPunktFktExtrem = neuerEintrag(menue3, "Extrempunkt", 'E');
		miEgPunktFktWende = neuerEintrag(menue3, "Wendepunkt", 'W');
		miEgPunktFktSchnitt = neuerEintrag(menue3, "Schnittpunkt zweier Graphen", 'S');
		menue3 = neuesMenue(menue2, "Punkt auf Kurve", 'V');
		miEgPunktKurve = neuerEintrag(menue3, "Parameterdarstellung", 'P');
		miEgPunktKurvePK = neuerEintrag(menue3, "Polarkoordinaten", 'O');

		// Geraden
		menue2 = neuesMenue(menue, "Gerade/Halbgerade/Strecke/Pfeil", 'G');
		// menue2 now names the line submenu, so from here on items and the Leitlinie and Tangente
		// cascades attach under it instead of under Punkt.
		miEgLinieKartesisch = neuerEintrag(menue2, "Kartesische Koordinaten", 'K');
		miEgLinieVerbindung = neuerEintrag(menue2, "Verbindungslinie", 'V');
		miEgLinieParPkt = neuerEintrag(menue2, "Parallele durch gegebenen Punkt", 'P');
		miEgLinieParAbst = neuerEintrag(menue2, "Parallele in gegebenem Abstand", 'B');
		miEgLinieLot = neuerEintrag(menue2, "Lot", 'L');
		miEgLinieWH = neuerEintrag(menue2, "Winkelhalbierende", 'W');
		miEgLinieMS = neuerEintrag(menue2, "Mittelsenkrechte", 'M');
		miEgLinieFS = neuerEintrag(menue2, "Freier Schenkel", 'S');
		miEgLinieAsp = neuerEintrag(menue2, "Achsenspiegelung", 'A');
		miEgLiniePsp = neuerEintrag(menue2, "Punktspiegelung", 'U');
		miEgLinieEuler = neuerEintrag(menue2, "Euler-Gerade (Dreieck)", 'E');
		menue3 = neuesMenue(menue2, "Leitlinie", 'I');
		miEgLeitlinieEllipse = neuerEintrag(menue3, "Ellipse", 'E');
		miEgLeitlinieParabel = neuerEintrag(menue3, "Parabel", 'P');
		miEgLeitlinieHyperbel = neuerEintrag(menue3, "Hyperbel", 'H');
		menue3 = neuesMenue(menue2, "Tangente", 'T');
		miEgLinieTangK = neuerEintrag(menue3, "Kreis", 'K');
		miEgLinieTangKK = neuerEintrag(menue3, "Zwei Kreise", 'Z');
		miEgLinieTangEll = neuerEintrag(menue3, "Ellipse", 'E');
		miEgLinieTangPar = neuerEintrag(menue3, "Parabel", 'P');
		miEgLinieTangHyp = neuerEintrag(menue3, "Hyperbel", 'H');
		miEgLinieTangKuF = neuerEintrag(menue3, "Funktionsgraph", 'F');
		miEgLinieTangKuPar = neuerEintrag(menue3, "Kurve (Parameterdarstellung)", 'U');
		miEgLinieTangKuPk = neuerEintrag(menue3, "Kurve (Polarkoordinaten)", 'O');
		miEgLinieAsymptHyp = neuerEintrag(menue2, "Asymptote (Hyperbel)", 'H');

		// Kreise
		menue2 = neuesMenue(menue, "Kreis/Kreisbogen", 'K');
		// Circle inputs. Only the constructions that need existing objects are switched in
		// aktivierenMenue.
		miEgKreisKartesisch = neuerEintrag(menue2, "Kartesische Koordinaten", 'K');
		miEgKreisMpR = neuerEintrag(menue2, "Mittelpunkt und Radius", 'R');
		miEgKreisMpRPP = neuerEintrag(menue2, "Mittelpunkt, zwei Punkte f\u00fcr Radius", 'Z');
		miEgKreisMpP = neuerEintrag(menue2, "Mittelpunkt und Punkt", 'P');
		miEgKreisMpTang = neuerEintrag(menue2, "Mittelpunkt und Tangente", 'T');
		miEgKreisAsp = neuerEintrag(menue2, "Achsenspiegelung", 'A');
		miEgKreisPsp = neuerEintrag(menue2, "Punktspiegelung", 'U');
		menue3 = neuesMenue(menue2, "Besonderer Kreis (Dreieck)", 'B');
		miEgKreisAnkr = neuerEintrag(menue3, "Ankreis", 'A');
		miEgKreisFeuerbach = neuerEintrag(menue3, "Feuerbach-Kreis", 'F');
		miEgKreisInkr = neuerEintrag(menue3, "Inkreis", 'I');
		miEgKreisUmkr = neuerEintrag(menue3, "Umkreis", 'U');
		menue3 = neuesMenue(menue2, "Kr\u00fcmmungskreis", 'M');
		miEgKreisKruemmKuF = neuerEintrag(menue3, "Funktionsgraph", 'F');
		miEgKreisKruemmKuPar = neuerEintrag(menue3, "Kurve (Parameterdarstellung)", 'P');

		// Ellipsen
		menue2 = neuesMenue(menue, "Ellipse", 'E');
		miEgEllipseKartesisch = neuerEintrag(menue2, "Kartesische Koordinaten", 'K');
		miEgEllipseMp = neuerEintrag(menue2, "Mittelpunkt und Halbachsen", 'M');

		// Parabeln
		menue2 = neuesMenue(menue, "Parabel", 'A');
		miEgParabelKartesisch = neuerEintrag(menue2, "Kartesische Koordinaten", 'K');
		miEgParabelSp = neuerEintrag(menue2, "Scheitel und Parameter", 'S');
		miEgParabelSpBp = neuerEintrag(menue2, "Scheitel und Brennpunkt", 'B');
		miEgParabelBpL = neuerEintrag(menue2, "Brennpunkt und Leitlinie", 'L');

		// Hyperbeln
		menue2 = neuesMenue(menue, "Hyperbel", 'H');
		miEgHyperbelKartesisch = neuerEintrag(menue2, "Kartesische Koordinaten", 'K');
		miEgHyperbelMp = neuerEintrag(menue2, "Mittelpunkt und Halbachsen", 'M');

		// Winkel
		menue2 = neuesMenue(menue, "Winkel", 'W');
		miEgWinkelKartesisch = neuerEintrag(menue2, "Kartesische Koordinaten", 'K');
		miEgWinkelPPP = neuerEintrag(menue2, "Drei Punkte", 'P');
		miEgWinkelLL = neuerEintrag(menue2, "Geraden", 'G');

		// Kurven
		menue2 = neuesMenue(menue, "Kurve", 'U');
		miEgKurveFkt = neuerEintrag(menue2, "Funktionsgraph", 'F');
		miEgKurvePar = neuerEintrag(menue2, "Parameterdarstellung", 'P');
		miEgKurvePk = neuerEintrag(menue2, "Polarkoordinaten", 'O');

		// Texte
		miEgText = neuerEintrag(menue, "Text", 'T');

		// There is one Daten entry per object kind, and each is enabled only while its kind's
		// count is positive.
		menue = menueDaten = neuesMenue(menueleiste, "Daten", 'A');
		miDatenPunkt = neuerEintrag(menue, "Punkte", 'P');
		miDatenLinie = neuerEintrag(menue, "Geraden/Halbgeraden/Strecken/Pfeile", 'G');
		miDatenKreis = neuerEintrag(menue, "Kreise/Kreisb\u00f6gen", 'K');
		miDatenEllipse = neuerEintrag(menue, "Ellipsen", 'E');
		miDatenParabel = neuerEintrag(menue, "Parabeln", 'P');
		miDatenHyperbel = neuerEintrag(menue, "Hyperbeln", 'H');
		miDatenWinkel = neuerEintrag(menue, "Winkel", 'W');
		miDatenFunktion = neuerEintrag(menue, "Funktionen", 'F');
		miDatenKurve = neuerEintrag(menue, "Kurven (Parameterdarstellung)", 'U');
		miDatenKurvePK = neuerEintrag(menue, "Kurven (Polarkoordinaten)", 'R');
		miDatenText = neuerEintrag(menue, "Texte", 'T');
		miDatenZeichnung = neuerEintrag(menue, "Komplette Zeichnung", 'Z');

		// Mixes direct entries with one Entfernung/Abstand cascade, again through the menue2
		// alias.
		menue = menueRechnen = neuesMenue(menueleiste, "Messung/Berechnung", 'M');
		miRechnen = neuerEintrag(menue, "Rechnen", 'R');
		miRechnenGleichung = neuerEintrag(menue, "Gleichung l\u00f6sen", 'G');
		menue2 = neuesMenue(menue, "Entfernung/Abstand", 'E');
		miRechnenAbstandPP = neuerEintrag(menue2, "Entfernung zweier Punkte", 'E');
		miRechnenAbstandPG = neuerEintrag(menue2, "Abstand Punkt - Gerade", 'P');
		miRechnenAbstandGG = neuerEintrag(menue2, "Abstand paralleler Geraden", 'G');
		miRechnenWinkel = neuerEintrag(menue, "Winkelgr\u00f6\u00dfe", 'W');
		miRechnenFunktionswert = neuerEintrag(menue, "Funktionswert, 1./2. Ableitung", 'F');
		miRechnenIntegral = neuerEintrag(menue, "Bestimmtes Integral", 'I');
		miRechnenNullstelle = neuerEintrag(menue, "Nullstelle", 'N');
		miRechnenExtrempunkt = neuerEintrag(menue, "Extrempunkt", 'X');
		miRechnenWendepunkt = neuerEintrag(menue, "Wendepunkt", 'W');

		menue = menueInfo = neuesMenue(menueleiste, "Information", 'I');
		// Version is never disabled.
		miInfoVersion = neuerEintrag(menue, "Version", 'V');
	}

	/**
	 * Aktivieren (oder Deaktivieren) der Menuepunkte je nach
	 * Art und Anzahl der vorhandenen Objekte
	 */
	protected void aktivierenMenue() {
		// Zahl der Objekte
		int n = zeichnung.zahlObjekte();
		// Zahl Punkte
		int nP = zeichnung.zahlPunkte();
		// Zahl Linien
		int nL = zeichnung.zahlLinien();
		// Zahl Kreise
		int nK = zeichnung.zahlKreise();
		// Zahl Ellipsen
		int nE = zeichnung.zahlEllipsen();
		// Zahl Parabeln
		int nPar = zeichnung.zahlParabeln();
		// Zahl Hyperbeln
		int nH = zeichnung.zahlHyperbeln();
		// Zahl Winkel
		int nW = zeichnung.zahlWinkel();
		// Zahl Funktionen
		int nF = zeichnung.zahlFunktionen();
		// Zahl Kurven
		int nKuPar = zeichnung.zahlKurven();
		// Zahl Kurven in Polarkoordinaten
		int nKuPol = zeichnung.zahlKurvenPK();
                // Zahl der Texte
                int nT = zeichnung.zahlTexte();

		// Menuepunkte je nach Anzahl
		// Datei
		miDateiSpeichern.setEnabled(n > 0);
		// Speichern, Speichern unter and the PNG, LaTeX and SVG exports all need at least one
		// object, counted by zahlObjekte. Neu, Öffnen and printing stay available even with an
		// empty drawing.
		miDateiSpeichernUnter.setEnabled(n > 0);
		miDateiPNG.setEnabled(n > 0);
		miDateiLATEX.setEnabled(n > 0);
		miDateiSVG.setEnabled(n > 0);
		// Bearbeiten
		miBearbeitenZurueck.setEnabled(version > 0);
		// Forward is possible while a later version exists. For example, with size 3 and version 1
		// the test 1 < 2 enables it, and at version 2 it is off. If versionen is empty, size() - 1
		// is -1 and the item is off for any version of 0 or more.
		miBearbeitenVorwaerts.setEnabled(version < versionen.size() - 1);
		// Moving and scaling need at least one movable object. A drawing with a single point
		// already enables both; graphs and curves do not move.
		miBearbeitenVerschieben.setEnabled(nP + nL + nK + nE + nPar + nH + nW + nT > 0);
		// Both items test the identical sum, so they are always enabled or disabled together.
		miBearbeitenSkalieren.setEnabled(nP + nL + nK + nE + nPar + nH + nW + nT > 0);
		// Eingabe
		// Punkt
		miEgPunktLL.setEnabled(nL > 1);
		// Two objects of one kind need a count above 1, as for Gerade-Gerade and Kreis-Kreis.
		// Mixed intersections need one of each, so nL = 1 with nK = 0 leaves Gerade-Kreis
		// disabled.
		miEgPunktLK.setEnabled(nL > 0 && nK > 0);
		miEgPunktKK.setEnabled(nK > 1);
		miEgPunktLEll.setEnabled(nL > 0 && nE > 0);
		miEgPunktLPar.setEnabled(nL > 0 && nPar > 0);
		miEgPunktLHyp.setEnabled(nL > 0 && nH > 0);
		miEgPunktMpKreis.setEnabled(nK > 0);
		miEgPunktMpEllipse.setEnabled(nE > 0);
		miEgPunktMpHyperbel.setEnabled(nH > 0);
		// Each contact point needs at least one point together with one object of the matching
		// conic kind.
		miEgPunktBeruehrungKreis.setEnabled(nP > 0 && nK > 0);
		miEgPunktBeruehrungEllipse.setEnabled(nP > 0 && nE > 0);
		miEgPunktBeruehrungParabel.setEnabled(nP > 0 && nPar > 0);
		miEgPunktBeruehrungHyperbel.setEnabled(nP > 0 && nH > 0);
		// Teilungspunkt and Punktspiegelung need two points. The triangle points that follow need
		// three, so nP = 2 disables all six of them.
		miEgPunktTp.setEnabled(nP > 1);
		miEgPunktAsp.setEnabled(nP > 0 && nL > 0);
		miEgPunktPsp.setEnabled(nP > 1);
		miEgPunktMpAnkreis.setEnabled(nP > 2);
		miEgPunktMpFeuerbach.setEnabled(nP > 2);
		miEgPunktOrthozentrum.setEnabled(nP > 2);
		miEgPunktMpInkreis.setEnabled(nP > 2);
		miEgPunktSchwerpunkt.setEnabled(nP > 2);
		miEgPunktMpUmkreis.setEnabled(nP > 2);
		// Brennpunkt entries need only the conic itself, with no extra point.
		miEgPunktBpEllipse.setEnabled(nE > 0);
		miEgPunktBpParabel.setEnabled(nPar > 0);
		miEgPunktBpHyperbel.setEnabled(nH > 0);
		// A point on a graph needs one function. The intersection of two graphs needs nF > 1.
		miEgPunktFktX.setEnabled(nF > 0);
		miEgPunktFktAchseX.setEnabled(nF > 0);
		miEgPunktFktExtrem.setEnabled(nF > 0);
		miEgPunktFktWende.setEnabled(nF > 0);
		miEgPunktFktSchnitt.setEnabled(nF > 1);
		// Parameter curves and polar curves are counted separately, so a drawing with only a polar
		// curve leaves Parameterdarstellung disabled.
		miEgPunktKurve.setEnabled(nKuPar > 0);
		miEgPunktKurvePK.setEnabled(nKuPol > 0);
                // Linien
		miEgLinieVerbindung.setEnabled(nP > 1);
		// Constructions relative to a line need one point and one line. Verbindungslinie,
		// Mittelsenkrechte and Freier Schenkel need two points, and Winkelhalbierende and
		// Euler-Gerade need three.
		miEgLinieParPkt.setEnabled(nP > 0 && nL > 0);
		miEgLinieParAbst.setEnabled(nL > 0);
		miEgLinieLot.setEnabled(nP > 0 && nL > 0);
		miEgLinieWH.setEnabled(nP > 2);
		miEgLinieMS.setEnabled(nP > 1);
		miEgLinieFS.setEnabled(nP > 1);
		// Achsenspiegelung of a line requires nL > 1, while Punktspiegelung of a line requires one
		// point and one line.
		miEgLinieAsp.setEnabled(nL > 1);
		miEgLiniePsp.setEnabled(nP > 0 && nL > 0);
		miEgLinieEuler.setEnabled(nP > 2);
		// Each Leitlinie entry needs one conic of its kind.
		miEgLeitlinieEllipse.setEnabled(nE > 0);
		miEgLeitlinieParabel.setEnabled(nPar > 0);
		miEgLeitlinieHyperbel.setEnabled(nH > 0);
		// Tangents to a circle or conic need a point and that object, and Zwei Kreise needs nK >
		// 1. Tangents to graphs and curves need only the graph or curve of the matching
		// representation.
		miEgLinieTangK.setEnabled(nP > 0 && nK > 0);
		miEgLinieTangKK.setEnabled(nK > 1);
		miEgLinieTangEll.setEnabled(nP > 0 && nE > 0);
		miEgLinieTangPar.setEnabled(nP > 0 && nPar > 0);
		miEgLinieTangHyp.setEnabled(nP > 0 && nH > 0);
		miEgLinieTangKuF.setEnabled(nF > 0);
		miEgLinieTangKuPar.setEnabled(nKuPar > 0);
		miEgLinieTangKuPk.setEnabled(nKuPol > 0);
		miEgLinieAsymptHyp.setEnabled(nH > 0);
                // Kreise
		miEgKreisMpR.setEnabled(nP > 0);
		miEgKreisMpRPP.setEnabled(nP > 2);
		miEgKreisMpP.setEnabled(nP > 1);
		miEgKreisMpTang.setEnabled(nP > 0 && nL > 0);
		// Reflecting a circle needs a circle plus a line for the axis variant, or a circle plus a
		// point for the point variant.
		miEgKreisAsp.setEnabled(nK > 0 && nL > 0);
		miEgKreisPsp.setEnabled(nK > 0 && nP > 0);
		// All four triangle circles need nP > 2.
		miEgKreisAnkr.setEnabled(nP > 2);
		miEgKreisFeuerbach.setEnabled(nP > 2);
		miEgKreisInkr.setEnabled(nP > 2);
		miEgKreisUmkr.setEnabled(nP > 2);
		// Krümmungskreis is switched only for function graphs and parameter curves, since no polar
		// entry exists in the menu.
		miEgKreisKruemmKuF.setEnabled(nF > 0);
		miEgKreisKruemmKuPar.setEnabled(nKuPar > 0);
                // Ellipse
		miEgEllipseMp.setEnabled(nP > 0);
                // Parabel
		miEgParabelSp.setEnabled(nP > 0);
		// Scheitel und Parameter needs one point, Scheitel und Brennpunkt two, and Brennpunkt und
		// Leitlinie a point and a line. The Mittelpunkt inputs for ellipse and hyperbola need just
		// one point.
		miEgParabelSpBp.setEnabled(nP > 1);
		miEgParabelBpL.setEnabled(nP > 0 && nL > 0);
                // Hyperbel
		miEgHyperbelMp.setEnabled(nP > 0);
                // Winkel
		miEgWinkelPPP.setEnabled(nP > 2);
		// Drei Punkte needs three points and Geraden needs two lines.
		miEgWinkelLL.setEnabled(nL > 1);
		// Daten
		miDatenPunkt.setEnabled(nP > 0);
		// Each Daten entry mirrors its own count, so nothing beyond a positive count is required.
		miDatenLinie.setEnabled(nL > 0);
		miDatenKreis.setEnabled(nK > 0);
		miDatenEllipse.setEnabled(nE > 0);
		miDatenParabel.setEnabled(nPar > 0);
		miDatenHyperbel.setEnabled(nH > 0);
		miDatenWinkel.setEnabled(nW > 0);
		miDatenFunktion.setEnabled(nF > 0);
		miDatenKurve.setEnabled(nKuPar > 0);
		miDatenKurvePK.setEnabled(nKuPol > 0);
                // Komplette Zeichnung is not switched here, so it stays available even for an
                // empty drawing.
                miDatenText.setEnabled(nT > 0);
		// Rechnen
		miRechnenAbstandPP.setEnabled(nP > 1);
		// Entfernung needs two points, Abstand Punkt - Gerade a point and a line, and Abstand
		// paralleler Geraden two lines.
		miRechnenAbstandPG.setEnabled(nP > 0 && nL > 0);
		miRechnenAbstandGG.setEnabled(nL > 1);
		// Winkelgröße needs three points, with the same threshold as the Drei Punkte angle input.
		miRechnenWinkel.setEnabled(nP > 2);
		// Every function computation needs only one function.
		miRechnenFunktionswert.setEnabled(nF > 0);
		miRechnenIntegral.setEnabled(nF > 0);
		miRechnenNullstelle.setEnabled(nF > 0);
		miRechnenExtrempunkt.setEnabled(nF > 0);
		miRechnenWendepunkt.setEnabled(nF > 0);
	}        
}
