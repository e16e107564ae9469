import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Klasse für ein Objekt der Zeichnung.
 * Methoden für einzelne Objekte und Objektpaare.
*/
public abstract class Objekt {
	// statische Konstanten
	/** für Winkeleinheiten */
	public static final double DEG = Math.PI/180.0;
	private static final int CAP = 0; // Strich-Enden
	private static final int JOIN = 1; // Strich-Ecken
	protected static final String[] TYPEN = {"unsichtbar", "durchgezogen",
		"lang gestrichelt", "kurz gestrichelt", "gepunktet",
		"Strich-Punkt", "Strich-Punkt-Punkt"};
	protected static final String[] FARBEN = {"schwarz", "weiß", "rot",
		"orange", "gelb", "grün", "blau", "violett"};
	static final Color[] COLORS = { // entspricht Farben
		Color.black, Color.white, Color.red, Color.orange, Color.yellow, 
		Color.green, Color.blue, Color.magenta
	};
	protected static final float[] LANGGESTRICHELT = {0.4f, 0.1f};
	protected static final float[] KURZGESTRICHELT = {0.2f, 0.1f};
	protected static final float[] GEPUNKTET = {0.05f, 0.05f};
	protected static final float[] STRICHPUNKT = {0.25f, 0.1f, 0.05f, 0.1f};
	protected static final float[] STRICHPUNKTPUNKT = {0.25f, 0.1f, 0.05f, 0.1f, 
		0.05f, 0.1f};
	protected static final double EPS = 1e-10;

	// statische Objekt-Felder
	/** Feld der Strichtypen für Graphics2D */
	protected static Stroke[] stifte = new Stroke[7];
	/** Flag für Änderungen in der Konstruktion; für Aktualisieren */
	protected static boolean aenderung; 
	/** erster markierter Punkt; kann null sein */
	protected static Punkt p1;
	/** zweiter markierter Punkt; kann null sein */
	protected static Punkt p2;
	/** dritter markierter Punkt; kann null sein */
	protected static Punkt p3;
	/** erste markierte Gerade; kann null sein */
	protected static Linie l1;
	/** zweite markierte Gerade; kann null sein */
	protected static Linie l2;
	/** erster markierter Kreis; kann null sein */
	protected static Kreis k1;
	/** zweiter markierter Kreis; kann null sein */
	protected static Kreis k2;
	/** markierte Ellipse; kann null sein */
	protected static Ellipse e1;
	/** markierte Parabel; kann null sein */
	protected static Parabel par1;
	/** markierte Hyperbel; kann null sein */
	protected static Hyperbel h1;
	/** erste markierte Funktion; kann null sein */
	protected static Funktion f1;
	/** zweite markierte Funktion; kann null sein */
	protected static Funktion f2;
	/** markierte Kurve; kann null sein */
	protected static Kurve ku1;

	/** Standardtyp für neue Punkte */
	protected static int typP = 0; // unsichtbar
	/** Standardtyp für neue Linien */
	protected static int typL = 1; // durchgezogen
	protected static int farbe0 = 0; // Standardfarbe = schwarz

	// Objekt-Felder
	/** Referenz auf die zugehörige Zeichnung */
	protected Zeichnung zeichnung;
	
	/** Name des Objekts; Beschriftung */
	protected String name;
	/** true, wenn mit Namen beschriftet */
	protected boolean beschriftung;
	/** Objekttyp; abhängig vom Objekt*/
	protected int typ;
	/** Farbe nach Standardfarbenliste */
	protected int farbe;
	/** Position der Beschriftung (Parameterwert); abhängig vom Objekt*/
	protected double pos1;
	/** Position der Beschriftung (Lage); abhängig vom Objekt*/
	protected double pos2;

	/**
	 * Konstruktor mit Name, Typ und Zeichnung; die Farbe ist die Standardfarbe.
	 */
	public Objekt(String n, int t, Zeichnung z) {
		name = n;
		typ = t;
		farbe = farbe0;
		zeichnung = z;
	}

	// (statische) Methoden
	
	/**
	 * prüft, ob x eine reelle Zahl ist.
	 */
	protected static boolean istReell(double x) {
		return !Double.isNaN(x) && !Double.isInfinite(x);
	}
	
	/** 
	 * Standardisiert einen Winkel auf 0 <= w < 360 Grad. 
	 * Der Winkel muss in Grad angegeben sein.
	 */
	protected static double korrigierenWinkel(double w) {
		while (w < 0) w += 360;
		while (w >= 360) w -= 360;
		return w;
	}
	
	/** Verbindungsgerade für zwei Punkte */
	public static Linie verbindungsgerade(Punkt p1, Punkt p2) {
		Linie v = new Linie(0, null);
		boolean ok = v.anpassenVerbindungslinie(p1, p2);
		return ok ? v : null;
	}
	
	/** Punkt auf Gerade für Geradenparameter */
	public static Punkt punktGerade(Linie g, double par) {
		Punkt p = new Punkt(null);
		boolean ok = p.anpassenPunktGerade(g, par);
		return ok ? p : null;
	}
	
	/**
	 * Parameter des Fußpunkts für Punkt P(x, y) zur Geraden durch zwei
	 * Punkte P1(x1, y1) und P2(x2, y2).
	 */
	protected static double parameterFusspunkt(double x1, double y1, 
	double x2, double y2, double x, double y) {
		double ux = x2 - x1;
		double uy = y2 - y1;
		double vx = x - x1;
		double vy = y - y1;
		double sp = ux*vx + uy*vy;
		double u2 = ux*ux + uy*uy;
		// Returns 0 at P1 and 1 at P2; if both points coincide u2 is 0 and the result is NaN or
		// infinite.
		return sp/u2;
	}
	
	/** 
	 * Parameter des Fußpunkts für Punkt p zur Geraden l.
	 */
	protected static double parameterFusspunkt(Linie l, Punkt p) {
		return parameterFusspunkt(l.x1, l.y1, l.x2, l.y2, p.x, p.y);
	}
	
