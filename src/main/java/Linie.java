import java.awt.Color;
import java.awt.Graphics2D;
import java.util.Vector;

/** Diese Klasse dient der Darstellung eines Linienobjektes.<p>
 * Eine Linie kann eine Gerade, eine Halbgerade, eine Strecke oder ein Pfeil sein.<br>
 * <code>x1</code>, <code>y1</code>, <code>x2</code>, <code>y2</code> sind die Koordinaten der beiden
 * Punkte, die die Linie festlegen.<br>
 * Die Variable <code>art</code> steuert die Darstellung der Linie als Gerade, Halbgerade, Strecke oder Pfeil.<br>
 * <code>zeichnung</code> ist die Zeichnung, in deren Liste die Linie eingetragen ist.<br>
 * <code>name</code> kann zur Namensgebung verwendet werden.<br>
 * <code>pos1</code> ist der Parameter der Stelle auf der Linie, an der der Name platziert wird.
 * Standard ist 0.5, also die Mitte zwischen den beiden Punkten.<br>
 * <code>pos2</code> ist der orientierte Abstand des Namens von der Linie. */
public class Linie extends Objekt {
/** Namen der Linienarten, Index ist <code>art</code>.*/
protected final static String[] arten = {"Gerade", "Halbgerade", "Strecke", "Pfeil"};

/** <code>x1</code>, <code>y1</code>, <code>x2</code>, <code>y2</code> sind die Koordinaten der
 * beiden Punkte, die die Linie festlegen. */
protected double x1, y1, x2, y2;
/** <code>art</code> ist die Linienart.
 * 0: Gerade; 1: Halbgerade; 2: Strecke; 3: Pfeil. */
protected int art;

/** Dieser Konstruktor dient der Definition von Linien.<br>
 * <code>a</code> ist die Linienart (0: Gerade 1: Halbgerade, 2: Strecke, 3: Pfeil)
 * <code>n</code> ist der Name der Linie
 * <code>x1, y1</code> sind die Koordinaten des ersten Punktes; <code>x2, y2</code>
 * die des zweiten.
 * <code>t</code> ist der Linientyp.
 * <code>z</code> ist die Zeichnung, in deren Liste die Linie erfasst wird.
 * @param a Linienart
 * @param n Name
 * @param x1 x-Koordinate des ersten Punktes
 * @param y1 y-Koordinate des ersten Punktes
 * @param x2 x-Koordinate des zweiten Punktes
 * @param y2 y-Koordinate des zweiten Punktes
 * @param t Linientyp
 * @param z Zeichnung */
public Linie(int a, String n, double x1, double y1, double x2, double y2, int t, Zeichnung z) {
 // pos1 = 0.5 puts the name at the midpoint; pos2 is in screen pixels, because
 // positionBeschriftung divides it by zeichnung.pix.
 super(n, t, z);
 art = a;
 pos1 = 0.5;
 pos2 = 10;
 this.x1 = x1;
 this.y1 = y1;
 this.x2 = x2;
 this.y2 = y2;
}
/** Der Konstruktor Linie(a,z) erzeugt eine Linie mit dem Nullpunkt <code>x1, y1</code>
 * als Startpunkt und dem Punkt <code>x2 = 1; y2 = 1</code> als Endpunkt.<br>
 * <code>a</code> ist die Linienart.<br>
 * Der Name ist zunächst leer. <code>typ</code> ist typL.
 * @param a Linienart
 * @param z Zeichnung in deren Liste die Linie erfasst wird. */
public Linie(int a, Zeichnung z) {
 this(a, "", 0, 0, 1, 1, typL, z);}

/**
 * The foot-point parameter is clamped by line type: art > 0 cuts everything before the first
 * point, and art > 1 also cuts everything past the second point. A line (art 0) is never clamped,
 * a ray (Halbgerade) only at the start, and a segment or arrow at both ends.
 */
protected double abstand(double x, double y) {//Abstand des Punktes x,y von der Linie (Gerade, Halbgerade, Strecke, Pfeil)
 double par = parameterFusspunkt(x1, y1, x2, y2, x, y);
 if (par < 0 && art > 0) par = 0;
 if (par > 1 && art > 1) par = 1;
 double xFP = x1+par*(x2-x1);
 double yFP = y1+par*(y2-y1);
 double dx = x-xFP;
 double dy = y-yFP;
 return Math.sqrt(dx*dx+dy*dy);
}

/**
 * The name sits at parameter pos1 on the line. It is then shifted by pos2 pixels along the unit
 * normal (y2-y1, x1-x2), which is the direction vector turned clockwise by 90°.
 */
protected double[] positionBeschriftung() {double[] posB = new double[2];
 posB[0] = x1 + pos1*(x2-x1); posB[1] = y1 + pos1*(y2-y1);//Punkt auf Linie
 double nx = y2-y1, ny = x1-x2;
 double n = Math.sqrt(nx*nx+ny*ny);
 double pix = zeichnung.pix;
 // For a zero-length line or pix == 0 no normal exists, so the point on the line is returned
 // without any offset.
 if (n==0 || pix==0) return posB;
 nx/=n; ny/=n;
 // For printer output the pixel offset is multiplied by 5.
 double f = G2D.drucker ? 5 : 1;
 posB[0] += pos2*f*nx/pix; posB[1] += pos2*f*ny/pix;//Beschriftung verschieben
 return posB;}

/**
 * This is the inverse of positionBeschriftung (without the printer factor). pos2 becomes the
 * signed distance of p from the line in pixels. For a zero-length line pos2 keeps its old value.
 */
protected void setzenPos12(double[]p) {// berechnet pos1 und pos2 aus p[0], p[1]
 pos1 = parameterFusspunkt(x1, y1, x2, y2, p[0], p[1]);
 double nx = y2-y1, ny = x1-x2;
 double n = Math.sqrt(nx*nx+ny*ny);
 if (n==0) return;
 nx/=n; ny/=n;
 pos2 = ((p[0]-x1)*nx+(p[1]-y1)*ny)*zeichnung.pix;}

/** Erzeugt eine Kopie der Linie mit der Zeichnung z.
 * @param z Zeichnung, in die die Linie aufgenommen werden soll.
 * @return Kopie der Linie*/
protected Objekt kopie(Zeichnung z) {
 Linie l = new Linie(art, name, x1, y1, x2, y2, typ, z);
 kopierenNach(l);
 return l;}

public String toString() {
 String s = super.toString();
 s += "; x1="+x1; s += "; y1="+y1;
 s += "; x2="+x2; s += "; y2="+y2;
 s += "; art="+art;
 return s;}

/**  Liefert den Richtungswinkel der Linie in Grad, korrigiert mit korrigierenWinkel.
 * @return Richtungswinkel der Linie*/
protected double richtungswinkel() {
 // The division by π/180 converts radians to degrees.
 double w = Math.atan2(y2-y1, x2-x1)/0.017453292519943295;
 return korrigierenWinkel(w);}

/** Zeichnet die Linie samt Beschriftung.
 * @param g grafisches Medium zum Zeichnen */
public void zeichnen(Graphics2D g) {
 // Lines of typ 0 are not printed. On screen they are drawn light gray unless active.
 if (typ==0&&G2D.drucker) return;
 g.setStroke(stifte[typ]);
 g.setColor(aktiv() ? Color.red : COLORS[farbe]);
 double dx = x2-x1, dy = y2-y1;
 double f = Math.sqrt(dx*dx+dy*dy);
 // A zero-length line has no direction and is not drawn, not even its name.
 if (f==0) return;
 // A line or ray is extended far beyond its defining points so it reaches past the visible area.
 // For example, with pix = 50 and length 2, f = 5000/(50*2) = 50. The added vector then has length
 // 100 units, which is 5000 pixels.
 double pix = g.getTransform().getScaleX();// Verlängerung um 5000 pix
 f = 5000/(pix*f);
 dx*=f; dy*=f;
 double xA=x1, yA=y1;
 // Only a line (art 0) extends backwards past the first point.
 if (art==0) {xA = x1-dx; yA = y1-dy;}
 double xB=x2, yB=y2;
 // A line and a ray (art 0 and 1) extend past the second point. Segments and arrows end at (x2,
 // y2).
 if (art==0||art==1) {xB = x2+dx; yB = y2+dy;}
 if (typ==0) {if (G2D.drucker) return; if (!aktiv()) g.setColor(Color.lightGray);}
 linie(g, xA, yA, xB, yB);
 Color c = g.getColor();// Farbe der Linie für die Pfeilspitze
 double[] pos = positionBeschriftung();
 g.setColor(Color.black); schreiben(g, name, pos);
 if (art!=3) return;
 g.setColor(c);
 // The arrow head is drawn at the second point: two strokes 12 pixels long, at ±0.3 rad from the
 // line direction, pointing back along the line.
 dx = x2-x1; dy = y2-y1;
 double phi = Math.atan2(dy, dx);
 f = 12/zeichnung.pix;// Skalierung auf 12 pix
 double w = phi-0.3;
 double x3 = x2 - f*Math.cos(w); double y3 = y2 - f*Math.sin(w);
 linie(g, x2, y2, x3, y3);
 w = phi+0.3;
 x3 = x2 - f*Math.cos(w); y3 = y2 - f*Math.sin(w);
 linie(g, x2, y2, x3, y3);}

/** Diese Methode exportiert das Objekt als LaTeX-Befehl.<br>
 * @return latexLine(xA, yA, xB, yB, zusatzLatex(typ, farbe)), bei vorhandenem Namen + "\n" + latexName(x, y, r, w) */
public String toLatex() {
 // Like zeichnen, but the extension is 10000 pixels. Typ 0 and zero-length lines produce no
 // output.
 if (typ==0) return "";
 double dx = x2-x1, dy = y2-y1;
 double f = Math.sqrt(dx*dx+dy*dy);
 if (f==0) return "";
 f = 10000/(zeichnung.pix*f);
 dx*=f; dy*=f;
 double xA=x1, yA=y1;
 if (art==0) {xA = x1-dx; yA = y1-dy;}
 double xB=x2, yB=y2;
 if (art==0||art==1) {xB = x2+dx; yB = y2+dy;}
 String s = latexLine(xA, yA, xB, yB, zusatzLatex(typ, farbe));
 if (name.equals("")) return s;
 double x = x1 + pos1*(x2-x1);//Punkt für Namen
 double y = y1 + pos1*(y2-y1);
 // The name offset scales pos2 by 12 and divides by pix. w is the angle of the normal (x1-x2,
 // y2-y1).
 double r = 12*pos2/zeichnung.pix; double w = Math.atan2(x1-x2, y2-y1);
 s += "\n" + latexName(x, y, r, w);
 return s;}

/** Diese Methode exportiert die Linie als SVG-Element.<br>
 * @return svgLine(xA, yA, xB, yB, typ, farbe), bei vorhandenem Namen + "\n" + svgName(x, y, pos2, w) */
public String toSVG() {
 if (typ==0) return "";
 double dx = x2-x1, dy = y2-y1;
 double f = Math.sqrt(dx*dx+dy*dy);
 if (f==0) return "";
 f = 10000/(zeichnung.pix*f);
 dx*=f; dy*=f;
 double xA=x1, yA=y1;
 if (art==0) {xA = x1-dx; yA = y1-dy;}
 double xB=x2, yB=y2;
 if (art==0||art==1) {xB = x2+dx; yB = y2+dy;}
 String s = svgLine(xA, yA, xB, yB, typ, farbe);
 if (name.equals("")) return s;
 double x = x1 + pos1*(x2-x1);//Punkt für Namen
 double y = y1 + pos1*(y2-y1);
 // The same normal angle as in toLatex, but pos2 is passed unscaled.
 double w = Math.atan2(x1-x2, y2-y1);
 s += "\n" + svgName(x, y, pos2, w);
 return s;}

