/*
 * Models a circle or circular arc with centre (x,y), radius r, start angle w0 and sweep wi in
 * degrees, and draws it on screen or writes it as LaTeX or SVG. The label position is kept in two
 * inherited fields: pos1 is an angle in radians seen from the centre and pos2 is a pixel offset
 * outward from the rim. setzenPos12 derives these from a label point, and positionBeschriftung
 * turns them back into coordinates. The anpassen methods rebuild the geometry from points, lines,
 * triangles, function graphs or parametric curves and return false on degenerate input. Their
 * parameterless variants read their inputs from the inherited fields p1, p2, p3, l1 and k1.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Arc2D;
import java.util.Vector;

public class Kreis extends Objekt {
	
	// Mittelpunkt, Radius, Anfangswinkel und Winkelweite (in Grad)
	protected double x,y,r,w0,wi;
	
	public Kreis(String n, double x, double y, double r,
				double w0, double wi, int t, Zeichnung z) {
		super(n,t,z);
		this.x = x;
		this.y = y;
		this.r = r;
		this.w0 = w0;
		this.wi = wi;
        // Places the label at the middle of the arc. For example, w0=0 and wi=360 give DEG*180,
        // which is π, so the label sits on the left.
        this.pos1 = DEG*(w0+wi/2); // Positionswinkel
	    this.pos2 = 10; // Beschriftung (Pixel vom Rand)
	}

	public Kreis(double x, double y, double r, Zeichnung z) {
		this("",x,y,r,0,360,typL,z);
	}
	
	public Kreis(Zeichnung z) {
		this("",0,0,1,0,360,typL,z);
	}

	protected Objekt kopie(Zeichnung z) {
		Kreis k = new Kreis(name,x,y,r,w0,wi,typ,z);
		kopierenNach(k);
		return k;
	}

	protected double abstand(double x0, double y0) {
		// Punkt auf dem Kreis berechnen
		double p = parSPRK(x,y,r,w0,wi,x0,y0);
		if (p < 0) p = 0;
		if (p > 1) p = 1;
		double phi = DEG*(w0 + p*wi);
		double dx = x0 - x - r*Math.cos(phi);
		double dy = y0 - y - r*Math.sin(phi);
	    return Math.sqrt(dx*dx + dy*dy);
	}
	
	protected double[] positionBeschriftung() { // Schnittpunkt mit Radius von Mitte zur Beschriftung
	    double[] posB = new double[2];
		// pos2 is in pixels, so dividing by pix converts it to drawing units. For example, r=2,
		// pos2=10 and pix=50 give rB=2.2, or 3 when printing because of the factor 5.
		double rB = r + (G2D.drucker?5:1)*pos2/zeichnung.pix;
        posB[0] = x + rB*Math.cos(pos1);
        posB[1] = y + rB*Math.sin(pos1);
		return posB;
	}
	
	protected void setzenPos12(double[] p) {
		double dx = p[0]-x;
		double dy = p[1]-y;
		pos1 = Math.atan2(dy,dx);
		// Keeps pos1 in the range 0..2π.
		if (pos1 < 0) pos1 = pos1 + 2*Math.PI;
		// The result is negative when the label point lies inside the circle.
		pos2 = (Math.sqrt(dx*dx + dy*dy)-r)*zeichnung.pix;
	}
	
	public String toString() {
		String s = super.toString();
		s += "; x="+x+"; y="+y;
		s += "; r="+r;
		s += "; w0="+w0+"; wi="+wi;
		return s;
	}
	
	public String toLatex() {
		if (typ == 0) return "";
		// Only an exact sweep of 360 counts as a full circle.
		String s = wi == 360 ? "\\pscircle" : "\\psarc";
		s += zusatzLatex(typ,farbe);
		s += latexXY(x,y);
		s += latexPar(r);
		if (wi < 360) { 
			s += latexPar(w0);
			double w1 = w0 + wi;
			// The end angle wraps around. For example, w0=300 and wi=90 give 390, which becomes
			// 30.
			if (w1 > 360) w1 -= 360;
			s += latexPar(w1);
		}
		if (name.equals("")) return s;
		double x0 = x + r*Math.cos(pos1);
   		double y0 = y + r*Math.sin(pos1);	
		// Abstand der Beschriftung vom Kreispunkt
		double r = 12*pos2/zeichnung.pix;
		s += "\n"+latexName(x0,y0,r,pos1);
		return s;
    }
	
	public String toSVG() {
		if (typ == 0) return "";
		String s;
		if (wi == 360)
		    s = svgCircle(x,y,r,typ,farbe,-1);
        else
		    s = svgPathKreisbogen(x,y,r,w0,wi,typ,farbe);
		if (name.equals("")) return s;
		double x0 = x + r*Math.cos(pos1);
   		double y0 = y + r*Math.sin(pos1);	
		s +="\n"+svgName(x0,y0,pos2,pos1);
		return s;
    }
    
	public void zeichnen(Graphics2D g) {
		g.setStroke(stifte[typ]);
		g.setColor(aktiv() ? Color.red : COLORS[farbe]);
	    if (typ == 0) {
		   // Paßpunkte nicht zeichnen, wenn Drucker
           if (G2D.drucker) return;
           // Bei Inaktivität eines nicht ausgewählten
           // Objektes hellgrau zeichnen.
           if (!aktiv()) g.setColor(Color.lightGray);
        } 
		// The start angle is 360-w0-wi with extent wi, which is the arc w0..w0+wi mirrored at the
		// x-axis. For example, w0=0 and wi=90 become start 270 and extent 90.
		Arc2D.Double k = new Arc2D.Double(
			x-r,y-r,2*r,2*r,360-w0-wi,wi,Arc2D.OPEN);
		g.draw(k);
	    // Beschriftung zeichnen
	    g.setColor(Color.black);
		double[] pos = positionBeschriftung();
		schreiben(g,name,pos);
	}

	protected void verschieben(double dx, double dy) {
		x = x + dx;
		y = y + dy;
	}

	protected void skalieren(double x0, double y0, double f) {
	    x = x0 + f*(x-x0);
	    y = y0 + f*(y-y0);
	    r = Math.abs(f*r);
	    // A negative factor reflects the circle through (x0,y0). That turns the arc by 180
	    // degrees, so the start angle moves while the sweep stays the same.
	    if (f < 0) w0 = korrigierenWinkel(w0 + 180);
	}

	protected boolean anpassenMittelpunktRadius(Punkt m, double r) {
		if (!istReell(r)) return false;
		if (r <= 0) return false;
		x = m.x;
		y = m.y;
		this.r = r;
		// Resets the circle to a full circle, so any previous arc span is lost.
		w0 = 0;
		wi = 360;
		return true;
	}

	protected boolean anpassenMittelpunktRadius(double r) {
		return anpassenMittelpunktRadius(p1,r);
	}

	protected boolean anpassenMittelpunktRadiusPP(Punkt m, Punkt p1, Punkt p2) {
		double rad = entfernungPP(p1,p2);
		// The distance is zero when p1 and p2 coincide.
		if (rad <= 0) return false;
		x = m.x;
		y = m.y;
		r = rad;
		w0 = 0;
		wi = 360;
		return true;
	}

	protected boolean anpassenMittelpunktRadiusPP() {
		return anpassenMittelpunktRadiusPP(p1,p2,p3);
	}

	protected boolean anpassenMittelpunktPunkt(Punkt m, Punkt p) {
		if (p.x == m.x && p.y == m.y) return false;
		x = m.x;
		y = m.y;
		r = entfernungPP(m,p);
		w0 = 0;
		wi = 360;
		return true;
	}

	protected boolean anpassenMittelpunktPunkt() {
		return anpassenMittelpunktPunkt(p1,p2);
	}

	protected boolean anpassenMittelpunktTangente(Punkt m, Linie g) {
		x = m.x;
		y = m.y;
		r = abstandPG(m,g);
        // The centre has already been moved when this returns false.
        if (r == 0) return false;
		w0 = 0;
		wi = 360;
		return true;
	}

	protected boolean anpassenMittelpunktTangente() {
		return anpassenMittelpunktTangente(p1,l1);
	}
			
	protected void anpassenAchsenspiegelung(Linie a, Kreis k) { 
		// Gespiegelter Mittelpunkt
		Punkt m0 = new Punkt(k.x,k.y,zeichnung); 
		Punkt m = bildpunktAchsenspiegelung(a,m0);
		anpassenMittelpunktRadius(m,k.r);
		double w = a.richtungswinkel();
		// Reflection reverses orientation, so the new start is the mirror of the old end:
		// 2w-(w0+wi). For example, w=0, w0=10 and wi=30 give -40 before korrigierenWinkel.
		w0 = 2*w - k.w0 - k.wi;
		w0 = korrigierenWinkel(w0);
		wi = k.wi;
	}

	protected void anpassenAchsenspiegelung() {
		anpassenAchsenspiegelung(l1,k1);
	}
			
	protected void anpassenPunktspiegelung(Punkt z, Kreis k) { 
		// Gespiegelter Mittelpunkt
		Punkt m0 = new Punkt(k.x,k.y,zeichnung); 
		Punkt m = bildpunktPunktspiegelung(z,m0);
		anpassenMittelpunktRadius(m,k.r);
		// A point reflection is a half-turn, so the orientation and sweep are kept.
		w0 = k.w0 + 180;
		w0 = korrigierenWinkel(w0);
		wi = k.wi;
	}
			
	protected void anpassenPunktspiegelung() {
		anpassenPunktspiegelung(p1,k1);
	}
			
	protected boolean anpassenAnkreis(Punkt e1, Punkt e2, Punkt e3) {
	    if (!istDreieck(e1,e2,e3)) return false;
		Punkt m = new Punkt(zeichnung);
		m.anpassenAnkreisMittelpunkt(e1,e2,e3);
		Linie t = verbindungsgerade(e2,e3);
		// The radius becomes the distance from m to the line e2e3, so the circle touches that side
		// line.
		return anpassenMittelpunktTangente(m,t);
	}

	protected boolean anpassenAnkreis() {
		return anpassenAnkreis(p1,p2,p3);
	}
			
	protected boolean anpassenFeuerbachKreis(Punkt e1, Punkt e2, Punkt e3) {
	    if (!istDreieck(e1,e2,e3)) return false;
		Punkt m = new Punkt(zeichnung);
		m.anpassenFeuerbachMittelpunkt(e1,e2,e3);
		Punkt p = new Punkt(zeichnung);
		// Mitte einer Seite
		p.anpassenTeilungspunkt(e2,e3,1); 
		// The nine-point circle passes through the midpoint of side e2e3. The result of this call
		// is not checked.
		anpassenMittelpunktPunkt(m,p);
		return true;
	}

	protected boolean anpassenFeuerbachKreis() {
		return anpassenFeuerbachKreis(p1,p2,p3);
	}
			
	protected boolean anpassenInkreis(Punkt e1, Punkt e2, Punkt e3) {
	    if (!istDreieck(e1,e2,e3)) return false;
		Punkt m = new Punkt(zeichnung);
		m.anpassenInkreisMittelpunkt(e1,e2,e3);
		Linie t = verbindungsgerade(e2,e3);
		return anpassenMittelpunktTangente(m,t);
	}

	protected boolean anpassenInkreis() {
		return anpassenInkreis(p1,p2,p3);
	}
			
	protected boolean anpassenUmkreis(Punkt e1, Punkt e2, Punkt e3) {
	    if (!istDreieck(e1,e2,e3)) return false;
		Punkt m = new Punkt(zeichnung);
		m.anpassenUmkreisMittelpunkt(e1,e2,e3);
		// The circumcircle passes through e1, so the radius is the distance from the centre to e1.
		anpassenMittelpunktPunkt(m,e1);
		return true;
	}

	protected boolean anpassenUmkreis() {
		return anpassenUmkreis(p1,p2,p3);
	}

	protected boolean anpassenKruemmungskreisFunktionsgraph(Funktion f, double x) {
		if (!istReell(x)) return false;
		double y = Parser.wertX(f.upn,x);
		if (!istReell(y)) return false;
		Vector<String> u1;
		try {
			u1 = Parser1.upn1(f.upn,'x');
		} catch (ParserException exc) {
			return false;
		}
		double m = Parser.wertX(u1,x);
		if (!istReell(m)) return false;
		Vector<String> u2;
		try {
			u2 = Parser1.upn1(u1,'x');
		} catch (ParserException exc) {
			return false;
		}
		double y2 = Parser.wertX(u2,x); // f''(x)
		// Zero curvature means there is no finite osculating circle.
		if (y2 == 0) return false;
		// The centre is (x - f'(1+f'²)/f'', f + (1+f'²)/f'') and r = (1+f'²)^(3/2)/|f''|. For f=x²
		// at x=0 this gives m=0, y2=2, h1=1 and h2=0.5, so the centre is (0,0.5) and r=0.5. w0 and
		// wi are left unchanged.
		double h1 = 1 + m*m;
		double h2 = h1/y2;
		this.x = x - m*h2;
		this.y = y + h2;
		r = Math.abs(Math.pow(h1,3./2)/y2);
		return true;
	}

	protected boolean anpassenKruemmungskreisKurve(Kurve k, double t) {
		if (!istReell(t)) return false;
		double x = Parser.wert(k.upnX,'t',t);
		if (!istReell(x)) return false;
		double y = Parser.wert(k.upnY,'t',t);
		if (!istReell(y)) return false;
		Vector<String> ux1,uy1,ux2,uy2;
		try {
			ux1 = Parser1.upn1(k.upnX,'t'); uy1 = Parser1.upn1(k.upnY,'t');
			ux2 = Parser1.upn1(ux1,'t'); uy2 = Parser1.upn1(uy1,'t');
		} catch (ParserException exc) {
			return false;
		}
		double x1 = Parser.wert(ux1,'t',t); // x'(t)
		if (!istReell(x1)) return false;
		double y1 = Parser.wert(uy1,'t',t); // y'(t)
		if (!istReell(y1)) return false;
		double x2 = Parser.wert(ux2,'t',t); // x''(t)
		if (!istReell(x2)) return false;
		double y2 = Parser.wert(uy2,'t',t); // y''(t)
		if (!istReell(y2)) return false;
		// h2 is the cross product x'y''-x''y'. For x=cos t, y=sin t at t=0 this gives h1=1 and
		// h2=1, so the centre is (0,0) and r=1.
		double h1 = x1*x1 + y1*y1;
		double h2 = x1*y2 - x2*y1;
		if (h2 == 0) return false;
		this.x = x - y1*h1/h2;
		this.y = y + x1*h1/h2; 
		r = Math.abs(Math.pow(h1,3./2)/h2);
		return true;
	}

}