	/** Fußpunkt für eine Gerade und einen Punkt */
	public static Punkt fusspunkt(Linie g, Punkt p) {
		Punkt f = new Punkt(null);
		boolean ok = f.anpassenFusspunkt(g, p);
		return ok ? f : null;
	}

	/** Lotgerade auf Gerade g durch Punkt p */
	public static Linie lotgerade(Linie g, Punkt p) {
		Linie l = new Linie(0, null);
		l.anpassenLot(g, p);
		return l;
	}
	
	/**
	 * Parameter des Fußpunkts zum Punkt (x,y) auf dem Kreisbogen mit
	 * Mittelpunkt (x0,y0), Radius r, Anfang w0 und Winkelintervall wi;
	 * 0 am Anfang, 1 am Ende des Bogens.
	 * @param w0 Beginn des Intervalls in Grad
	 * @param wi Länge des Intervalls in Grad
	 * @param x, y Nicht notwendigerweise auf dem Bogen liegender Punkt 
	 */
	protected static double parSPRK(double x0, double y0, double r, 
	double w0, double wi, double x, double y) {
		double dx = x - x0;
		double dy = y - y0;
		double wM = w0 + wi/2;
		// atan2 yields -180..180 degrees, so dw lies in about -180-wM..180-wM; adding 360 or 720
		// folds it back so the target angle is measured from the arc midpoint, keeping the result
		// near 0.5 for points on the arc.
		double dw = Math.atan2(dy, dx)/DEG - wM;
		if (dw < -540) {
			dw += 720;
		} // Anpassen des Winkels
		else if (dw < -180) {
			dw += 360;
		}
		// Maps the angular offset to 0..1 along the arc; e.g. w0=0, wi=90, point at 45 degrees
		// gives dw=0 and thus 0.5; wi must not be 0.
		return 0.5 + dw/wi; 
	}

	// Parameterfußpunkt
	/** 
	 * Hilfsfunktion für das Bisektionsverfahren: Ableitung des
	 * Abstandsquadrats von (x,y) zum Ellipsenpunkt mit Parameter t.
	 */
	private static double ablEll(double a, double b, double t, 
	double x, double y) {
		double cos = Math.cos(t);
		double sin = Math.sin(t);
		double a1 = 2*(x - a*cos)*a*sin;
		double a2 = 2*(y - b*sin)*(-b*cos);
		return a1 + a2;
	}

	/** 
	 * Parameter des Fußpunkts für den Punkt (x,y) auf der Ellipse. 
	 * Ellipsenmittelpunkt im Koordinatenursprung; 
	 * a Halbachse parallel x-Achse; b Halbachse parallel y-Achse
	 */
	protected static double parameterEllipse(double a, double b, 
	double x, double y) {
		// Ausnahmefälle
		if (y == 0 && x >= 0) {
			return 0;
		}
		else if (y == 0 && x < 0) {
			return Math.PI;
		}
		
		// Quadranten des Startarguments
		double PI = Math.PI;
		double li, re;
		// The start interval is the quadrant of (x,y); the foot point parameter of a standard
		// ellipse lies in the same quadrant, so one root of the derivative is bracketed.
		if (x >= 0 && y > 0) {
			li = 0;
			re = 0.5*PI;
		}
		else if (x < 0 && y > 0) {
			li = 0.5*PI;
			re = PI;
		}
		else if (x < 0 && y < 0) {
			li = PI;
			re = 1.5*PI;
		}
		else {
			li = 1.5*PI;
			re = 2*PI;
		}

		// Bisektionsverfahren
		double aL = ablEll(a, b, li, x, y);
		double aR = ablEll(a, b, re, x, y);
		double m = 0.5*(re + li);
		// Stops once the bracket is narrower than 1e-12 radians; the sign of the derivative at the
		// left bound decides which half keeps the root, so the start interval must bracket a sign
		// change.
		while (Math.abs(re - li) >= 1e-12) {
			double aM = ablEll(a, b, m, x, y);
			// A product below zero means the root lies between li and m; a product of exactly zero
			// moves the left bound, which still keeps m inside the bracket.
			if (aL*aM < 0) {
				re = m; // linke Grenze bleibt, rechte rückt nach
				// aR is kept in step with the bounds but never read for the decision.
				aR = aM; // Ableitungsschutz analog
			}
			else {
				li = m; // linke Grenze rückt nach, rechte bleibt
				aL = aM; // Ableitungsschutz analog
			}
			m = 0.5*(li + re);
		}
		return m;
	}
	
	/** 
	 * Hilfsfunktion für das Bisektionsverfahren: Ableitung des
	 * Abstandsquadrats von (x,y) zum Parabelpunkt mit Parameter t.
	 */
	private static double ablPar(double p, double t, double x, double y) {
		// The parabola point for parameter t is (t*t/(2p), t), so its x-derivative is t/p; p must
		// not be 0.
		double a1 = 2.0*(x - t*t/(2.0*p))*(-t/p);
		double a2 = 2.0*(y - t)*(-1.0);
		return a1 + a2;
	}

	/** 
	 * Parameterfußpunkt für (x,y) auf der Parabel 2*p*x == y*y. 
	 */
	protected static double parameterParabel(double p, double x, double y) {
		// Ausnahmefälle
		if (y == 0) {
			return 0;
		}
		// Intervallgrenzen für Bisektionsverfahren
		double li, re;
		if (y > 0) {
			li = 0.0;
			// The upper bound 1e100 stands in for an unbounded parameter; about 380 halvings are
			// needed before the width falls below 1e-12, so the loop is long but finite.
			re = 1e100;
		}
		else {
			li = -1e100;
			re = 0.0;
		}
		// Bisektionsverfahren
		double aL = ablPar(p, li, x, y);
		double aR = ablPar(p, re, x, y);
		double m = 0.5*(re + li);
		while (Math.abs(re - li) >= 1e-12) {
			double aM = ablPar(p, m, x, y);
			if (aL*aM < 0) {
				re = m; // linke Grenze bleibt, rechte rückt nach
				aR = aM; // Ableitungsschutz analog
			}
			else {
				li = m; // linke Grenze rückt nach, rechte bleibt
				aL = aM; // Ableitungsschutz analog
			}
			m = 0.5*(li + re);
		}
		return m;
	}
	