 /***** Anpassen *****/

/** Passt die Linie als Verbindungslinie der Punkte p1, p2 an.
 * @param p1 ersster Punkt
 * @param p2 zweiter Punkt
 * @return true, wenn das Anpassen erfolgreich war. */
protected boolean anpassenVerbindungslinie(Punkt p1, Punkt p2) {
 // Coincident points do not determine a line, and the coordinates stay unchanged.
 if ((p1.x==p2.x)&&(p1.y==p2.y)) return false;
 x1 = p1.x; y1 = p1.y;
 x2 = p2.x; y2 = p2.y;
 return true;}

/** Passt die Linie als Verbindungslinie von Linie.p1 und Linie.p2 an. */
protected boolean anpassenVerbindungslinie() {return anpassenVerbindungslinie(p1, p2);}

/** Passt die Linie als parallele Gerade zur Geraden g durch p an.
 * @param g gegebene Linie
 * @param p gegebener Punkt */
protected void anpassenParallelePunkt(Linie g, Punkt p) {
 x1 = p.x; y1 = p.y;
 x2 = x1 + (g.x2-g.x1); y2 = y1 + (g.y2-g.y1);
}
/** Passt die Linie als parallele Gerade zu Linie.l1 durch Linie.p1 an. */
protected void anpassenParallelePunkt() {anpassenParallelePunkt(l1, p1);}

/** Passt die Linie als parallele Linie zur Linie g im orientierten Abstand d an.
 * Ã¼berschreibt x1, y1, x2, y2. */
protected boolean anpassenParalleleAbstand(Linie g, double d) {
 if (!istReell(d)) return false;
 // Lotgerade
 Punkt p = punktGerade(g, 0);
 Linie lot = lotgerade(g, p);
 double nx = lot.x2-lot.x1;
 double ny = lot.y2-lot.y1;
 double n = Math.sqrt(nx*nx + ny*ny);
 // Punkt auf Lotgerade im Abstand d: x1, y1
 x1 = p.x + d/n*nx; y1 = p.y + d/n*ny;
 // Parallele Linie
 x2 = x1 + (g.x2-g.x1); y2 = y1 + (g.y2-g.y1);
 return true;}
protected boolean anpassenParalleleAbstand(double d) {return anpassenParalleleAbstand(l1, d);}


/** Passt die Linie als Lot auf die Gerade g durch p an.
 * @param g gegebene Linie
 * @param p gegebener Punkt */
protected void anpassenLot(Linie g, Punkt p) {
 Punkt f = fusspunkt(g, p);
 x1 = p.x; y1 = p.y;
 x2 = f.x; y2 = f.y;
 // If p lies on g, the foot point equals p. The second point is then p plus g's direction turned
 // by 90°, so the perpendicular still has a direction.
 if (Math.abs(x2-x1)+Math.abs(y2-y1)<EPS) {
  x2 = x1 + (g.y1-g.y2); y2 = y1 + (g.x2-g.x1);}}
/** Passt die Linie als Lot auf Linie.l1 durch Linie.p1 an. */
protected void anpassenLot() {anpassenLot(l1, p1);}

/** Passt die Linie als Winkelhalbierende im Scheitelpunkt s durch p1 und p2 an.
 * @param p1 erster Punkt
 * @param s Scheitelpunkt
 * @param p2 zweiter Punkt
 * @return true, wenn das Anpassen erfolgreich war. */
protected boolean anpassenWinkelhalbierende(Punkt p1, Punkt s, Punkt p2) {
 if ((p1.x==s.x)&&(p1.y==s.y)) return false;
 if ((p2.x==s.x)&&(p2.y==s.y)) return false;
 // Both unit vectors are nonzero because the early returns exclude p1 == s and p2 == s.
 double[] u1 = verbindungsvektor(s, p1);
 double b1 = betrag(u1);
 for (int i=0; i<2; i++) u1[i]/=b1;
 double[] u2 = verbindungsvektor(s, p2);
 double b2 = betrag(u2);
 for (int i=0; i<2; i++) u2[i]/=b2;
 // The sum of the two unit vectors points along the angle bisector.
 x1 = s.x; y1 = s.y; x2 = x1+u1[0]+u2[0]; y2 = y1+u1[1]+u2[1];
 Linie gs = verbindungsgerade(p1, p2);
 // The second point is moved to where the bisector meets the line p1p2, so a segment ends on the
 // opposite side. If that line cannot be built, p1 is used instead.
 if (gs!=null) {Punkt sp = schnittpunktGG(this, gs); x2 = sp.x; y2 = sp.y;}
 else {x2 = p1.x; y2 = p1.y;}
 return true;}
protected boolean anpassenWinkelhalbierende() {return anpassenWinkelhalbierende(p1, p2, p3);}

/** Passt die Linie als Mittelsenkrechte der Punkte p1, p2 an.
 * @param p1 ersster Punkt
 * @param p2 zweiter Punkt
 * @return true, wenn das Anpassen erfolgreich war. */
protected boolean anpassenMittelsenkrechte(Punkt p1, Punkt p2) {
 if ((p1.x==p2.x)&&(p1.y==p2.y)) return false;
 x1 = (p1.x+p2.x)/2; y1 = (p1.y+p2.y)/2;
 // Midpoint plus the direction p1→p2 turned clockwise. For example, p1 = (0,0) and p2 = (2,0) give
 // (1,0) and (1,-2).
 x2 = x1+(p2.y-p1.y); y2 = y1-(p2.x-p1.x);
 return true;}

protected boolean anpassenMittelsenkrechte() {return anpassenMittelsenkrechte(p1, p2);}

/** Passt die Linie als freier Schenkel eines Winkels mit Scheitel s an, dessen erster Schenkel durch p1 geht.
 * w wird im Bogenmass eingegeben.
 * @param p1 Punkt auf dem ersten Schenkel
 * @param s Scheitelpunkt
 * @param w Winkel im Bogenmass
 * @return true, wenn das Anpassen erfolgreich war. */
protected boolean anpassenFreierSchenkel(Punkt p1, Punkt s, double w) {
 if ((p1.x==s.x)&&(p1.y==s.y)) return false;
 if (!istReell(w)) return false;
 x1 = s.x; y1 = s.y;
 // w is added to the direction angle of s→p1 in radians. The second point lies at distance 1 from
 // s.
 double w1 = Math.atan2(p1.y-y1, p1.x-x1);
 double w2 = w1 + w;
 x2 = x1 + Math.cos(w2); y2 = y1 + Math.sin(w2);
 return true;}

protected boolean anpassenFreierSchenkel(double w) {return anpassenFreierSchenkel(p1, p2, w);}