	/** 
	 * Hilfsfunktion für das Bisektionsverfahren: Ableitung des
	 * Abstandsquadrats von (x,y) zum Hyperbelpunkt mit Parameter t.
	 * Hinweis: cos(t) darf nicht 0 sein.
	 */
	private static double ablHyp(double a, double b, double t, 
	double x, double y) {
		double cos = Math.cos(t);
		double sin = Math.sin(t);
		double cos2 = cos*cos;
		// The hyperbola point for parameter t is (a/cos t, b tan t); both derivatives carry a
		// factor 1/cos^2.
		double a1 = 2*(x - a/cos)*a/cos2*(-sin);
		double a2 = 2*(y - b*Math.tan(t))*(-b/cos2);
		return a1 + a2;
	}
	
	/**
	 * Kurvendiskussion für Punkt (x,y) auf der Hyperbel. 
	 * Mittelpunkt des Koordinatensystems auf dem Hyperbelmittelpunkt;
	 * Halbachsen a parallel x-Achse und b parallel y-Achse.
	 */
	protected static double parameterHyperbel(double a, double b, 
	double x, double y) {
		// Ausnahmefälle
		if (y == 0 && x >= 0) {
			return 0;
		}
		else if (y == 0 && x < 0) {
			return Math.PI;
		}
		// Intervallgrenzen für Bisektionsverfahren
		double PI = Math.PI;
		double li,re;
		// The intervals stop EPS short of odd multiples of pi/2, where cos(t) is 0 and ablHyp
		// would divide by zero.
		if (x >= 0 && y > 0) {
			li = 0;
			re = 0.5*PI-EPS;
		}
		else if (x < 0 && y > 0) {
			// For x<0 and y>0 the left branch is used with t in pi..1.5pi, where 1/cos is negative
			// and tan is positive.
			li = PI;
			re = 1.5*PI-EPS;
		}
		else if (x < 0 && y < 0) {
			li = 0.5*PI+EPS;
			re = PI;
		}
		else {
			li = -0.5*PI+EPS;
			re = 0;
		}
		// Bisektionsverfahren
		double aL = ablHyp(a, b, li, x, y);
		double aR = ablHyp(a, b, re, x, y);
		double m = 0.5*(re + li);
		while (Math.abs(re - li) >= 1e-12) {
			double aM = ablHyp(a, b, m, x, y);
			if (aL*aM < 0) {
				re = m; // linke Grenze bleibt, rechte rückt nach
				aR = aM; // Ableitungsschutz analog
			}
			else {
				li = m; // linke Grenze rückt nach, rechte bleibt
				aL = aM; // Ableitungsschutz analog
			}
			m = 0.5*(li + re);
		}
		return m;
	}
	// Ende Parameterfußpunkt
	
	// Lineare Algebra
	// statische Methoden
	/**
	 * Lösung eins LGS für zwei Gleichungen mit zwei Unbekannten.
	 * Wenn keine eindeutige Lösung existiert, wird null zurückgegeben.
	 */
	public static double[] loesungLGS2(double[][] m, double[] rechts) {
		double[] x = new double[2];
		// A determinant of exactly 0 yields null; nearly singular systems still return very large
		// values.
		double det = m[0][0]*m[1][1] - m[1][0]*m[0][1]; // det(A)
		if (det == 0) { // wenn LGS keine normale Lösung besitzt...
			return null; // ...Lösung == null
		}
		// Cramersche Regel
		x[0] = (rechts[0]*m[1][1] - rechts[1]*m[0][1])/det; // det(A_1)
		x[1] = (m[0][0]*rechts[1] - m[1][0]*rechts[0])/det; // det(A_2)
		return x;
	}
	// Ende Lineare Algebra
	
	/**
	 * Richtungsvektor für eine Gerade l.
	 */
	public static double[] richtungsvektor(Linie l) {
		double[] u = new double[2];
		u[0] = l.x2 - l.x1;
		u[1] = l.y2 - l.y1;
		return u;
	}

	/** Verbindungsvektor für zwei Punkte */
	public static double[] verbindungsvektor(Punkt p1, Punkt p2) {
		double[] v = new double[2];
		v[0] = p2.x - p1.x;
		v[1] = p2.y - p1.y;
		return v;
	}

	/**
	 * Schnittpunkt zweier Geraden
	 */
	public static Punkt schnittpunktGG(Linie g1, Linie g2) {
		Punkt s = new Punkt(null);
		boolean ok = s.anpassenSchnittpunktGG(g1, g2);
		return ok ? s : null;
	}
	
	/**
	 * Achsenspiegelung
	 */
	public static Punkt bildpunktAchsenspiegelung(Linie a, Punkt p) {
		Punkt b = new Punkt(null);
		b.anpassenAchsenspiegelung(a, p);
		return b;
	}

	/**
	 * Punktspiegelung
	 */
	public static Punkt bildpunktPunktspiegelung(Punkt z, Punkt p) {
		Punkt b = new Punkt(null);
		b.anpassenPunktspiegelung(z, p);
		return b;
	}


	// Vektoren
	/**
	 * Skalarprodukt zweier Vektoren.
	 */
	public static double skalarprodukt(double[] u, double[] v) {
		return u[0]*v[0] + u[1]*v[1];
	}
	/**
	 * Betrag (Länge) eines Vektors.
	 */
	public static double betrag(double[] v) {
		return Math.sqrt(v[0]*v[0] + v[1]*v[1]);
	}
	/**
	 * prüft, ob zwei Geraden parallel sind.
	 */
	public static boolean parallel(Linie l1, Linie l2) {
		double[] u = richtungsvektor(l1);
		double[] v = richtungsvektor(l2);
		double det = u[0]*v[1] - u[1]*v[0];
		return Math.abs(det) < EPS;
	}
	/**
	 * Entfernung zweier Punkte. Sind p1 und p2 gleich, wird 0 zurückgegeben.
	 */
	public static double entfernungPP(Punkt p1, Punkt p2) {
		return betrag(verbindungsvektor(p1, p2));
	}
	
	/**
	 * Entfernung der beiden markierten Punkte p1 und p2
	 */
	public static double entfernungPP() {
		return entfernungPP(p1, p2);
	}

	/**
	 * Abstand Punkt von Linie; wird für Objektmarkierung benutzt.
	 */
	public static double abstandPunktLinie(double x1, double y1, double x2, double y2,
			int art, double x, double y) {
		if ((art < 0) || (art > 2)) {
			return Double.NaN;
		}
		// art selects the shape: 0 full line, 1 half-line starting at P1, 2 segment; the parameter
		// is clamped accordingly before measuring.
		double par = parameterFusspunkt(x1, y1, x2, y2, x, y);
		// wenn Halbgerade oder Strecke, muss der richtige Abschnitt gewählt werden
		if ((art > 0) && (par < 0)) {
			par = 0;
		}
		if ((art > 1) && (par > 1)) {
			par = 1;
		}
		double x0 = x1 + par*(x2 - x1); // Fußpunkt
		double y0 = y1 + par*(y2 - y1);
		double dx = x - x0;
		double dy = y - y0;
		return Math.sqrt(dx*dx + dy*dy);
	}

	/**
	 * Abstand Punkt von Strecke; wird für Objektmarkierung benutzt.
	 */
	public static double abstandPunktStrecke(double x1, double y1, double x2, double y2,
			double x, double y) {
		return abstandPunktLinie(x1, y1, x2, y2, 2, x, y);
	}

	/**
	 * Abstand zwischen Punkt p und Gerade l (die ganze Gerade, auch bei Strecke oder Pfeil).
	 */
	public static double abstandPG(Punkt p, Linie l) {
		return abstandPunktLinie(l.x1, l.y1, l.x2, l.y2, 0, p.x, p.y);
	}

	/**
	 * Abstand Punkt p1 von Gerade l1.
	 */
	public static double abstandPG() {
		return abstandPG(p1, l1);
	}

	/**
	 * Abstand zwischen zwei Geraden.
	 * Negative Entfernung signalisiert, dass die beiden Geraden nicht parallel sind
	 * und der Abstand deswegen nicht berechnet werden konnte.
	 */
	public static double abstandGG(Linie l1, Linie l2) {
		// nicht parallel?
		if (!parallel(l1, l2)) {
			return -1;
		}
		// Abstand eines Punktes von der anderen Geraden
		Punkt p1 = new Punkt(l1.x1, l1.y1);
		// With parallel lines the foot point of any point on l1 gives the distance; fusspunkt may
		// return null, which entfernungPP does not handle.
		Punkt p2 = fusspunkt(l2, p1);
		return entfernungPP(p1, p2);
	}
	
	/**
	 * Abstand der Geraden l1 und l2.
	 */
	public static double abstandGG() {
		return abstandGG(l1, l2);
	}
	
	/**
	 * Winkel zwischen drei Punkten.
	 * Rückgabe = Double.NaN, wenn ein Punkt mit dem Scheitelpunkt übereinstimmt.
	 */
	public static double winkelPPP(Punkt p1, Punkt s, Punkt p2) {
		// existiert der Winkel nicht?
		if((p1.x == s.x) && (p1.y == s.y)) {
			return Double.NaN;
		}
		if ((p2.x == s.x) && (p2.y == s.y)) {
			return Double.NaN;
		}
		// Winkel für Schenkel 1 und 2
		double w1 = Math.atan2(p1.y - s.y, p1.x - s.x); // Arkustangens
		double w2 = Math.atan2(p2.y - s.y, p2.x - s.x);
		// Winkel zwischen den Schenkeln
		// Anpassung, damit der korrekte Winkel zurückgegeben wird
		double wi = w2 - w1;
		// Shifts the difference into 0..2pi, so the angle is always counted counter-clockwise from
		// the first leg to the second; e.g. w1=3 rad, w2=-3 rad gives wi=-6+2pi, about 0.28.
		int n = (int) Math.floor(wi/(2*Math.PI));
		wi -= n*2*Math.PI;
		return wi;
	}
	
	/**
	 * Winkel zwischen den drei markierten Punkten.
	 * Rückgabe = Double.NaN, wenn ein Punkt mit dem Scheitelpunkt übereinstimmt.
	 */
	public static double winkelPPP() {
		return winkelPPP(p1, p2, p3);
	}
	
	/**
	 * prüft, ob die drei Punkte ein (echtes) Dreick bilden.
	 * @return false, wenn alle Punkte auf einer Gerade liegen, sonst true
	 */
	public static boolean istDreieck(Punkt p1, Punkt p2, Punkt p3) {
		// Verbindungsvektoren für Punkte-Paare
		double[] u = verbindungsvektor(p1, p2);
		double[] v = verbindungsvektor(p1, p3);
		// wenn deren Determinante null ist...
		if (Math.abs(u[0]*v[1] - u[1]*v[0]) < EPS) {
			return false; // ...liegen alle Punkte auf gleicher Gerade
		}
		return true;
	}

	/**
	 * Seitenlängen des Dreiecks.
	 * @return Feld der drei Seitenlängen
	 */
	public static double[] seiten(Punkt e1, Punkt e2, Punkt e3) {
		// nach Ecken definiert!
		double[] s = new double[3];
		s[0] = entfernungPP(e2, e3); // Seite gegenüber Ecke 1
		s[1] = entfernungPP(e3, e1);
		s[2] = entfernungPP(e1, e2);
		return s;
	}
	