 /***** Spezielle Transformationen*****/

/** Passt die Linie als Spiegelung der Linie g an der Geraden a an.
 * @param a Spiegelungsgerade
 * @param g die zu spiegelnde Linie */
protected void anpassenAchsenspiegelung(Linie a, Linie g) {
 Punkt p1 = new Punkt(g.x1, g.y1);
 Punkt f1 = fusspunkt(a, p1);
 x1 = 2*f1.x-p1.x; y1 = 2*f1.y-p1.y;
 Punkt p2 = new Punkt(g.x2, g.y2);
 Punkt f2 = fusspunkt(a, p2);
 x2 = 2*f2.x-p2.x; y2 = 2*f2.y-p2.y;}

protected void anpassenAchsenspiegelung() {anpassenAchsenspiegelung(l1, l2);}

protected void anpassenPunktspiegelung(Punkt z, Linie g) {
 x1 = 2*z.x-g.x1; y1 = 2*z.y-g.y1;
 x2 = 2*z.x-g.x2; y2 = 2*z.y-g.y2;}

protected void anpassenPunktspiegelung() {anpassenPunktspiegelung(p1, l1);}

protected boolean anpassenEulerGerade(Punkt e1, Punkt e2, Punkt e3) {
 if (!istDreieck(e1, e2, e3)) return false;
 // The Euler line is fixed by the circumcenter and the orthocenter. For an equilateral triangle
 // these coincide, and false is returned.
 Punkt u = new Punkt(zeichnung); u.anpassenUmkreisMittelpunkt(e1, e2, e3);
 Punkt h = new Punkt(zeichnung); h.anpassenHoehenSchnittpunkt(e1, e2, e3);
 return anpassenVerbindungslinie(u, h);}

protected boolean anpassenEulerGerade() {return anpassenEulerGerade(p1, p2, p3);}