	/**
	 * Innenwinkel des Dreiecks
	 * @return Feld der drei Winkel
	 */
	public static double[] winkel(Punkt e1, Punkt e2, Punkt e3) {
		// nach Ecken definiert!
		double[] w = new double[3];
		w[0] = winkelPPP(e2, e1, e3); // Winkel an Ecke 1
		w[1] = winkelPPP(e3, e2, e1);
		w[2] = winkelPPP(e1, e3, e2);
		return w;
	}
	
	/**
	 * Bildpunkt bei Verschiebung um (-dx, -dy) und anschl. Drehung um (0,0) um Winkel -w.
	 */
	protected static Punkt bildpunkt1(Punkt p, double dx, double dy, double w) {
		Punkt b = new Punkt(p.x - dx, p.y - dy); // rückgängig Verschiebung
		b = bildpunktDrehung(new Punkt(0, 0), b, -w); // rückgängig Drehung
		return b;
	}
	
	/**
	 * Bildpunkt bei Drehung um (0,0) um Winkel w und anschl. Parallelverschiebung um (dx, dy).
	 */
	protected static Punkt bildpunkt2(Punkt p, double dx, double dy, double w) {
		Punkt b = bildpunktDrehung(new Punkt(0, 0), p, w); // Drehung
		b = new Punkt(b.x + dx, b.y + dy); // Verschiebung
		return b;
	}

	/**
	 *	Zeichenstifte für die verschiedenen Zeichentypen und die verwendete Strichbreite.
	 *	Während des Druckens wird die Strichstärke um den Faktor 5 vergrößert.
	 */ 
	public static void vorbereiten(Graphics2D g) {
		// The x-scale of the current transform gives pixels per mm, so dividing by it keeps the
		// stroke one pixel wide (five when printing) in user units.
		double pix = g.getTransform().getScaleX(); // Pixel pro mm
		boolean dr = G2D.drucker; // true beim Drucken
		float d = dr ? (float) (5.0/pix) : (float) (1.0/pix); // Strichstärke
		// Type 0 (invisible) and 1 share a solid stroke; invisible objects are expected to be
		// skipped by the caller.
		stifte[0] = stifte[1] = new BasicStroke(d);	
		// CAP 0 and JOIN 1 are the BasicStroke codes for butt ends and round corners; dash lengths
		// are in mm like all drawing coordinates.
		stifte[2] = new BasicStroke(d, CAP, JOIN, 1f, LANGGESTRICHELT, 0f);	
		stifte[3] = new BasicStroke(d, CAP, JOIN, 1f, KURZGESTRICHELT, 0f);		
		stifte[4] = new BasicStroke(d, CAP, JOIN, 1f, GEPUNKTET, 0f);		
		stifte[5] = new BasicStroke(d, CAP, JOIN, 1f, STRICHPUNKT, 0f);		
		stifte[6] = new BasicStroke(d, CAP, JOIN, 1f, STRICHPUNKTPUNKT, 0f);
	}
	
	/**
	 * Hilfsbefehl für die Beschriftung von Punkten. Diese Methode korrigiert
	 * die übergebene y-Koordinate so, dass der String über dem Bezugspunkt steht.
	 * Die x-Koordinate wird bezüglich der Breite des Strings korrigiert; der
	 * String steht also mittig über dem Bezugspunkt. Beim Drucken ist die
	 * Verschiebung nach oben fünfmal so groß.
	 * @param pos x,y-Lage auf dem Schirm (die String-Größe wird korrigiert)
	 */
	public static void schreiben(Graphics2D g, String s, double[] pos) {
		// Stringbreite mit aktuellem Schriftschnitt bestimmen
		FontMetrics fm = g.getFontMetrics(g.getFont());
		Rectangle2D r = fm.getStringBounds(s, g);
		// pos is modified in place, so the caller sees the adjusted drawing position.
		pos[0] = pos[0] - r.getWidth()/2; // Koordinate in Mitte des Strings
		double f = G2D.drucker ? 5 : 1; // Anpassung für Druck
		// Raises the text by 5 screen pixels (25 when printing) converted into mm via the scale
		// factor.
		pos[1] = pos[1] - 5*f/g.getTransform().getScaleX(); // darüber plus Korrektur
		// Schreiben
		g.drawString(s, (float)pos[0], (float)pos[1]);
	}

	/**
	 * Linie zwischen (x1, y1) und (x2, y2).
	 */
	public static void linie(Graphics2D g, double x1, double y1, double x2, double y2) {
		Line2D.Double linie = new Line2D.Double(x1, y1, x2, y2);
		g.draw(linie);
	}
		
	/**
	 * Rahmen mit schwarzer, durchgezogener Linie.
	 */
	public static void rahmen(Graphics2D g, double x1, double y1, double x2, double y2) {
		g.setColor(Color.black);
		g.setStroke(stifte[1]);
		linie(g, x1, y1, x1, y2);
		linie(g, x2, y1, x2, y2);
		linie(g, x1, y1, x2, y1);
		linie(g, x1, y2, x2, y2);
	}

	/**
	 * Kreis mit Radius r durch (x-r, y-r), (x+r, y+r); 
	 * wenn f true, dann Fläche ausgefüllt.
	 */
	public static void kreis(Graphics2D g, double x, double y, double r, boolean f) {
		Ellipse2D.Double e = new Ellipse2D.Double(x-r, y-r, 2*r, 2*r);
		if (f) {
			g.fill(e);
		}
		else { 
			g.draw(e); 
		}
	}

	
	/**
	 * Gibt einen rotierten Punkt zurück. Der ursprüngliche Punkt ändert sich nicht.
	 * @param punkt Punkt (als Double-Punkt) der rotiert werden soll
	 * @param xZentrum x-Koordinate des Drehpunkts
	 * @param yZentrum y-Koordinate des Drehpunkts
	 * @param w Drehwinkel im Bogenmaß
	 * @return rotierter Punkt als Double-Punkt
	 */
	public static Point2D.Double rotierenPunkt (
			Point2D.Double punkt, double xZentrum, double yZentrum, double w) {
		// erzeuge entsprechende 2D-Transformation
		AffineTransform rot = AffineTransform.getRotateInstance(w, xZentrum, yZentrum);
		Point2D.Double ergebnis = new Point2D.Double(); // erzeuge Ergebnispunkt
		rot.transform(punkt, ergebnis); // schreibe transformierten punkt in Ergebnis
		return ergebnis;
	}
	/**
	 * Gibt einen rotierten Punkt zurück. Der ursprüngliche Punkt ändert sich nicht.
	 * Im Unterschied zur obigen Methode wird hier nicht vom punkt-Objekt ausgegangen,
	 * sondern von den übergebenen x- und y-Koordinaten (x0,y0). Sonst gleich.
	 */
	public static Point2D.Double rotierenPunkt (
			double x0, double y0, double xZentrum, double yZentrum, double w) {
		Point2D.Double p0 = new Point2D.Double(x0,y0);
		return rotierenPunkt(p0, xZentrum, yZentrum, w);
	}

	/**
	 * Rückgabe des Bildpunktes bei Drehung um z.
	 */
	public static Punkt bildpunktDrehung(Punkt z, Punkt p, double w) {
		Punkt b = new Punkt(0,0);
		Point2D.Double b2D = rotierenPunkt(p.x, p.y, z.x, z.y, w);
		b.x = b2D.x; // Übernehmen vom Punkt2D in Punkt
		b.y = b2D.y;
		return b;
	}

	/**
	 * Nullsetzen der Referenzen
	 */
	protected static void loeschenReferenzen() {
		// Clears all marked objects at once, so a following selection starts with nothing marked.
		p1 = p2 = p3 = null;
		l1 = l2 = null;
		k1 = k2 = null;
		e1 = null;
		par1 = null;
		h1 = null;
		f1 = f2 = null;
		ku1 = null;
	}

	// Metoden, die in der Unterklasse in spezieller Form überschrieben werden müssen
	/**
	 * Entfernung des Objekts von Punkt (xp, yp) auf dem Schirm
	 */
	protected abstract double abstand(double xp, double yp);

	/**
	 * Lage der Beschriftung, in mm
	 */
	protected abstract double[] positionBeschriftung();
	
	/**
	 * Setzen der Positionsparameter nach Konvertieren des Bildschirms
	 * in mm-Koordinaten
	 */
	protected abstract void setzenPos12(double[] mm);

	/**
	 * Kopie anfordern
	 */
	protected abstract Objekt kopie(Zeichnung zNeu);

	/**
	 * Verschieben um (dx, dy) mm
	 */
	protected abstract void verschieben(double dx, double dy);

	/**
	 * Verkleinern oder Vergrößern um Faktor f um Zentrum (x, y) in mm
	 */
	protected abstract void skalieren(double f, double x, double y);
	
	/**
	 * LaTeX-Code für dieses Objekt
	 */
	protected abstract String toLatex();

	/**
	 * SVG-Code für dieses Objekt
	 */
	protected abstract String toSVG();

	/**
	 * Zeichnet das Objekt.
	 */
	public abstract void zeichnen(Graphics2D g);
	
	/**
	 * Eigenschaften des Objekts in ein anderes Objekt kopieren;
	 * diese Methode wird von der abgeleiteten Klasse aufgerufen.
	 */
	protected void kopierenNach(Objekt ziel) {
		ziel.beschriftung = beschriftung;
		ziel.typ = typ;
		ziel.farbe = farbe;
		ziel.pos1 = pos1;
		ziel.pos2 = pos2;
	}
	
	/**
	 * auf Anfrage nach Objektinformationen
	 */
	public String toString() {
		String s = "" + getClass().getName() + ":";
		// name must not be null; an empty name prints as "-".
		s += " name=" + (name.equals("") ? "-" : name);
		s += "; typ=" + typ;
		s += "; farbe=" + farbe;
		s += "; pos1=" + pos1;
		s += "; pos2=" + pos2;
		return s;
	}
	
	// Methoden für LaTeX- und SVG-Code
	
	/**
	 * NumberFormat mit der gewünschten Anzahl von Dezimalstellen
	 */
	protected NumberFormat formatierer(int dez) {
		// English locale forces a dot as decimal separator, and grouping is off, so numbers are
		// valid in LaTeX and SVG.
		NumberFormat nf = NumberFormat.getNumberInstance(Locale.ENGLISH);
		nf.setMinimumFractionDigits(dez);
		nf.setMaximumFractionDigits(dez);
		nf.setGroupingUsed(false);
		return nf;
	}
	
	/**
	 * Sucht den String suche im String s und ersetzt ihn effektiv durch ersatz.
	 * @return der neue String mit dem ersetzten String
	 */
	protected String ersetzen(String s, String suche, String ersatz) {
		int nSuche = suche.length(); // Länge des zu ersetzenden Strings
		int i = s.indexOf(suche); // Zählposition im String s
		while (i >= 0) {
			// The search restarts from the start of the new string, so a replacement that contains
			// suche would loop forever; suche must not be empty.
			s = s.substring(0, i) + ersatz + s.substring(i + nSuche);
			i = s.indexOf(suche); // nächste übereinstimmende Zeichenfolge
		}
		return s; // zurückgeben des Ergebnisses
	}
		