 /***** Spezielle Linien Ellipse, Parabel, Hyperbel *****/

protected void anpassenLeitlinieEllipse(Ellipse e, int vz) {
 double w = DEG*e.w;
 double cos = Math.cos(w), sin = Math.sin(w);
 // This needs a > b, otherwise exz is 0 or NaN. For example, a = 5 and b = 3 give exz = 4, r =
 // 6.25 and a half-length of 3.75.
 double exz = Math.sqrt(e.a*e.a-e.b*e.b); // Abstand Brennpunkt-Mittelpunkt
 double r = e.a*e.a/exz;// r = a*a/exz
 // vz (±1) picks the directrix on one side of the center along the major axis, which is turned by
 // e.w degrees.
 double x0 = e.x+vz*r*cos, y0 = e.y+vz*r*sin;
 double dy = e.a*e.b/exz;// dy = a*b/exz
 x1 = x0+dy*sin; y1 = y0-dy*cos;
 x2 = x0-dy*sin; y2 = y0+dy*cos;}

protected void anpassenLeitlinieParabel(Parabel p) {
 double w = DEG*p.w;
 double cos = Math.cos(w), sin = Math.sin(w);
 // The directrix lies par/2 behind (p.x, p.y), against the axis direction, and is drawn 2*par
 // long.
 double r = p.par/2;
 double x0 = p.x-r*cos, y0 = p.y-r*sin;
 x1 = x0+p.par*sin; y1 = y0-p.par*cos;
 x2 = x0-p.par*sin; y2 = y0+p.par*cos;}

protected void anpassenLeitlinieHyperbel(Hyperbel h, int vz) {
 double w = DEG*h.w;
 double cos = Math.cos(w), sin = Math.sin(w);
 // For example, a = 3 and b = 4 give exz = 5, r = 1.8 and a half-length of 2.4.
 double exz = Math.sqrt(h.a*h.a+h.b*h.b); // Abstand Brennpunkt-Mittelpunkt
 double r = h.a*h.a/exz;// r = a*a/exz
 double x0 = h.x+vz*r*cos, y0 = h.y+vz*r*sin;
 double dy = h.a*h.b/exz;// dy = a*b/exz
 x1 = x0+dy*sin; y1 = y0-dy*cos;
 x2 = x0-dy*sin; y2 = y0+dy*cos;}

/** Passt die Linie als Tangente an den Kreis k durch p mit der Vorzeichennummer vz an.
 * @param k Kreis
 * @param p Punkt
 * @param vz Vorzeichennummer
 * @return 0 für keine reellen, 1 für doppelte, 2 für zwei Tangenten */
protected int anpassenTangenteKreis(Kreis k, Punkt p, int vz) {
 Punkt bp = new Punkt(zeichnung);
 int n = bp.anpassenBeruehrpunktTangenteKreis(k, p, vz);
 // If n == 1, p lies on the circle, so the tangent is perpendicular to the radius. Its points lie
 // one radius length on each side of bp.
 if (n==1) {
  double dx = bp.x-k.x, dy = bp.y-k.y;
  x1 = bp.x+dy; y1 = bp.y-dx; x2 = bp.x-dy; y2 = bp.y+dx;}
 if (n==2) anpassenVerbindungslinie(p, bp);
 return n;}
protected int anpassenTangenteKreis(int vz) {return anpassenTangenteKreis(k1, p1, vz);}
/* Äußere gemeinsame Tangente der Kreise kMax und kMin.
 * vz==0: einzige Tangente im Berührpunkt auf der Zentralen.
 * Bei gleichen Radien liegt die Tangente parallel zur Zentralen,
 * sonst wird sie über die Tangente an einen Hilfskreis mit Radius rMax-rMin bestimmt. */
protected void anpassenTangenteAussenKK(Kreis kMax, Kreis kMin, int vz) {
 double rMax = kMax.r, rMin = kMin.r;
 if (vz==0) anpassenEinzigeTangente(kMax, kMin);
 else {
  // With equal radii the tangent is the center line shifted by r perpendicular to it. The sign of
  // vz chooses the side.
  if (rMax==rMin) {
   double dx = kMin.x-kMax.x, dy = kMin.y-kMax.y;
   double d = Math.sqrt(dx*dx+dy*dy);
   double f = vz*kMax.r/d;
   double rx = f*dy, ry = -f*dx;
   Punkt bpMax = new Punkt(zeichnung);
   bpMax.x = kMax.x+rx; bpMax.y = kMax.y + ry;
   Punkt bpMin = new Punkt(zeichnung);
   bpMin.x = kMin.x+rx; bpMin.y = kMin.y + ry;
   anpassenVerbindungslinie(bpMax, bpMin);}
  else {
   // Hilfskreis mit dem Mittelpunkt von kMax, Radius r = rMax-rMin
   Kreis hk = new Kreis(zeichnung);
   hk.x = kMax.x; hk.y = kMax.y; hk.r = rMax-rMin;
   Punkt hp = new Punkt(zeichnung);
   hp.x = kMin.x; hp.y = kMin.y;
   Punkt bp = new Punkt(zeichnung);
   bp.anpassenBeruehrpunktTangenteKreis(hk, hp, vz);
   double vx = bp.x-hk.x, vy = bp.y-hk.y;
   Punkt bpMax = new Punkt(zeichnung);
   double f = kMax.r/hk.r;
   bpMax.x = hk.x+f*vx; bpMax.y = hk.y + f*vy;
   Punkt bpMin = new Punkt(zeichnung);
   f = kMin.r/hk.r;
   bpMin.x = hp.x+f*vx; bpMin.y = hp.y + f*vy;
   anpassenVerbindungslinie(bpMax, bpMin);}}
}

/* Innere gemeinsame Tangente der Kreise kMax und kMin.
 * vz==0: einzige Tangente im Berührpunkt auf der Zentralen,
 * sonst wird sie über die Tangente an einen Hilfskreis mit Radius rMax+rMin bestimmt. */
protected void anpassenTangenteInnenKK(Kreis kMax, Kreis kMin, int vz) {
 double rMax = kMax.r, rMin = kMin.r;
 if (vz==0) anpassenEinzigeTangente(kMax, kMin);
 else {
  // Hilfskreis mit dem Mittelpunkt von kMax, Radius r = rMax+rMin
  Kreis hk = new Kreis(zeichnung);
  hk.x = kMax.x; hk.y = kMax.y; hk.r = rMax+rMin;
  Punkt hp = new Punkt(zeichnung);
  hp.x = kMin.x; hp.y = kMin.y;
  Punkt bp = new Punkt(zeichnung);
  bp.anpassenBeruehrpunktTangenteKreis(hk, hp, vz);
  double vx = bp.x-hk.x, vy = bp.y-hk.y;
  Punkt bpMax = new Punkt(zeichnung);
  double f = kMax.r/hk.r;
  bpMax.x = hk.x+f*vx; bpMax.y = hk.y + f*vy;
  Punkt bpMin = new Punkt(zeichnung);
  f = kMin.r/hk.r;
  bpMin.x = hp.x-f*vx; bpMin.y = hp.y - f*vy;
  anpassenVerbindungslinie(bpMax, bpMin);}
}

/**
 * The single common tangent touches at the point on the center line at distance kMax.r from kMax's
 * center. It is the perpendicular to the center line there. Concentric circles give d = 0.
 */
private void anpassenEinzigeTangente(Kreis kMax, Kreis kMin) {
 double dx = kMin.x-kMax.x, dy = kMin.y-kMax.y;
 double d = Math.sqrt(dx*dx+dy*dy);
 Punkt bp = new Punkt(zeichnung);
 double f = kMax.r/d;
 bp.x = kMax.x+f*dx; bp.y = kMax.y+f*dy;
 Linie mm = new Linie(0, zeichnung);
 mm.x1 = kMax.x; mm.y1 = kMax.y; mm.x2 = kMin.x; mm.y2 = kMin.y;
 anpassenLot(mm, bp);}

/** Passt die Linie als Tangente an die Ellipse durch p an.
 * @param e  Ellipse
 * @param p Punkt
 * @param vz Vorzeichennumer
 * @return 0 für keine reellen, 1 für doppelte, 2 für zwei beruehrende Tangenten */
protected int anpassenTangenteEllipse(Ellipse e, Punkt p, int vz) {
 Punkt bp = new Punkt(zeichnung);
 int n = bp.anpassenBeruehrpunktTangenteEllipse(e, p, vz);
 if (n==1) {// bp berührt die Ellipse
  // hp is p in the ellipse's own axes. The tangent slope there is -b²x/(a²y), and it is vertical
  // when y ≈ 0. The line extends a units each side of bp.
  Punkt hp = bildpunkt1(p, e.x, e.y, DEG*e.w);
  double w;
  if (Math.abs(hp.y)<EPS) w  = Math.PI/2 + DEG*e.w;
  else {double m = -e.b*e.b*hp.x / (e.a*e.a*hp.y); w = Math.atan(m)+DEG*e.w;}
  double dx = e.a*Math.cos(w), dy = e.a*Math.sin(w);
  x1 = bp.x-dx; y1 = bp.y-dy; x2 = bp.x+dx; y2 = bp.y+dy;}
 if (n==2) anpassenVerbindungslinie(p, bp);
 return n;}

protected int anpassenTangenteEllipse(int vz) {return anpassenTangenteEllipse(e1, p1, vz);}

/** Passt die Linie als Tangente an die Parabel durch p an.
 * @param pb  Parabel
 * @param p Punkt
 * @param vz Vorzeichennumer
 * @return 0 für keine reellen, 1 für doppelte, 2 für zwei beruehrende Tangenten */
protected int anpassenTangenteParabel(Parabel pb, Punkt p, int vz) {
 Punkt bp = new Punkt(zeichnung);
 int n = bp.anpassenBeruehrpunktTangenteParabel(pb, p, vz);
 if (n==1) {// bp berührt die Parabel
  // In the parabola's frame the slope is par/y, and it is vertical when y ≈ 0.
  Punkt hp = bildpunkt1(p, pb.x, pb.y, DEG*pb.w);
  double w;
  if (Math.abs(hp.y)<EPS) w  = Math.PI/2 + DEG*pb.w;
  else {double m = pb.par/hp.y; w = Math.atan(m)+DEG*pb.w;}
  double dx = pb.par*Math.cos(w), dy = pb.par*Math.sin(w);
  x1 = bp.x-dx; y1 = bp.y-dy; x2 = bp.x+dx; y2 = bp.y+dy;}
 if (n==2) anpassenVerbindungslinie(p, bp);
 return n;}

protected int anpassenTangenteParabel(int vz) {return anpassenTangenteParabel(par1, p1, vz);}

/** Passt die Linie als Tangente an die Hyperbel durch p an.
 * @param h  Hyperbel
 * @param p Punkt
 * @param vz Vorzeichennumer
 * @return 0 für keine reellen, 1 für doppelte, 2 für zwei beruehrende Tangenten */
protected int anpassenTangenteHyperbel(Hyperbel h, Punkt p, int vz) {
 Punkt bp = new Punkt(zeichnung);
 int n = bp.anpassenBeruehrpunktTangenteHyperbel(h, p, vz);
 if (n==1) {// bp berührt die Hyperbel
  // In the hyperbola's frame the slope is b²x/(a²y), and it is vertical when y ≈ 0.
  Punkt hp = bildpunkt1(p, h.x, h.y, DEG*h.w);
  double w;
  if (Math.abs(hp.y)<EPS) w  = Math.PI/2 + DEG*h.w;
  else {double m = h.b*h.b*hp.x / (h.a*h.a*hp.y); w = Math.atan(m)+DEG*h.w;}
  double dx = h.a*Math.cos(w), dy = h.a*Math.sin(w);
  x1 = bp.x-dx; y1 = bp.y-dy; x2 = bp.x+dx; y2 = bp.y+dy;}
 if (n==2) anpassenVerbindungslinie(p, bp);
 return n;}

protected int anpassenTangenteHyperbel(int vz) {return anpassenTangenteHyperbel(h1, p1, vz);}

/** Passt die Linie als Tangente an den Graphen der Funktion f im Punkt (x,f(x)) an.
 * @param f  Funktion
 * @param x x-Koordinate des Berührpunkts
 * @return <code>true</code>, wenn die Tangente definiert werden konnte */
protected boolean anpassenTangenteFunktionsgraph(Funktion f, double x) {
 if (!istReell(x)) return false;
 double y = Parser.wert(f.upn, 'x', x);
 if (!istReell(y)) return false;
 // Tangentensteigung
 Vector<String> u1;
 // A failing derivative, or a non-real value or slope, leaves the line unchanged and returns
 // false.
 try {u1 = Parser1.upn1(f.upn, 'x');}
 catch(ParserException exc) {return false;}
 double m = Parser.wertX(u1, x);
 if (!istReell(m)) return false;
 // The direction is (1, m), so the second point lies one unit to the right.
 x1 = x; y1 = y; x2 = x+1; y2 = y+m;
 return true;}

/** Passt die Linie als Tangente an die Kurve k im Kurvenpunkt zum Parameter t an.
 * @param k  Kurve
 * @param t Parameter des Berührpunkts
 * @return <code>true</code>, wenn die Tangente definiert werden konnte */
protected boolean anpassenTangenteKurve(Kurve k, double t) {
 if (!istReell(t)) return false;
 Vector<String> upnX, upnY, upnX1, upnY1;
 try {
  upnX = k.upnX; upnY = k.upnY;
  upnX1 = Parser1.upn1(upnX, 't');
  upnY1 = Parser1.upn1(upnY, 't');}
 catch(ParserException exc) {return false;}
 double x = Parser.wert(upnX, 't', t);
 if (!istReell(x)) return false;
 double y = Parser.wert(upnY, 't', t);
 if (!istReell(y)) return false;
 double xx = Parser.wert(upnX1, 't', t);
 if (!istReell(xx)) return false;
 double yy = Parser.wert(upnY1, 't', t);
 if (!istReell(yy)) return false;
 // The tangent direction is the derivative vector (x'(t), y'(t)). If both are 0, the two points
 // coincide.
 x1 = x; y1 = y; x2 = x+xx; y2 = y+yy;
 return true;}