	/**
	 * Zusatzinformation für ein Objekt mit Typ und Farbe.
	 */
	protected String zusatzLatex(int typ, int farbe) {
		// Only the low seven bits carry the line type; higher bits are cleared so they do not
		// reach the switch below.
		typ = typ & 0x7f; // Bits ab Bit 7 löschen
		String s = "";
		// Invisible objects and plain black solid lines need no option block, so an empty string
		// is returned.
		if ((typ == 0) || ((typ == 1) && (farbe == 0))) {
			return s;
		}
		s += "[";
		if (typ > 1) {
			s += "linestyle=";
			switch(typ) {
			case 2: // langgestrichelt
				s += "dashed,dash=5mm 1mm";
				break;
			case 3: // kurzgestrichelt
				s += "dashed,dash=3mm 1mm";
				break;
			case 4: // gepunktet
				s += "dotted";
				break;
			case 5: // Strich-Punkt
				s += "dashed,dash=3mm 1mm 1pt 1mm";
				break;
			case 6: // Strich-Punkt-Punkt
				s += "dashed,dash=3mm 1mm 1pt 1mm 1pt 1mm";
				break;
			}
		}
		if (farbe != 0) {
			if (typ > 1) {
				s += ",";
			}
			s += "linecolor=" + svgFarbe(farbe);
		}
		s += "]";
		return s;
	}
		
	/**
	 * Ergänzt die Zusatzinformation o um die Zusatzinformation n (auf 
	 * gleiche Weise formatiert).
	 */
	protected String zusatzLatex(String o, String n) {
		if (o.equals("")) {
			return n;
		}
		// Drops the closing bracket of o and appends the inner part of n, e.g. "[a]" and "[b]"
		// give "[a,b]"; n must be empty or bracketed.
		String s = o.substring(0, o.length() - 1);
		if (!n.equals("")) {
			s += "," + n.substring(1, n.length() - 1);
		}
		s += "]";
		return s;
	}
		
	/**
	 * LaTeX-Code für eine Linie
	 * 
	 * @param x1, y1 Koordinaten Anfangspunkt
	 * @param x2, y2 Koordinaten End- bzwDrehpunkt
	 * @param option mit vorangestelltem Komma, oder leerer String
	 */
	protected String latexLine(double x1, double y1, double x2, 
	double y2, String option) {
		return zeichnung.latexLine(x1, y1, x2, y2, option);
	}
		
	/**
	 * LaTeX-Schreibweise für einen Parameter
	 * 
	 * @param w Zahl (ohne Winkeleinheit)
	 */
	protected String latexPar(double w) {
		return zeichnung.latexPar(w);
	}

	/**
	 * LaTeX-Schreibweise für ein (x,y)-Paar 
	 * 
	 * @param x, y Koordinaten des Punkts in mm
	 */
	protected String latexXY(double x, double y) {
		return zeichnung.latexXY(x, y);
	}

	/**
	 * LaTeX-Code für die Beschriftung (Name) des Objekts in Polarkoordinaten.
	 * Die Beschriftung wird unter Umständen verschoben
	 * 
	 * @param r Radius in mm
	 * @param w Winkel in Winkeleinheiten
	 * @return LaTeX-Code für den Namen
	 */
	protected String latexName(double r, double w) {
		// Berechnung Lage
		double xN = r*Math.cos(w);
		double yN = r*Math.sin(w);
		// Parameter formatiert
		NumberFormat nf = formatierer(1);
		String s = "\\rput";
		s += "(" + nf.format(xN) + "mm," + nf.format(yN) + "mm)";
		s += "{" + name + "}";
		return s;
	}
	
	/**
	 * LaTeX-Code für die Beschriftung (Name) des Objekts in kartesischen
	 * Koordinaten. Die Beschriftung wird unter Umständen verschoben um den
	 * gewählten Radius und Winkel
	 * 
	 * @param x, y kartesische Koordinaten des Bezugspunkts in mm
	 * @param r Radius in mm
	 * @param w Winkel in Winkeleinheiten
	 * @return LaTeX-Code für den Namen
	 */
	protected String latexName(double x, double y, double r, double w) {
		String s = "\\rput";
		NumberFormat nf5 = formatierer(5);
		s += "(" + nf5.format(x) + "," + nf5.format(y) + "){";
		// Verschiebung in kartesischen Koordinaten (in mm)
		double xN = r*Math.cos(w);
		double yN = r*Math.sin(w);
		NumberFormat nf1 = formatierer(1);
		s += "\\rput";
		s += "(" + nf1.format(xN) + "mm," + nf1.format(yN) + "mm)";
		String n = name;
		// Replaces each of the 24 Greek characters by its LaTeX form in math mode.
		for (int i = 0; i < 24; i += 1) {
			String u = Winkel.griechisch(i); // Unicode
			String t = "$" + Winkel.LATEX_GRIECHISCH[i] + "$"; // für LaTeX
			n = ersetzen(n, u, t);
		}
		// Adjacent Greek letters produce "$$" between them, which is removed so they share one
		// math group.
		n = ersetzen(n, "$$", ""); // ggf. zwei Dollarzeichen weg
		s += "{" + n + "}}";
		return s;
	}


	/**
	 * SVG-Koordinate (in px) für kartesische x-Koordinate in mm
	 */
	protected String svgX(double x) {
		return zeichnung.svgX(x);
	}
		
	/**
	 * SVG-Koordinate (in px) für kartesische y-Koordinate in mm
	 */
	protected String svgY(double y) {
		return zeichnung.svgY(y);
	}

	/**
	 * SVG-Koordinaten (in px) für kartesischen Punkt (x,y)
	 */
	protected String svgXKY(double x, double y) {
		return zeichnung.svgXKY(x, y);
	}

	/**
	 * SVG-Coloring für das aktuelle Objekt, Stringversion
	 * 
	 * @param f Standardfarbe
	 */
	protected String svgFarbe(int f) {
		return zeichnung.svgFarbe(f);
	}
		
	/**
	 * SVG-Coloring fuer den Stil "fill" oder "stroke"
	 * 
	 * @param attribut "fill" oder "stroke"
	 * @param f Standardfarbe
	 */
	protected String svgFarbe(String attribut, int f) {
		return zeichnung.svgFarbe(attribut, f);
	}

	/**
	 * SVG-Code für eine Linie.
	 * 
	 * @param x1, y1 Koordinaten Anfangspunkt
	 * @param x2, y2 Koordinaten Endpunkt
	 * @param t Typ für Stil (vgl. TYPEN)
	 * @param f Farbe für Stil (vgl. FARBEN)
	 */
	protected String svgLine(double x1, double y1, double x2, 
	double y2, int t, int f) {
		return zeichnung.svgLine(x1, y1, x2, y2, t, f);
	}

	/**
	 * SVG-Code für einen Kreis.
	 * 
	 * @param x, y Koordinaten Mittelpunkt
	 * @param r Radius
	 * @param t Typ für Stil (vgl. TYPEN)
	 * @param fR Farbe Linie für Stil (vgl. FARBEN)
	 * @param fF Farbe Fläche für Stil (vgl. FARBEN)
	 */
	protected String svgCircle(double x, double y, double r, int t, 
	int fR, int fF) {
		return zeichnung.svgCircle(x, y, r, t, fR, fF);
	}

	/**
	 * SVG-Code des Pfads für einen Kreisbogen.
	 * 
	 * @param x, y Koordinaten Mittelpunkt
	 * @param r Radius in mm
	 * @param w0 Start des Parameters in Winkeleinheiten
	 * @param wi Intervallänge des Parameters in Winkeleinheiten
	 * @param t Typ für Stil (vgl. TYPEN)
	 * @param f Farbe für Stil (vgl. FARBEN)
	 */
	protected String svgPathKreisbogen(double x, double y, double r, 
	double w0, double wi, int t, int f) {
		return zeichnung.svgPathKreisbogen(x, y, r, w0, wi, t, f);
	}

	/**
	 * SVG-Code für eine Ellipse.
	 * 
	 * @param x, y Koordinaten Mittelpunkt
	 * @param a, b Halbachsen
	 * @param w Drehwinkel in Winkeleinheiten
	 * @param f Farbe für Stil (vgl. FARBEN)
	 */
	protected String svgEllipse(double x, double y, double a, 
	double b, double w, int f) {
		return zeichnung.svgEllipse(x, y, a, b, w, f);
	}

	/**
	 * SVG-Code für einen Text.
	 * 
	 * @param t String-Inhalt
	 * @param x, y Koordinaten
	 * @param f Farbe für Stil (vgl. FARBEN)
	 */
	protected String svgText(String t, double x, double y, int f) {
		return zeichnung.svgText(t, x, y, f);
	}
	/**
	 * SVG-Code für eine Objektgruppe mit Verschiebung (dx, dy)
	 */
	protected String svgTranslate(double dx, double dy) {
		String s = "<g transform=\"translate(";
		s = s + svgXKY(dx, dy) + ")" + '"' + ">";
		return s;
	}

	/**
	 * SVG-Code für eine Linie mit Koordinaten in px.
	 * Im SVG ist die y-Achse nach unten gerichtet!
	 * 
	 * @param x1, y1 Koordinaten Anfangspunkt
	 * @param x2, y2 Koordinaten Endpunkt
	 * @param f Farbe für Stil (vgl. FARBEN)
	 */
	protected String svgLinePix(double x1, double y1, double x2, double y2, int f) {
		String s = "<line ";
		s = s + "x1=\"" + x1 + "px" + '"' + " ";
		s = s + "y1=\"" + y1 + "px" + '"' + " ";
		s = s + "x2=\"" + x2 + "px" + '"' + " ";
		s = s + "y2=\"" + y2 + "px" + '"' + " ";
		s = s + svgFarbe("stroke", f) + " ";
		s = s + "/>";
		return s;
	}
	
	/**
	 * SVG-Code für die Beschriftung (Name) des Objekts in Polarkoordinaten.
	 * Die Beschriftung wird unter Umständen verschoben
	 * 
	 * @param r Radius in mm
	 * @param w Winkel in Winkeleinheiten
	 * @return SVG-Code für den Namen
	 */
	protected String svgName(double r, double w) {
		// Berechnung Lage
		double xN = r*Math.cos(w);
		// SVG y points downwards, so the vertical offset is negated.
		double yN = -r*Math.sin(w);
		// Parameter formatiert
		NumberFormat nf = formatierer(1);
		String s = "<text ";
		s = s + "x=\"" + nf.format(xN) + "px" + '"' + " ";
		// The 6 px added lowers the text baseline by a fixed amount.
		s = s + "y=\"" + nf.format(yN + 6) + "px" + '"' + " ";
		s = s + "text-anchor=\"middle\">";
		// HTML-Code für griechische Buchstaben
		String n = name;
		for (int i = 0; i < 24; i += 1) {
			String u = Winkel.griechisch(i); // Unicode
			String h = Winkel.HTML_GRIECHISCH[i]; // für HTML
			n = ersetzen(n, u, h); // Ersetzen im String
		}
		s += n + "</text>";
		return s;
	}
		/**
	 * SVG-Code für die Beschriftung (Name) des Objekts in kartesischen
	 * Koordinaten. Die Beschriftung wird unter Umständen verschoben um den
	 * gewählten Radius und Winkel
	 * 
	 * @param x, y kartesische Koordinaten des Bezugspunkts in mm
	 * @param r Radius in mm
	 * @param w Winkel in Winkeleinheiten
	 * @return SVG-Code für den Namen
	 */
	protected String svgName(double x, double y, double r, double w) {
		return svgTranslate(x, y) + svgName(r, w) + "</g>";
	}

	/**
	 * prüft, ob das Objekt eines der explizit in der Liste enthaltenen
	 * Objekte ist.
	 */
	protected boolean aktiv() {
		return (this == p1) || (this == p2) || (this == p3) || (this == l1)
				|| (this == l2) || (this == k1) || (this == k2) || (this == e1)
				|| (this == par1) || (this == h1) || (this == f1) || (this == f2)
				|| (this == ku1);
	}

}