 /** Passt die Linie als Tangente an die Kurve k in Polarkoordinaten im Kurvenpunkt zum Winkel w an.
 * @param k  Kurve in Polarkoordinaten
 * @param w Winkel des Berührpunkts
 * @return <code>true</code>, wenn die Tangente definiert werden konnte */
protected boolean anpassenTangenteKurvePK(KurvePK k, double w) {
 if (!istReell(w)) return false;
 Vector<String> upn = k.upn;
 Vector<String> upn1;
 try {upn1 = Parser1.upn1(upn, 'w');} catch(ParserException exc) {return false;}
 double r = Parser.wert(upn, 'w', w);
 if (!istReell(r)) return false;
 double r1 = Parser.wert(upn1, 'w', w);
 if (!istReell(r1)) return false;
 double sin = Math.sin(w);
 double cos = Math.cos(w);
 // For r(w) the tangent slope is (r' sin + r cos)/(r' cos - r sin). A denominator below 1E-10 is
 // treated as a vertical tangent, and the second point is placed one unit up.
 double mn = r1*cos-r*sin;
 boolean v = (Math.abs(mn) < EPS); // Gerade parallel zur y-Achse
 double m = v ? Double.POSITIVE_INFINITY : (r1*sin+r*cos)/mn;
 x1 = r*cos; y1 = r*sin;
 x2 = v ? x1 : x1+1; y2 = v ? y1 + 1 : y1+m;
 return true;}

protected void anpassenAsymptoteHyperbel(Hyperbel h, int vz) {
 double a = h.a, b = h.b;
 double w = DEG*h.w;
 double cos = Math.cos(w), sin = Math.sin(w);
 // The asymptote passes through center ± (a, vz*b), turned by h.w degrees. vz = ±1 selects one of
 // the two asymptotes.
 x1 = h.x + cos*a - sin*vz*b; y1 = h.y + sin*a + cos*vz*b;
 x2 = h.x - cos*a + sin*vz*b; y2 = h.y - sin*a - cos*vz*b;}

/**
 * Verschiebt die Linie um (dx, dy)
 * @param dx x-Richtung
 * @param dy y-Richtung
 */
protected void verschieben(double dx, double dy) {
 x1 += dx; y1 += dy;
 x2 += dx; y2 += dy;}

/**
 * This is a scaling about (x0, y0). f < 0 also reverses the direction, and f = 0 collapses both
 * points.
 */
protected void skalieren(double x0, double y0, double f) {
 x1 = x0+f*(x1-x0); y1 = y0+f*(y1-y0);
 x2 = x0+f*(x2-x0); y2 = y0+f*(y2-y0);}
}
